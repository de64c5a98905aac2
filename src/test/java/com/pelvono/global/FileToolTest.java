/*
 * Checks that renaming gives the file its new name in the same folder and removes the old path,
 * using a temporary folder that JUnit deletes afterwards.
 */
package com.pelvono.global;

import static org.junit.Assert.*;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileToolTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void reNameFileStaysInFolder() throws Exception {
		File old = tmp.newFile("a.amr");
		assertTrue(FileTool.reNameFile(old, "b.amr"));
		assertFalse(old.exists());
		assertTrue(new File(tmp.getRoot(), "b.amr").exists());
	}
}
