/*
 * Covers the static helpers in SSUtil: the logarithm, the run directories, where a class was
 * loaded from, and argument parsing.
 */
package com.belratix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.util.Map;

import org.junit.Test;

public class SSUtilTest {
	@Test
	public void logInAnyBase() {
		// Worked example: the base-2 log of 8 is 3, checked to within 1e-9.
		assertEquals(3.0, SSUtil.log(8, 2), 1e-9);
	}

	@Test
	public void runDirs() throws Exception {
		assertEquals(new File("").getAbsolutePath(), SSUtil.getRunDir());
		assertEquals(new File("..").getCanonicalPath(), new File(SSUtil.getRunParentDir()).getCanonicalPath());
	}

	@Test
	public void appPathOfFolderAndJar() throws Exception {
		// A class loaded from a folder maps to that folder. JUnit's Test class comes from a jar,
		// so it maps to the jar's parent directory.
		assertEquals(location(SSUtilTest.class).getPath(), SSUtil.getAppPath(SSUtilTest.class));
		assertEquals(location(Test.class).getParent(), SSUtil.getAppPath(Test.class));
	}

	@Test(expected = IllegalArgumentException.class)
	public void appPathOfNull() {
		SSUtil.getAppPath(null);
	}

	@Test(expected = IllegalArgumentException.class)
	public void appPathOfJdkClass() {
		// String is loaded by the bootstrap loader, which gives it no code location.
		SSUtil.getAppPath(String.class);
	}

	@Test
	public void parseArgsTrimsAndMapsBareKeyToNull() {
		// " base = 2 " becomes key base with value "2". The bare "verbose" still gets an entry,
		// with a null value, so the size is 2.
		Map<String, String> m = SSUtil.parseArgs(new String[] { " base = 2 ", "verbose" });
		assertEquals("2", m.get("base"));
		assertNull(m.get("verbose"));
		assertEquals(2, m.size());
	}

	private static File location(Class<?> cls) throws Exception {
		return new File(cls.getProtectionDomain().getCodeSource().getLocation().toURI());
	}
}
