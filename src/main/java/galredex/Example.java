/*
 * Configures UpdateConfig from the command line, prints the chosen hosts, loads item prices once
 * and prints both prices for each listed item id.
 */
package galredex;

public class Example
{
	// Usage: INSTALL_FOLDER TYPE CANARY ITEM_ID...
	public static void main(String[] args)
	{
		int type = Integer.parseInt(args[1]);
		UpdateConfig.configure(type, args[0], type, Boolean.parseBoolean(args[2]));
		System.out.println("Game host: " + UpdateConfig.gameHost);
		System.out.println("Update directory: " + UpdateConfig.updateDir);
		
		new ItemPriceLoader().run();
		if(ItemPriceLoader.lastPrices == null)
			return;
		for(int i = 3; i < args.length; i++)
		{
			int itemId = Integer.parseInt(args[i]);
			// Each id indexes the arrays directly, so an id beyond their length throws.
			System.out.println("Item " + itemId + ": last price " + ItemPriceLoader.lastPrices[itemId]
					+ ", average price " + ItemPriceLoader.averagePrices[itemId]);
		}
	}
}
