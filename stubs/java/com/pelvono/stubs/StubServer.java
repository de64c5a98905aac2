/*
 * Stand-in for the app server (http://im.service.example/: user/login, user/contactFriends,
 * head/<uid>.png) and the ad service (http://ad.service.example/: the notice list and pic/<n>.png),
 * reached as the app's HTTP proxy. Answers are computed from the request and stubs/data.
 */
package com.pelvono.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class StubServer {
	private static final String IM = "http://im.service.example/";
	private static final String AD = "http://ad.service.example/";

	private static StubServer sRunning;

	private final HttpServer mServer;
	private final File mDataDir;

	private StubServer(File dataDir) throws IOException {
		mDataDir = dataDir;
		Integer port = Integer.getInteger("http.proxyPort");
		if (port == null) {
			throw new IllegalStateException("http.proxyPort is not set");
		}
		mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		mServer.createContext("/", this::handle);
		mServer.start();
	}

	/** Starts the stand-in on http.proxyPort; one left running by an earlier caller is stopped first. */
	public static synchronized StubServer start(File dataDir) {
		if (sRunning != null) {
			sRunning.stop();
		}
		try {
			sRunning = new StubServer(dataDir);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return sRunning;
	}

	public void stop() {
		synchronized (StubServer.class) {
			if (sRunning == this) {
				sRunning = null;
				mServer.stop(0);
			}
		}
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			Map<String, String> form = readForm(ex);
			if (path.equals("/user/login")) {
				send(ex, 200, "application/json; charset=utf-8", login(form.get("phone"), form.get("password")));
			} else if (path.equals("/user/contactFriends")) {
				send(ex, 200, "application/json; charset=utf-8", contactFriends(form.get("phone")));
			} else if (path.equals("/System/AdService.asmx/SelectgonggaoRecord")) {
				send(ex, 200, "text/xml; charset=utf-8", notices(form.get("member_IDX")));
			} else if ((path.startsWith("/head/") || path.startsWith("/pic/")) && path.endsWith(".png")) {
				send(ex, 200, "image/png", png(path.substring(path.lastIndexOf('/') + 1)));
			} else {
				send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private byte[] login(String phone, String password) throws IOException {
		for (String[] u : read("users.txt", 5)) {
			if (u[1].equals(phone)) {
				if (u[2].equals(password)) {
					return ("{\"code\":0,\"msg\":\"\",\"data\":" + user(u) + "}").getBytes(StandardCharsets.UTF_8);
				}
				return refusal("密码错误");
			}
		}
		return refusal("该手机号尚未注册");
	}

	private byte[] contactFriends(String phones) throws IOException {
		List<String> posted = new ArrayList<String>();
		for (String p : (phones == null ? "" : phones).split(",")) {
			posted.add(p.trim());
		}
		StringBuilder sb = new StringBuilder("{\"code\":0,\"msg\":\"\",\"data\":[");
		String sep = "";
		for (String[] u : read("users.txt", 5)) {
			if (posted.contains(u[1])) {
				sb.append(sep).append(user(u));
				sep = ",";
			}
		}
		return sb.append("]}").toString().getBytes(StandardCharsets.UTF_8);
	}

	private byte[] notices(String member) throws IOException {
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<NewDataSet>");
		for (String[] n : read("notices.txt", 5)) {
			if (n[0].equals(member == null ? null : member.trim())) {
				sb.append("<Table><id>").append(xml(n[1])).append("</id><gonggao_title>").append(xml(n[3]))
						.append("</gonggao_title><gonggao_time>").append(xml(n[2]))
						.append("</gonggao_time><gonggao_content>").append(xml(n[4]))
						.append("</gonggao_content><gonggao_pic>").append(AD).append("pic/").append(xml(n[1]))
						.append(".png</gonggao_pic></Table>");
			}
		}
		return sb.append("</NewDataSet>").toString().getBytes(StandardCharsets.UTF_8);
	}

	/** A 64x64 PNG of one colour derived from the file name. */
	private static byte[] png(String name) throws IOException {
		int h = name.hashCode();
		Color c = Color.getHSBColor((h & 0xffff) / 65536f, 0.6f, 0.85f);
		BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < 64; y++) {
			for (int x = 0; x < 64; x++) {
				img.setRGB(x, y, c.getRGB());
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	private static String user(String[] u) {
		String head = IM + "head/" + u[0] + ".png";
		return "{\"uid\":" + json(u[0]) + ",\"phone\":" + json(u[1]) + ",\"nickname\":" + json(u[3])
				+ ",\"sign\":" + json(u[4]) + ",\"headsmall\":" + json(head) + ",\"headlarge\":" + json(head) + "}";
	}

	private static byte[] refusal(String msg) {
		return ("{\"code\":1,\"msg\":" + json(msg) + "}").getBytes(StandardCharsets.UTF_8);
	}

	private static String json(String s) {
		StringBuilder sb = new StringBuilder("\"");
		for (char ch : s.toCharArray()) {
			if (ch == '"' || ch == '\\') {
				sb.append('\\').append(ch);
			} else if (ch < 0x20) {
				sb.append(String.format("\\u%04x", (int) ch));
			} else {
				sb.append(ch);
			}
		}
		return sb.append('"').toString();
	}

	private static String xml(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/** Data lines split on "|" into n fields (missing trailing fields are empty); comments and blanks skipped. */
	private List<String[]> read(String file, int n) throws IOException {
		List<String[]> rows = new ArrayList<String[]>();
		for (String line : Files.readAllLines(new File(mDataDir, file).toPath(), StandardCharsets.UTF_8)) {
			if (line.trim().isEmpty() || line.startsWith("#")) {
				continue;
			}
			String[] f = Arrays.copyOf(line.split("\\|", n), n);
			for (int i = 0; i < n; i++) {
				f[i] = f[i] == null ? "" : f[i].trim();
			}
			rows.add(f);
		}
		return rows;
	}

	/** The url-encoded (UTF-8) parameters of the query and the body. */
	private static Map<String, String> readForm(HttpExchange ex) throws IOException {
		Map<String, String> form = new HashMap<String, String>();
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		String query = ex.getRequestURI().getRawQuery();
		for (String pair : ((query == null ? "" : query) + "&" + body).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return form;
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}
}
