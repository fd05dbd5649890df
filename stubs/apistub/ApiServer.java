package apistub;

import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static apistub.Store.m;

/**
 * Stand-in for the app's backend, http://api.weddingcar.example/?fn=..., which can't be had: a small
 * working API server (com.sun.net.httpserver) with in-memory state, the seed catalogue in seed.json and
 * the settings in settings.properties beside it. It also answers the captcha image hosts, the web-page
 * hosts, the uploaded and seed pictures, the update APK (on its own address, since Apache's
 * DefaultHttpClient ignores proxy settings) and the AMap and Tencent coordinate conversions.
 * The app reaches it through the JVM's proxy settings (useAsProxy), so HttpApi's URLs stay as written.
 */
public class ApiServer {
	/** One account; a phone may hold a member ("1") and an owner ("2") account. Tests may change it. */
	public static final class Account {
		public String uid, phone, type, password, loginKey = "";
		public String name = "", headPic = "", idcard = "", site = "", isOwner = "0", level = "1";
		public String urgency = "", drivingPic = "";
		public double balance, bond, bondFree;
		public int points;
	}

	/** A parsed request: query and form or multipart fields, and uploaded files. */
	static final class Req {
		final Map<String, String> p = new HashMap<>();
		final Map<String, byte[]> files = new HashMap<>();
		final Map<String, String> fileNames = new HashMap<>();

		/** A field, trimmed; missing and the text "null" read as "". */
		String get(String key) {
			String v = p.get(key);
			return v == null || v.trim().equals("null") ? "" : v.trim();
		}
	}

	private static final List<String> PUBLIC = Arrays.asList("gv_smsCode", "pub_register", "get_baseinfo",
			"pub_login", "pub_resetPass");
	private static final Pattern CAPTCHA = Pattern.compile("/imgCode/phone/([^/]*)/");

	final Store store = new Store();
	final AccountApi accountApi = new AccountApi(this);
	final CarApi carApi = new CarApi(this);
	final OrderApi orderApi = new OrderApi(this);
	private HttpServer http;
	private ExecutorService pool;

