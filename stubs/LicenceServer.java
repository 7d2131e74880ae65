/*
 * Stand-in for the vendor's activation server, for local runs and tests. It prints each
 * activation or deactivation request it receives and always refuses it with the answer 0.
 * Start: java stubs/LicenceServer.java <port>   (port 0 takes any free port)
 */
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class LicenceServer {
	public static void main(String[] args) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/", exchange -> {
			System.out.println("request: " + exchange.getRequestURI().getRawQuery());
			byte[] answer = "0".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, answer.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(answer);
			}
		});
		server.start();
		System.out.println("listening on port " + server.getAddress().getPort());
	}
}
