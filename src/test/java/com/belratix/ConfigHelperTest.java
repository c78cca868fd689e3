/*
 * Tests ConfigHelper in its default mode, where configure() and main find the config directory
 * from the working directory. Together they check main's printed output, null results for unknown
 * lookups, UTF-8 decoding of property files and the error for a missing file.
 */
package com.belratix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

/**
 * Runs from the project's root, as the README's start command does.
 */
public class ConfigHelperTest {
	@Test
	public void mainPrintsTheConfiguredPath() throws IOException {
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// Puts an in-memory UTF-8 stream in place of stdout so that main's output can be compared.
		// The finally block restores the real stream even if main throws.
		System.setOut(new PrintStream(buf, true, "UTF-8"));
		try {
			ConfigHelper.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		assertEquals("data/out", buf.toString("UTF-8").trim());
		// Canonical paths are compared so that relative and absolute forms of the same directory
		// count as equal.
		assertEquals(new File("config").getCanonicalPath(), new File(ConfigHelper.getConfigDir()).getCanonicalPath());
	}

	@Test
	public void unknownTagOrKeyGivesNull() throws IOException {
		// Configures here because JUnit does not promise any order of tests.
		ConfigHelper.configure();
		assertNull(ConfigHelper.getCfgVal("NOPE", "BIZ.loader.OutPath"));
		assertNull(ConfigHelper.getCfgVal("BIZ", "nope"));
	}

	@Test
	public void loadsPropertiesAsUtf8() throws IOException {
		File f = File.createTempFile("cfg", ".properties");
		f.deleteOnExit();
		// The value only reads back intact if the loader decodes UTF-8, because
		// Properties.load(InputStream) on its own reads ISO-8859-1.
		Files.write(f.toPath(), "name=配置\n".getBytes(StandardCharsets.UTF_8));
		assertEquals("配置", ConfigHelper.loadPropertiesConfigFile(f.getPath()).getProperty("name"));
	}

	@Test(expected = IOException.class)
	public void missingFileThrows() throws IOException {
		ConfigHelper.loadPropertiesConfigFile("config/none.properties");
	}
}
