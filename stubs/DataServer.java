// Stand-in for the game's data server (data.server.example), which can't be reached here:
// serves the files under FOLDER on localhost, each read afresh per request, 404 where none.
// Start: java stubs/DataServer.java FOLDER PORT
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import com.sun.net.httpserver.HttpServer;

public class DataServer
{
	public static void main(String[] args) throws Exception
	{
		Path folder = Paths.get(args[0]);
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[1])), 0);
		server.createContext("/", exchange ->
		{
			Path file = folder.resolve(exchange.getRequestURI().getPath().substring(1));
			if(Files.isRegularFile(file))
			{
				byte[] bytes = Files.readAllBytes(file);
				exchange.sendResponseHeaders(200, bytes.length);
				exchange.getResponseBody().write(bytes);
			}
			else
				exchange.sendResponseHeaders(404, -1);
			exchange.close();
		});
		server.start();
		System.out.println("Data server stand-in on localhost:" + args[1]);
	}
}
