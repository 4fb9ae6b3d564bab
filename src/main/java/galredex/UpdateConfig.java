/*
 * Holds process-wide connection, update and directory settings as mutable statics with defaults.
 * configure rewrites the cache and screenshot paths from an install directory and, when the
 * staging flag is set, switches both hosts and prefixes three update names with "test". A second
 * call would add that prefix again, so configure is meant to run once before these fields are
 * read.
 */
package galredex;

import java.io.File;
import java.net.URLDecoder;

public class UpdateConfig
{
	public static int gamePort = 7888;
	public static int updatePort = 7888;
	public static String gameHost = "game.server.example";
	public static String updateHost = "game.server.example";
	public static String updateDir = "update/";
	public static String versionsFile = "versions.txt";
	public static String jarUpdateDir = "jarupdate/";
	public static String portableUpdateDir = "portableupdate/";
	public static String cacheDir = "./cache/";
	public static String cacheVersionFile = "cacheversion.txt";
	public static String jreDir = "jre/";
	public static String jreTmpDir = "jre_tmp/";
	public static String jreNewDir = "jre_new/";
	public static String jreVersionFile = "jreversion.txt";
	public static String screenshotDir = "C:/GameClient/screenshots/";
	public static int installType = 2;
	public static final String[] updateServers = new String[] 
	{
			"http://update.server.example/GameClient_staging/",
			"http://update-1.server.example/GameClient_staging/",
			"http://update-2.server.example/GameClient_staging/"
	};
	public static String jreUpdatesFile = "jreUpdates_V1_and_up.txt";
	public static String jreVersionPrefix = "jre_V";
	
	public static boolean testMode = false;
	
	/**
	 * instDir both sets the stored installType and decides below whether a GameClient subfolder is
	 * added.
	 */
	public static void configure(int installType, String installDir, int instDir, boolean isCanarie)
	{
		UpdateConfig.installType = instDir;
		// The path is made absolute first, then URL-decoded so that escapes such as "%20" become
		// spaces; a '+' stays a plus.
		installDir = new File(installDir).getAbsolutePath();
		
		
		try
		{
			// Replacing '+' with "%2B" first is what keeps plus signs, since URLDecoder otherwise
			// turns '+' into a space.
			installDir = URLDecoder.decode(installDir.replace("+", "%2B"), "UTF-8");
		}
		catch(Exception e)
		{
			// If decoding fails, '%' is turned into a space and the rest of the raw path is kept.
			installDir = installDir.replace("%", " ");
			e.printStackTrace();
		}
		
		// The trailing separator lets the names appended below join as separate path segments.
		if(!installDir.endsWith(File.separator))
		{
			installDir += File.separator;
		}
		
		// Types 4 and 6 use the install directory itself; any other value nests under GameClient,
		// so on Unix "/opt/x" gives "/opt/x/GameClient/cache/".
		if(instDir == 4 || instDir == 6)
		{
			//Do nothing
		}
		else
		{
			installDir += "GameClient" + File.separator;
		}
		
		cacheDir = installDir + "cache" + File.separator;
		screenshotDir = installDir + "screenshots" + File.separator;
		
		System.out.println("Cache directory: " + cacheDir);
		System.out.println("Screenshot directory: " + screenshotDir);
		
		// Only the two hosts and three update names change here; the ports and updateServers keep
		// their values. Example: versionsFile becomes "testversions.txt".
		if(isCanarie)
		{
			gameHost = "staging.server.example";
			updateHost = "staging.server.example";
			updateDir = "test" + updateDir;
			versionsFile = "test" + versionsFile;
			jarUpdateDir = "test" + jarUpdateDir;
		}
	}
}
