/*
 * Stand-in for the road authority's road data API, which no machine here can reach. It answers
 * GET /nvdb/api/vegobjekter/{type}/?rows=N with {"vegObjekter": [...]}: the road objects of that
 * type from its data file (objects with "objektTypeId"), at most N of them, in the file's order.
 *
 * Run: java -cp <gson and these classes> vegdata.VegdataServer <port> <data file>
 */
package vegdata;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class VegdataServer {

	private static final String PATH = "/nvdb/api/vegobjekter/";

	private final HttpServer server;
	private final JsonArray vegObjekter;

	/** Port 0 takes a free port; see getPort. */
	public VegdataServer(int port, Path dataFile) throws IOException {
		String data = new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8);
		vegObjekter = JsonParser.parseString(data).getAsJsonObject().getAsJsonArray("vegObjekter");
		server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext(PATH, this::answer);
	}

	private void answer(HttpExchange exchange) throws IOException {
		String type = exchange.getRequestURI().getPath().substring(PATH.length()).replace("/", "");
		int rows = Integer.MAX_VALUE;
		String query = exchange.getRequestURI().getQuery();
		if (query != null) {
			for (String param : query.split("&")) {
				if (param.startsWith("rows=")) {
					rows = Integer.parseInt(param.substring(5));
				}
			}
		}
		JsonArray found = new JsonArray();
		for (JsonElement e : vegObjekter) {
			if (found.size() < rows && e.getAsJsonObject().get("objektTypeId").getAsString().equals(type)) {
				found.add(e);
			}
		}
		JsonObject body = new JsonObject();
		body.add("vegObjekter", found);
		byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public static void main(String[] args) throws IOException {
		VegdataServer s = new VegdataServer(Integer.parseInt(args[0]), Paths.get(args[1]));
		s.start();
		System.out.println("Road-data stand-in on http://localhost:" + s.getPort() + PATH);
	}
}
