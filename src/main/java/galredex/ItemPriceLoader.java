/*
 * Fetches a comma-separated item price list over HTTP, parses it into fresh arrays indexed by item
 * id, then publishes them through the static fields that callers read; run does nothing while a
 * load is active or when the last successful load is under 12 hours old.
 */
package galredex;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

public class ItemPriceLoader implements Runnable
{
	public static long lastLoadTime = 0;
	public static long averagePrices[];
	public static long lastPrices[];
	public static boolean loading = false;
	
	@Override
	public void run() 
	{
		if(loading)
			return;
		
		long curTime = System.currentTimeMillis();
		// 1000 * 60 * 60 * 12 is 43,200,000 ms, and because lastLoadTime starts at 0 the first run
		// loads.
		if(curTime - lastLoadTime < 1000 * 60 * 60 * 12) //12 hours
			return;
		
		loading = true;
		try
		{
			String file = "http://data.server.example/data/raw/item_prices.txt";
			URL url = new URL(file);
			
			BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream()));
			String line;
			
			// Item ids must be below 80000; a larger id throws inside the per-line try, so only
			// that line is skipped.
			long tmp_lastPrices[] = new long[80000];
			long tmp_averagePrices[] = new long[80000];
			
			try
			{
				while( (line = reader.readLine()) != null)
				{
					try
					{
						String fields[] = line.split(",");
						int itemId = Integer.parseInt(fields[0]);
						tmp_lastPrices[itemId] = Long.parseLong(fields[2]);
						// Example: "5,x,100,40,60" gives a last price of 100 and an average of (40
						// + 60) / 2 = 50; with four fields the fourth is used as the average.
						if(fields.length > 4)
							tmp_averagePrices[itemId] = (Long.parseLong(fields[3]) + Long.parseLong(fields[4])) / 2;
						else
							tmp_averagePrices[itemId] = Long.parseLong(fields[3]);
					}
					catch(Exception e)
					{
						System.out.println("Failed loading item-price of: '" + line + "'");
						e.printStackTrace();
					}
				}
			}
			finally
			{
				reader.close();
			}
			// The arrays are swapped in only after the whole stream is read; on IOException
			// lastLoadTime stays unchanged, so the next run retries.
			averagePrices = tmp_averagePrices;
			lastPrices = tmp_lastPrices;
			lastLoadTime = System.currentTimeMillis();
		}
		catch(IOException e)
		{
			System.out.println("Failed to load item prices.");
			e.printStackTrace();
		}
		loading = false;
	}
}
