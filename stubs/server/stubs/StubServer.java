// Stand-in for the app's servers: one HTTP server on port 80 of this machine (the hosts file maps their names here).
package stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/** Answers each endpoint from the data files in stubs/data and the state its requests build. */
public class StubServer {
	public interface Endpoint {
		/** Returns the body: a String (UTF-8 text) or byte[]; null answers 404. */
		Object handle(Request r) throws Exception;
	}

	public static class Request {
		public final String method, host, path, query;
		public final byte[] body;
		public final Map<String, String> params;

		Request(HttpExchange ex) throws IOException {
			method = ex.getRequestMethod();
			String h = ex.getRequestHeaders().getFirst("Host");
			host = h == null ? "" : h.replaceAll(":\\d+$", "");
			path = ex.getRequestURI().getPath();
			query = ex.getRequestURI().getRawQuery();
			body = readAll(ex.getRequestBody());
			params = parse(query, "UTF-8");
			if (body.length > 0 && "POST".equals(method)) {
				params.putAll(form("UTF-8"));
			}
		}

		/** The form body decoded with the given charset. */
		public Map<String, String> form(String charset) {
			return parse(new String(body, StandardCharsets.ISO_8859_1), charset);
		}

		public String param(String name) {
			String v = params.get(name);
			return v == null ? "" : v;
		}

		public int intParam(String name, int def) {
			try {
				return Integer.parseInt(param(name).trim());
			} catch (NumberFormatException e) {
				return def;
			}
		}
	}

	/** Every request served, newest last: what the server recorded. */
	public static final List<Request> requests = Collections.synchronizedList(new ArrayList<Request>());
	private static final Map<String, Endpoint> endpoints = new ConcurrentHashMap<String, Endpoint>();
	private static final Map<String, Endpoint> ops = new ConcurrentHashMap<String, Endpoint>();
	private static HttpServer server;

	public static synchronized void start() throws IOException {
		if (server != null) {
			return;
		}
		on("/wap/dc.ashx", r -> ops.containsKey(r.param("op")) ? ops.get(r.param("op")).handle(r) : null);
		CoreEndpoints.register();
		NewsEndpoints.register();
		BianmingEndpoints.register();
		DeclareEndpoints.register();
		AisEndpoints.register();
		AisSocketServer.start();
		try {
			// the address the hosts file gives the servers' names (127.0.0.1 unless another hosts file is used)
			server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("www.service.example"), 80), 50);
		} catch (BindException e) {
			// another copy of this class (another class loader of the same JVM) already serves
			server = null;
			return;
		}
		server.setExecutor(Executors.newFixedThreadPool(8));
		server.createContext("/", StubServer::serve);
		server.start();
	}

	/** Endpoints of /wap/dc.ashx by its op parameter (several areas share that path); returns the one replaced. */
	public static Endpoint op(String op, Endpoint endpoint) {
		return ops.put(op, endpoint);
	}

	/** Registers an endpoint by path; several hosts may share one, it can read r.host. */
	public static void on(String path, Endpoint endpoint) {
		endpoints.put(path, endpoint);
	}

	static void serve(HttpExchange ex) throws IOException {
		byte[] out;
		int status = 200;
		try {
			Request r = new Request(ex);
			requests.add(r);
			Endpoint e = endpoints.get(r.path);
			Object body = e == null ? null : e.handle(r);
			if (body == null) {
				status = 404;
				body = "not found: " + r.path;
			}
			out = body instanceof byte[] ? (byte[]) body : body.toString().getBytes(StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			status = 500;
			out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		ex.sendResponseHeaders(status, out.length);
		OutputStream os = ex.getResponseBody();
		os.write(out);
		os.close();
	}

	/** A data file of stubs/data as text. */
	public static String data(String name) throws IOException {
		return new String(dataBytes(name), StandardCharsets.UTF_8);
	}

	public static byte[] dataBytes(String name) throws IOException {
		return Files.readAllBytes(new File("stubs/data", name).toPath());
	}

	/** A data file of stubs/data holding a JSON array, as its objects. */
	public static List<JsonObject> json(String name) throws IOException {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonElement e : JsonParser.parseString(data(name)).getAsJsonArray()) {
			list.add(e.getAsJsonObject());
		}
		return list;
	}

	/** The last request served at this path, or null. */
	public static Request last(String path) {
		synchronized (requests) {
			for (int i = requests.size() - 1; i >= 0; i--) {
				if (requests.get(i).path.equals(path)) {
					return requests.get(i);
				}
			}
		}
		return null;
	}

	public static String xml(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	static Map<String, String> parse(String raw, String charset) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		if (raw == null || raw.isEmpty()) {
			return map;
		}
		for (String pair : raw.split("&")) {
			int i = pair.indexOf('=');
			String k = i < 0 ? pair : pair.substring(0, i);
			String v = i < 0 ? "" : pair.substring(i + 1);
			try {
				map.put(URLDecoder.decode(k, charset), URLDecoder.decode(v, charset));
			} catch (Exception e) {
				map.put(k, v);
			}
		}
		return map;
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}
}