	/** Starts a server on a free port of 127.0.0.1. */
	public static ApiServer start() {
		ApiServer s = new ApiServer();
		try {
			s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		s.pool = Executors.newCachedThreadPool(new ThreadFactory() {
			@Override
			public Thread newThread(Runnable r) {
				Thread t = new Thread(r, "apistub");
				t.setDaemon(true);
				return t;
			}
		});
		s.http.setExecutor(s.pool);
		s.http.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange ex) throws IOException {
				s.handle(ex);
			}
		});
		s.http.start();
		return s;
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
		pool.shutdownNow();
	}

	/** Sets http.proxyHost/http.proxyPort so the app's HttpURLConnection calls reach this server. */
	public ApiServer useAsProxy() {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port()));
		return this;
	}

	public static void clearProxy() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	/** The SMS code last "sent" to phone (the SMS log), or null. */
	public synchronized String lastSmsCode(String phone) {
		String code = null;
		for (String[] s : store.smsLog) {
			code = s[0].equals(phone) ? s[1] : code;
		}
		return code;
	}

	/** The code shown in the captcha image last drawn for phone, or null. */
	public synchronized String captchaCode(String phone) {
		return store.captchas.get(phone);
	}

	public synchronized String setting(String key) {
		return store.set(key);
	}

	public synchronized void setSetting(String key, String value) {
		store.settings.setProperty(key, value);
	}

	/** Sets the server's clock, "yyyy-MM-dd HH:mm"; "" for the real time. */
	public void setClock(String time) {
		setSetting("clock", time);
	}

	/** The pushes sent to the alias uid so far (JPush's EXTRA_EXTRA JSON, NotificationBean), oldest first. */
	public synchronized List<String> pushesFor(String uid) {
		List<String> l = new ArrayList<>();
		for (String[] p : store.pushes) {
			if (p[0].equals(uid)) {
				l.add(p[1]);
			}
		}
		return l;
	}

	/** The account of phone in role userType ("1" member, "2" owner), or null. */
	public synchronized Account account(String phone, String userType) {
		return store.account(phone, userType);
	}

	/** The APK URL, on this server's own address. */
	String apkUrl() {
		return "http://127.0.0.1:" + port() + store.set("apk_path");
	}

	/** Stores an uploaded file and gives its URL on the stand-in. */
	synchronized String upload(Req r, String field) {
		String name = r.fileNames.get(field);
		String ext = name != null && name.lastIndexOf('.') > 0 ? name.substring(name.lastIndexOf('.')) : ".jpg";
		name = "u" + store.id() + ext.toLowerCase();
		store.uploads.put(name, r.files.get(field));
		return Store.API + "/upload/" + name;
	}

	// ---- HTTP

	private void handle(HttpExchange ex) throws IOException {
		try {
			URI uri = ex.getRequestURI();
			String host = uri.getHost();
			if (host == null) {
				String h = ex.getRequestHeaders().getFirst("Host");
				host = h == null ? "" : h.replaceAll(":\\d+$", "");
			}
			String path = uri.getPath() == null || uri.getPath().isEmpty() ? "/" : uri.getPath();
			Req r = parse(ex);
			Matcher captcha = CAPTCHA.matcher(path);
			boolean local = host.equals("127.0.0.1") || host.equals("localhost");
			if (captcha.find() && host.startsWith("www.")) {
				send(ex, "image/png", captcha(captcha.group(1)));
			} else if (host.equals("restapi.amap.com")) {
				send(ex, "application/json; charset=utf-8", Media.amap(r.get("locations")).getBytes(StandardCharsets.UTF_8));
			} else if (host.equals("apis.map.qq.com")) {
				send(ex, "application/json; charset=utf-8", Media.tencent(r.get("locations")).getBytes(StandardCharsets.UTF_8));
			} else if (local && path.equals(store.set("apk_path"))) {
				send(ex, "application/vnd.android.package-archive", Media.apk(store.set("version")));
			} else if ((host.equals("api.weddingcar.example") || local) && path.equals("/") && r.p.containsKey("fn")) {
				send(ex, "application/json; charset=utf-8", api(r.get("fn"), r).getBytes(StandardCharsets.UTF_8));
			} else if (path.startsWith("/upload/") && file(path.substring(8)) != null) {
				send(ex, path.endsWith(".png") ? "image/png" : "image/jpeg", file(path.substring(8)));
			} else if (path.startsWith("/img/") || path.startsWith("/qr/")) {
				send(ex, "image/png", Media.picture(path.substring(path.lastIndexOf('/') + 1)));
			} else if (host.endsWith(".example") || local) {
				send(ex, "text/html; charset=utf-8", page(uri.getRawPath()).getBytes(StandardCharsets.UTF_8));
			} else {
				ex.sendResponseHeaders(404, -1);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			ex.sendResponseHeaders(500, -1);
		} finally {
			ex.close();
		}
	}

	private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(200, body.length);
		try (OutputStream o = ex.getResponseBody()) {
			o.write(body);
		}
	}

	private synchronized byte[] file(String name) {
		return store.uploads.get(name);
	}

	private synchronized byte[] captcha(String phone) {
		String code = String.valueOf(1000 + (int) (Math.random() * 9000));
		store.captchas.put(phone, code);
		return Media.captcha(code);
	}

	private synchronized String page(String path) throws IOException {
		return Media.page(store, path);
	}

	/** Answers one fn call in the envelope {"status","message","data"}. */
	private synchronized String api(String fn, Req r) {
		Map<String, Object> reply;
		try {
			Account me = null;
			if (!PUBLIC.contains(fn)) {
				me = store.accounts.get(r.get("uid"));
				if (me == null || me.loginKey.isEmpty() || !me.loginKey.equals(r.get("login_key"))) {
					throw new Store.Refusal("-1", "登录已失效，请重新登录");
				}
			}
			Object data = accountApi.call(fn, r, me);
			data = data != null ? data : carApi.call(fn, r, me);
			data = data != null ? data : orderApi.call(fn, r, me);
			if (data == null) {
				throw Store.no("未知接口：" + fn);
			}
			Store.Done done = data instanceof Store.Done ? (Store.Done) data : new Store.Done("操作成功", data);
			reply = m("status", "1", "message", done.message, "data", done.data);
		} catch (Store.Refusal e) {
			reply = m("status", e.status, "message", e.getMessage(), "data", m());
		}
		return new GsonBuilder().disableHtmlEscaping().create().toJson(reply);
	}

	private static Req parse(HttpExchange ex) throws IOException {
		Req r = new Req();
		form(r, ex.getRequestURI().getRawQuery());
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		try (InputStream in = ex.getRequestBody()) {
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0; ) {
				b.write(buf, 0, n);
			}
		}
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
		if (type != null && type.startsWith("multipart/form-data") && boundary.find()) {
			multipart(r, new String(b.toByteArray(), StandardCharsets.ISO_8859_1), "--" + boundary.group(1));
		} else if (b.size() > 0) {
			form(r, new String(b.toByteArray(), StandardCharsets.UTF_8));
		}
		return r;
	}

	private static void form(Req r, String s) throws UnsupportedEncodingException {
		if (s == null) {
			return;
		}
		for (String kv : s.split("&")) {
			int i = kv.indexOf('=');
			if (!kv.isEmpty()) {
				r.p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"),
						i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
			}
		}
	}

	/** Parses multipart/form-data; the body is read as ISO-8859-1 so that bytes map 1:1 to chars. */
	private static void multipart(Req r, String body, String delimiter) {
		Pattern name = Pattern.compile("[;\\s]name=\"([^\"]*)\"");
		Pattern fileName = Pattern.compile("filename=\"([^\"]*)\"");
		for (String part : body.split(Pattern.quote(delimiter))) {
			int h = part.indexOf("\r\n\r\n");
			Matcher n = name.matcher(h < 0 ? "" : part.substring(0, h));
			if (!n.find()) {
				continue;
			}
			String content = part.substring(h + 4);
			content = content.endsWith("\r\n") ? content.substring(0, content.length() - 2) : content;
			byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
			Matcher f = fileName.matcher(part.substring(0, h));
			if (!f.find()) {
				r.p.put(n.group(1), new String(bytes, StandardCharsets.UTF_8));
			} else if (bytes.length > 0) {
				r.files.put(n.group(1), bytes);
				r.fileNames.put(n.group(1), f.group(1));
			}
		}
	}
}
