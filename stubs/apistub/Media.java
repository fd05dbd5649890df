package apistub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Part of the stand-in for the app's backend (see ApiServer): what it serves besides the fn calls:
 * captcha and placeholder pictures (java.awt, headless), the web pages, the update APK, and the AMap and
 * Tencent coordinate conversions (the real BD-09 to GCJ-02 conversion).
 */
final class Media {
	private Media() {
	}

	/** Segments a..g of each digit, as on a seven-segment display. */
	private static final int[] DIGITS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
	/** Each segment's end points, x in digit widths and y in half heights. */
	private static final int[][] SEGMENTS = {{0, 0, 1, 0}, {1, 0, 1, 1}, {1, 1, 1, 2}, {0, 2, 1, 2}, {0, 1, 0, 2},
			{0, 0, 0, 1}, {0, 1, 1, 1}};

	/** A PNG of the code's digits (drawn as segments, so no font is needed) over noise lines. */
	static byte[] captcha(String code) {
		Random rnd = new Random();
		BufferedImage img = new BufferedImage(120, 48, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setColor(new Color(235, 240, 245));
		g.fillRect(0, 0, 120, 48);
		for (int i = 0; i < 6; i++) {
			g.setColor(new Color(150 + rnd.nextInt(80), 150 + rnd.nextInt(80), 150 + rnd.nextInt(80)));
			g.drawLine(rnd.nextInt(120), rnd.nextInt(48), rnd.nextInt(120), rnd.nextInt(48));
		}
		g.setStroke(new BasicStroke(3.5f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
		for (int i = 0; i < code.length(); i++) {
			int x = 14 + i * 26 + rnd.nextInt(5), y = 8 + rnd.nextInt(6), mask = DIGITS[code.charAt(i) - '0'];
			g.setColor(new Color(rnd.nextInt(120), rnd.nextInt(120), rnd.nextInt(120)));
			for (int seg = 0; seg < 7; seg++) {
				int[] p = SEGMENTS[seg];
				if ((mask >> seg & 1) == 1) {
					g.drawLine(x + p[0] * 14, y + p[1] * 14, x + p[2] * 14, y + p[3] * 14);
				}
			}
		}
		g.dispose();
		return png(img);
	}

	/** A plain placeholder picture, one solid colour named by the file (seed pictures, share QR codes). */
	static byte[] picture(String name) {
		BufferedImage img = new BufferedImage(480, 320, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f));
		g.fillRect(0, 0, 480, 320);
		g.dispose();
		return png(img);
	}

	private static byte[] png(BufferedImage img) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(img, "png", out);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return out.toByteArray();
	}

	/** The update package: a small archive naming its version (no real build of the app is at hand). */
	static byte[] apk(String version) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(out)) {
			zip.putNextEntry(new ZipEntry("version.txt"));
			zip.write(("weddingcar " + version + "\n").getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return out.toByteArray();
	}

	/** BD-09 (Baidu) to GCJ-02 (Mars) coordinates: {lng, lat}. */
	static double[] bdToGcj(double lng, double lat) {
		double xPi = Math.PI * 3000.0 / 180.0;
		double x = lng - 0.0065, y = lat - 0.006;
		double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * xPi);
		double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * xPi);
		return new double[]{z * Math.cos(theta), z * Math.sin(theta)};
	}

	/** AMap's coordinate/convert answer for locations "lng,lat|lng,lat" (coordsys=baidu). */
	static String amap(String locations) {
		StringBuilder out = new StringBuilder();
		try {
			for (String p : locations.split("\\|")) {
				String[] s = p.split(",");
				double[] g = bdToGcj(Double.parseDouble(s[0]), Double.parseDouble(s[1]));
				out.append(out.length() > 0 ? ";" : "").append(String.format(Locale.US, "%.6f,%.6f", g[0], g[1]));
			}
		} catch (RuntimeException e) {
			return "{\"status\":\"0\",\"info\":\"INVALID_PARAMS\",\"infocode\":\"20000\"}";
		}
		return "{\"status\":\"1\",\"info\":\"ok\",\"infocode\":\"10000\",\"locations\":\"" + out + "\"}";
	}

	/** Tencent's coord/v1/translate answer for locations "lat,lng;lat,lng" (type=3, Baidu). */
	static String tencent(String locations) {
		StringBuilder out = new StringBuilder();
		try {
			for (String p : locations.split(";")) {
				String[] s = p.split(",");
				double[] g = bdToGcj(Double.parseDouble(s[1]), Double.parseDouble(s[0]));
				out.append(out.length() > 0 ? "," : "").append(String.format(Locale.US, "{\"lat\":%.6f,\"lng\":%.6f}", g[1], g[0]));
			}
		} catch (RuntimeException e) {
			return "{\"status\":310,\"message\":\"请求参数信息有误\"}";
		}
		return "{\"status\":0,\"message\":\"query ok\",\"locations\":[" + out + "]}";
	}

	/**
	 * A web page: the order agreement (/xieyi/orderid/&lt;id&gt;[/hotel/../username/../phone/..]) from
	 * the order's state; else the seed page named by the path's last or first segment.
	 */
	static String page(Store store, String path) throws IOException {
		String[] seg = path.replaceAll("^/+", "").split("/");
		if (seg[0].equals("xieyi") && seg.length > 2 && store.orders.containsKey(seg[2])) {
			Store.Order o = store.orders.get(seg[2]);
			String hotel = o.hotel, user = o.username, phone = o.userphone;
			for (int i = 3; i + 1 < seg.length; i += 2) {
				String value = URLDecoder.decode(seg[i + 1].replace("+", "%2B"), "UTF-8");
				hotel = seg[i].equals("hotel") ? value : hotel;
				user = seg[i].equals("username") ? value : user;
				phone = seg[i].equals("phone") ? value : phone;
			}
			return html("婚车租赁协议", "<p>订单号：" + esc(o.no) + "</p><p>婚期：" + esc(o.wedDate) + "</p><p>酒店："
					+ esc(hotel) + "</p><p>联系人：" + esc(user) + " " + esc(phone) + "</p><p>车价：￥"
					+ Store.money(o.carPrice) + "</p><p>" + esc(text(store, "xieyi")[1]) + "</p>");
		}
		String[] p = text(store, seg[seg.length - 1]);
		p = p != null ? p : text(store, seg[0]);
		return p != null ? html(p[0], "<p>" + esc(p[1]) + "</p>") : html("婚车服务", "<p>" + esc(path) + "</p>");
	}

	private static String[] text(Store store, String name) {
		JsonObject pages = store.seed.getAsJsonObject("pages");
		JsonElement e = pages.get(name.replaceAll("\\.html$", ""));
		return e == null ? null : new String[]{e.getAsJsonArray().get(0).getAsString(), e.getAsJsonArray().get(1).getAsString()};
	}

	private static String html(String title, String body) {
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h3>"
				+ esc(title) + "</h3>" + body + "</body></html>";
	}

	private static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
