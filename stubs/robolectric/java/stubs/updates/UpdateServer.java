// Stand-in for the game's update server (updates.example, which stubs/hosts points at
// 127.0.0.1): the daily login report, the version check and the package download.
package stubs.updates;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class UpdateServer
{
	private final HttpServer server;
	private final Set<String> logins = ConcurrentHashMap.newKeySet();
	/** Sends the package chunked, without a content length. */
	public volatile boolean chunked;

	/** Serves {@code newestVersion} of the game as {@code packageFile} on 127.0.0.1:80. */
	public UpdateServer(final String newestVersion, final File packageFile) throws IOException
	{
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/android_push/userLogin.php", exchange -> {
			Map<String, String> form = form(exchange);
			synchronized (UpdateServer.this) {} // a test holds back the answer by holding this server
			// 1 the first time a device logs in on a date, else 0
			reply(exchange, logins.add(form.get("time") + " " + form.get("imsi_code")) ? "1" : "0");
		});
		server.createContext("/android_push/ver_cmp.php", exchange -> {
			String appVersion = form(exchange).get("appVersion");
			if (compare(appVersion, newestVersion) >= 0)
				reply(exchange, "latest0791");
			else
				reply(exchange, "update*http://updates.example/android_push/" + packageFile.getName()
						+ "*发现新版本 " + newestVersion + "，是否升级？");
		});
		server.createContext("/android_push/" + packageFile.getName(), exchange -> {
			byte[] body = Files.readAllBytes(packageFile.toPath());
			send(exchange, "application/vnd.android.package-archive", body, chunked ? 0 : body.length);
		});
		server.start();
	}

	public void stop()
	{
		server.stop(0);
	}

	private static Map<String, String> form(HttpExchange exchange) throws IOException
	{
		Map<String, String> form = new HashMap<>();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&"))
		{
			String[] kv = pair.split("=", 2);
			if (kv.length == 2)
				form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
		}
		return form;
	}

	/** Compares dotted version numbers part by part, a missing part counting as 0. */
	static int compare(String a, String b)
	{
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++)
		{
			int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
			if (d != 0)
				return d;
		}
		return 0;
	}

	private static void reply(HttpExchange exchange, String text) throws IOException
	{
		byte[] body = text.getBytes(StandardCharsets.UTF_8);
		send(exchange, "text/plain; charset=UTF-8", body, body.length);
	}

	private static void send(HttpExchange exchange, String type, byte[] body, long length) throws IOException
	{
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, length);
		try (OutputStream out = exchange.getResponseBody())
		{
			out.write(body);
		}
	}
}
