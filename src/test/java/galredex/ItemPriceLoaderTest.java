/*
 * Tests ItemPriceLoader against a local HTTP server whose answer the static body sets between
 * runs; the loader's prices and load time are static, so each test starts by zeroing only the load
 * time.
 */
package galredex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.net.InetSocketAddress;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class ItemPriceLoaderTest
{
	private static HttpServer server;
	// What the data server answers; null gives a 404
	private static String body;
	
	@BeforeClass
	public static void startServer() throws Exception
	{
		server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/data/raw/item_prices.txt", exchange ->
		{
			if(body == null)
				exchange.sendResponseHeaders(404, -1);
			else
			{
				byte[] bytes = body.getBytes("UTF-8");
				exchange.sendResponseHeaders(200, bytes.length);
				exchange.getResponseBody().write(bytes);
			}
			exchange.close();
		});
		server.start();
		// Routes JDK http connections that honour the proxy properties to this server, whatever
		// host they name.
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
	}
	
	@AfterClass
	public static void stopServer()
	{
		server.stop(0);
	}
	
	@Before
	public void reset()
	{
		ItemPriceLoader.lastLoadTime = 0;
	}
	
	@Test
	public void loadsPricesSkippingBadLinesOnlyOnceIn12Hours()
	{
		// Mixes a valid line, a malformed one, an id of 80000 and a five-field line; the asserts
		// check that ids 5 and 7 still load.
		body = "5,a,100,120\nbad line\n80000,a,1,2\n7,a,300,100,200\n";
		new ItemPriceLoader().run();
		assertEquals(100, ItemPriceLoader.lastPrices[5]);
		assertEquals(120, ItemPriceLoader.averagePrices[5]);
		assertEquals(300, ItemPriceLoader.lastPrices[7]);
		assertEquals(150, ItemPriceLoader.averagePrices[7]);
		
		// Loading again at once leaves price 100, as the last load is under 12 hours old.
		body = "5,a,1,1\n";
		new ItemPriceLoader().run();
		assertEquals(100, ItemPriceLoader.lastPrices[5]);
	}
	
	@Test
	public void failedLoadKeepsPricesAndIsRetriedNextRun()
	{
		body = "3,a,40,50\n";
		new ItemPriceLoader().run();
		// Zeroing the time forces another load, which now gets a 404.
		ItemPriceLoader.lastLoadTime = 0;
		body = null;
		new ItemPriceLoader().run();
		assertEquals(0, ItemPriceLoader.lastLoadTime);
		assertFalse(ItemPriceLoader.loading);
		assertEquals(50, ItemPriceLoader.averagePrices[3]);
		
		body = "3,a,60,70\n";
		new ItemPriceLoader().run();
		assertEquals(60, ItemPriceLoader.lastPrices[3]);
	}
}
