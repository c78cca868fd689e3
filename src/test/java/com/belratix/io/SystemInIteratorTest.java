/*
 * Feeds a fixed string through System.in and checks that SystemInIterator returns each line in
 * turn.
 */
package com.belratix.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.junit.Test;

public class SystemInIteratorTest {
	@Test
	public void readsLinesUntilInputEnds() {
		InputStream in = System.in;
		System.setIn(new ByteArrayInputStream("8\n\n100".getBytes()));
		try {
			SystemInIterator it = new SystemInIterator();
			assertTrue(it.hasNext());
			// A second hasNext call must not use up a line.
			assertTrue(it.hasNext());
			assertEquals("8", it.next());
			assertTrue(it.hasNext());
			// The empty middle line comes back as "" and is not skipped.
			assertEquals("", it.next());
			assertTrue(it.hasNext());
			// The last line is returned even though no newline follows it.
			assertEquals("100", it.next());
			assertFalse(it.hasNext());
		} finally {
			System.setIn(in);
		}
	}
}
