/*
 * Runs in a working directory with no config folder, so configure() fails with a fixed message.
 * The test then writes flat files into the working directory for configureForHadoop.
 */
package com.belratix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

/**
 * Runs in target/hadoop (see pom.xml), where neither the working dir nor its parent holds config.
 */
public class HadoopModeTest {
	@Test
	public void flatLayoutInTheWorkingDir() throws IOException {
		try {
			ConfigHelper.configure();
			fail("configure without a config dir");
		} catch (IOException e) {
			assertEquals("could not find config dir, try to use another init method:configure(Class cls) ", e.getMessage());
		}
		// Blank entries in app.preloads sit beside BIZ, and only BIZ is given a properties file
		// here.
		write("APP.properties", "app.env=prod\napp.preloads=BIZ, ,");
		write("prod-log4j.properties", "log4j.rootLogger=OFF");
		// Deletes the file first so that the missing-file failure holds even when an earlier run
		// left it behind.
		new File("prod-BIZ.properties").delete();
		try {
			ConfigHelper.configureForHadoop();
			fail("configure with a missing preloaded file");
		} catch (IOException expected) {
		}
		write("prod-BIZ.properties", "BIZ.loader.OutPath=hdfs/out");
		ConfigHelper.configureForHadoop();
		// An empty config dir means the files are resolved from the working directory itself.
		assertEquals("", ConfigHelper.getConfigDir());
		assertEquals("hdfs/out", ConfigHelper.getCfgVal("BIZ", "BIZ.loader.OutPath"));
	}

	private static void write(String fn, String text) throws IOException {
		Files.write(Paths.get(fn), text.getBytes(StandardCharsets.UTF_8));
	}
}
