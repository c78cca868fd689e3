/*
 * Needs a JVM in which ConfigHelper has not yet been configured, since both getters must throw
 * IllegalStateException before configure runs. It then checks that configure(Class) takes the app
 * root from the class's code location and the config directory from the folder under that root.
 */
package com.belratix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;

import org.junit.Test;

/**
 * Loads src/test/resources/config, which lands beside the test classes.
 */
public class ConfigureClassTest {
	@Test
	public void configuresFromTheClassLocation() throws IOException {
		try {
			ConfigHelper.getAppRoot();
			fail("getAppRoot before configure");
		} catch (IllegalStateException expected) {
		}
		try {
			ConfigHelper.getConfigDir();
			fail("getConfigDir before configure");
		} catch (IllegalStateException expected) {
		}
		ConfigHelper.configure(ConfigureClassTest.class);
		String appRoot = SSUtil.getAppPath(ConfigureClassTest.class);
		assertEquals(appRoot, ConfigHelper.getAppRoot());
		assertEquals(new File(appRoot, "config"), new File(ConfigHelper.getConfigDir()));
		// This value comes from the test resources' config, not from the project root's config.
		assertEquals("test/out", ConfigHelper.getCfgVal("BIZ", "BIZ.loader.OutPath"));
	}
}
