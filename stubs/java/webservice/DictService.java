// Stand-in for the dictionary and update web services that the app calls; not the real service.
// JDK HTTPS server (the JVM's javax.net.ssl.keyStore) behind a CONNECT proxy on the given port;
// data files (UTF-8) are read from dataDir on each request.
package webservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.net.ssl.SSLContext;

public class DictService {
	static final String BAD_LOGIN = "\u0644\u0637\u0641\u0627 \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0648\u0631\u0648\u062f \u0631\u0627 \u0686\u0643 \u0643\u0646\u064a\u062f";

	/** Returns the proxy's socket; closing it stops the service. */
	public static ServerSocket start(int port, File dataDir) throws Exception {
		HttpsServer s = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		s.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
		s.createContext("/", ex -> {
			try {
				handle(ex, dataDir);
			} catch (Exception e) {
				send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
			} finally {
				ex.close();
			}
		});
		s.start();
		ServerSocket p = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		new Thread(() -> {
			try (p) {
				for (;;) tunnel(p.accept(), s.getAddress().getPort());
			} catch (IOException e) {
				s.stop(0);
			}
		}).start();
		return p;
	}

	public static void main(String[] args) throws Exception {
		System.out.println(start(Integer.parseInt(args[0]), new File(args.length > 1 ? args[1] : "stubs/data")).getLocalPort());
	}

	/** Answers the client's CONNECT, then joins it to the HTTPS server. */
	static void tunnel(Socket c, int port) {
		new Thread(() -> {
			try (c; Socket t = new Socket(InetAddress.getLoopbackAddress(), port)) {
				InputStream in = c.getInputStream();
				for (int w = 0, b = 0; w != 0x0d0a0d0a && b >= 0; w = w << 8 | (b = in.read()));
				c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
				new Thread(() -> pipe(t, c)).start();
				pipe(c, t);
			} catch (IOException e) {
				// the client went away
			}
		}).start();
	}

	static void pipe(Socket from, Socket to) {
		try {
			from.getInputStream().transferTo(to.getOutputStream());
			to.shutdownOutput();
		} catch (IOException e) {
			// the other side closed
		}
	}

	static void handle(HttpExchange ex, File dir) throws IOException {
		String path = ex.getRequestURI().getPath();
		Map<String, String> f = parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		if (path.equals("/login.php")) {
			boolean ok = false;
			for (String l : lines(dir, "users.txt")) {
				String[] u = l.split("\t");
				ok |= u.length == 2 && u[0].equals(f.get("email")) && u[1].equals(f.get("pass"));
			}
			text(ex, "text/plain; charset=utf-8", ok ? "OK" : BAD_LOGIN);
		} else if (path.equals("/operation.php")) {
			text(ex, "text/xml; charset=utf-8", lookup(dir, f.getOrDefault("dict", ""), f.getOrDefault("word", "")));
		} else if (path.equals("/android/CheckVersion.ashx")) {
			Map<String, String> u = update(dir);
			Map<String, String> q = parse(ex.getRequestURI().getRawQuery());
			StringBuilder b = new StringBuilder("<response>");
			if (num(u.get("version")).compareTo(num(q.get("v"))) > 0) {
				String host = ex.getRequestHeaders().getFirst("Host");
				b.append("<item>").append(el("version", u.get("version"))).append(el("messageen", u.get("messageen")))
						.append(el("messagefa", u.get("messagefa")))
						.append(el("downloadurl", "https://" + host + "/android/" + u.get("file"))).append("</item>");
			}
			text(ex, "text/xml; charset=utf-8", b.append("</response>").toString());
		} else if (path.equals("/android/" + update(dir).get("file"))) {
			send(ex, 200, "application/vnd.android.package-archive", Files.readAllBytes(new File(dir, update(dir).get("file")).toPath()));
		} else {
			send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
		}
	}

	static String lookup(File dir, String dict, String word) throws IOException {
		String w = word.trim().toLowerCase();
		List<String[]> exact = new ArrayList<>(), prefix = new ArrayList<>();
		Set<String> near = new LinkedHashSet<>();
		for (String l : lines(dir, "dictionary.txt")) {
			String[] e = (l + "\t ").split("\t");
			if (e.length < 5 || !e[0].equals(dict)) continue;
			String k = e[1].toLowerCase();
			if (k.equals(w)) exact.add(e);
			else if (!w.isEmpty() && k.startsWith(w)) prefix.add(e);
			else if (dist(k, w) <= 2) near.add(e[1]);
		}
		StringBuilder b = new StringBuilder("<response>");
		if (exact.isEmpty() && !prefix.isEmpty()) b.append("<alert>not found</alert>");
		for (String[] e : exact.isEmpty() ? prefix : exact)
			b.append("<item>").append(el("word", e[1])).append(el("type", e[2])).append(el("mean", e[3]))
					.append(el("grammar", e[4].trim())).append("</item>");
		if (exact.isEmpty() && prefix.isEmpty())
			for (String s : near) b.append("<item>").append(el("suggestion", s)).append("</item>");
		return b.append("</response>").toString();
	}

	static int dist(String a, String b) {
		int[] p = new int[b.length() + 1], c = new int[b.length() + 1];
		for (int j = 0; j <= b.length(); j++) p[j] = j;
		for (int i = 1; i <= a.length(); i++) {
			c[0] = i;
			for (int j = 1; j <= b.length(); j++)
				c[j] = Math.min(Math.min(c[j - 1], p[j]) + 1, p[j - 1] + (a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1));
			int[] t = p; p = c; c = t;
		}
		return p[b.length()];
	}

	static Map<String, String> update(File dir) throws IOException {
		Map<String, String> m = new HashMap<>();
		for (String l : lines(dir, "update.txt")) {
			int i = l.indexOf('=');
			if (i > 0) m.put(l.substring(0, i).trim(), l.substring(i + 1).trim());
		}
		return m;
	}

	static BigDecimal num(String s) {
		try {
			return new BigDecimal(s.trim());
		} catch (RuntimeException e) {
			return BigDecimal.ZERO;
		}
	}

	static List<String> lines(File dir, String name) throws IOException {
		return Files.readAllLines(new File(dir, name).toPath(), StandardCharsets.UTF_8);
	}

	static Map<String, String> parse(String s) {
		Map<String, String> m = new HashMap<>();
		if (s != null) for (String kv : s.split("&")) {
			int i = kv.indexOf('=');
			if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
		}
		return m;
	}

	static String el(String tag, String v) {
		String s = v == null ? "" : v.replace("&", "&amp;").replace("<", "&lt;");
		return "<" + tag + ">" + s + "</" + tag + ">";
	}

	static void text(HttpExchange ex, String type, String body) throws IOException {
		send(ex, 200, type, body.getBytes(StandardCharsets.UTF_8));
	}

	static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		try (OutputStream o = ex.getResponseBody()) {
			o.write(body);
		}
	}
}
