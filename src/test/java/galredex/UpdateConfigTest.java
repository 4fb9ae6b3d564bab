/*
 * Checks the folder paths, escape handling and canary hosts that UpdateConfig.configure derives
 * from its install type, folder and canary flag.
 */
package galredex;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Test;

public class UpdateConfigTest
{
	/**
	 * Expected paths start from the working directory's absolute path, since the folder arguments
	 * given are relative.
	 */
	private static final String base = new File("").getAbsolutePath() + File.separator;
	
	@Test
	public void installTypeChoosesGameClientSubfolder()
	{
		UpdateConfig.configure(2, "inst", 2, false);
		assertEquals(base + "inst/GameClient/cache/", UpdateConfig.cacheDir);
		assertEquals(base + "inst/GameClient/screenshots/", UpdateConfig.screenshotDir);
		
		UpdateConfig.configure(4, "inst", 4, false);
		assertEquals(base + "inst/cache/", UpdateConfig.cacheDir);
	}
	
	@Test
	public void escapesAreDecodedOrTurnedIntoSpaces()
	{
		UpdateConfig.configure(4, "my%20dir", 4, false);
		assertEquals(base + "my dir/cache/", UpdateConfig.cacheDir);
		
		// An escape that isn't valid hex turns its percent sign into a space, so a%zz gives a zz.
		UpdateConfig.configure(4, "a%zz", 4, false);
		assertEquals(base + "a zz/cache/", UpdateConfig.cacheDir);
	}
	
	@Test
	public void canaryMovesToStagingAndTestFolders()
	{
		// Reads the current values first, as canary mode is checked as a test prefix on them.
		String updateDir = UpdateConfig.updateDir;
		String versionsFile = UpdateConfig.versionsFile;
		String jarUpdateDir = UpdateConfig.jarUpdateDir;
		UpdateConfig.configure(2, "inst", 2, true);
		assertEquals("staging.server.example", UpdateConfig.gameHost);
		assertEquals("staging.server.example", UpdateConfig.updateHost);
		assertEquals("test" + updateDir, UpdateConfig.updateDir);
		assertEquals("test" + versionsFile, UpdateConfig.versionsFile);
		assertEquals("test" + jarUpdateDir, UpdateConfig.jarUpdateDir);
	}
}
