// Stand-in for the game's score server, which cannot be had here. It answers the two pages that
// the app calls: register.php stores a name and its score, selectall.php lists the top ten.
// Rows are kept in memory. Run alone it listens on 127.0.0.1 port 80, as the app's URLs name no
// port; stubs/hosts points the app's server names at this machine.
package scoreserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScoreServer {

	private static class Row {
		final int id;
		final String username;
		final int score;

		Row(int id, String username, int score) {
			this.id = id;
			this.username = username;
			this.score = score;
		}
	}

	private final List<Row> rows = new ArrayList<Row>();
	private final HttpServer server;

	public ScoreServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/sungame/register.php", exchange -> reply(exchange, register(form(exchange))));
		server.createContext("/sungame/selectall.php", exchange -> reply(exchange, selectAll()));
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	/** Stores the posted username with its score (the field named password). */
	private synchronized String register(Map<String, String> form) {
		String username = form.getOrDefault("username", "").trim();
		String password = form.getOrDefault("password", "");
		if (username.isEmpty() || !password.matches("-?\\d{1,9}")) {
			return "{\"success\":0,\"message\":\"A name and a score are needed\"}";
		}
		rows.add(new Row(rows.size() + 1, username, Integer.parseInt(password)));
		return "{\"success\":1,\"message\":\"Score saved\"}";
	}

	/** The ten highest scores, highest first, as id, username and password (the score). */
	private synchronized String selectAll() {
		List<Row> top = new ArrayList<Row>(rows);
		top.sort((a, b) -> Integer.compare(b.score, a.score));
		StringBuilder json = new StringBuilder("[");
		for (Row row : top.subList(0, Math.min(10, top.size()))) {
			if (json.length() > 1) {
				json.append(',');
			}
			json.append("{\"id\":").append(row.id).append(",\"username\":").append(quote(row.username))
					.append(",\"password\":").append(row.score).append('}');
		}
		return json.append(']').toString();
	}

	private static String quote(String text) {
		StringBuilder out = new StringBuilder("\"");
		for (char c : text.toCharArray()) {
			if (c == '"' || c == '\\') {
				out.append('\\').append(c);
			} else if (c < ' ') {
				out.append(String.format("\\u%04x", (int) c));
			} else {
				out.append(c);
			}
		}
		return out.append('"').toString();
	}

	/** Reads a form-encoded body; the app's client sends it in ISO-8859-1. */
	private static Map<String, String> form(HttpExchange exchange) throws IOException {
		Map<String, String> fields = new HashMap<String, String>();
		try (InputStream in = exchange.getRequestBody()) {
			String body = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
			for (String pair : body.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					fields.put(URLDecoder.decode(pair.substring(0, eq), "ISO-8859-1"),
							URLDecoder.decode(pair.substring(eq + 1), "ISO-8859-1"));
				}
			}
		}
		return fields;
	}

	private static void reply(HttpExchange exchange, String json) throws IOException {
		byte[] body = json.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	public static void main(String[] args) throws IOException {
		new ScoreServer(80);
		System.out.println("Score server on http://127.0.0.1:80/sungame/");
	}
}
