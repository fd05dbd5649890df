package apistub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import apistub.ApiServer.Account;

/**
 * Part of the stand-in for the app's backend (see ApiServer): its in-memory state (accounts, cars
 * and fleets, schedule days, carts, orders, offers, records), the seed catalogue and settings read
 * from seed.json and settings.properties beside it, and the small helpers the handlers share.
 */
final class Store {
	static final String API = "http://api.weddingcar.example";

	/** A refusal: status "0" (or "-1" for an invalid login) with a message for the app's toast. */
	static final class Refusal extends RuntimeException {
		final String status;

		Refusal(String status, String message) {
			super(message);
			this.status = status;
		}
	}

	/** A success reply with its own message. */
	static final class Done {
		final String message;
		final Object data;

		Done(String message, Object data) {
			this.message = message;
			this.data = data;
		}
	}

	/** A self car (kind "car") or a fleet (kind "cars": one main car and five vice cars). */
	static final class Car {
		String id, owner, kind, carNum = "", buyDate = "", buyPrice = "", colorId = "", modelsId = "", cateId = "";
		String viceModelsId = "", viceColorId = "", viceCateId = "", license = "", location = "", lat = "", lng = "",
				remark = "";
		List<String> typeIds = new ArrayList<>();
		List<String[]> pics = new ArrayList<>(); // {imageId, url}
		double price;
		boolean deleted;
	}

	/** A marked day of a car or fleet: workday "0" busy (owner), "1" booked by an own order. */
	static final class Day {
		String id, carId, date, workday, ownOrderId;
	}

	static final class Cart {
		String id, uid, proid, protype, cartype, weddate;
		int num;
	}

	/** A product line of a member order; row is the snapshot the app reads. */
	static final class Line {
		String id, kind, carId, type;
		int num;
		double memPrice, ownPrice;
		Map<String, Object> row;
	}

	static final class Order {
		String id, no, uid, wedDate, flowerId = "", hotel = "", username = "", userphone = "", remark = "";
		String shopcartids = "", cause = "", created;
		List<Line> lines = new ArrayList<>();
		Map<String, Object> route = new LinkedHashMap<>();
		double carPrice, overPrice, flowerPrice;
		boolean submitted, cancelled, evaluated, earnestPaid, balancePaid;
	}

	/** An owner's share of a member order: a grabbed car unit, or a fleet order to accept. */
	static final class OwnOrder {
		String id, no, orderId, lineId, owner, kind, carId, cause = "", created, mateTime = "";
		long timeOut;
		double price;
		boolean mate, cancelled;
	}

	/** A grab offer for a car line: open while units are left. */
	static final class Offer {
		String id, orderId, lineId;
		int left;
		Set<String> takers = new HashSet<>();
	}

	final Properties settings = new Properties();
	final JsonObject seed;
	private int seq = 100;
	final Map<String, Account> accounts = new LinkedHashMap<>();
	final Map<String, String[]> codes = new HashMap<>(); // phone/sendtype -> {code, verified}
	final List<String[]> smsLog = new ArrayList<>(); // {phone, code}
	final Map<String, String> captchas = new HashMap<>();
	final Map<String, Car> cars = new LinkedHashMap<>();
	final List<Day> days = new ArrayList<>();
	final Map<String, Cart> carts = new LinkedHashMap<>();
	final Map<String, Order> orders = new LinkedHashMap<>();
	final Map<String, OwnOrder> own = new LinkedHashMap<>();
	final Map<String, Offer> offers = new LinkedHashMap<>();
	final Map<String, byte[]> uploads = new HashMap<>();
	final List<String[]> pushes = new ArrayList<>(); // {uid, extras json}
	/** Rows with a "uid" key: comments, funds, reds, points, withdrawals, trades, messages, feedback, prepays. */
	final List<Map<String, Object>> comments = new ArrayList<>(), funds = new ArrayList<>(), reds = new ArrayList<>(),
			points = new ArrayList<>(), withdrawals = new ArrayList<>(), trades = new ArrayList<>(),
			messages = new ArrayList<>(), feedback = new ArrayList<>(), prepays = new ArrayList<>();
	/** Catalogue entries by kind ("price", "type", "color", "cate", "model") and id. */
	private final Map<String, JsonObject> catalogue = new HashMap<>();

	Store() {
		try (Reader s = res("settings.properties"); Reader j = res("seed.json")) {
			settings.load(s);
			seed = new Gson().fromJson(j, JsonObject.class);
		} catch (Exception e) {
			throw new IllegalStateException("apistub data files", e);
		}
		for (String kind : new String[]{"price", "type", "color", "cate"}) {
			for (JsonElement e : seed.getAsJsonArray(kind)) {
				catalogue.put(kind + e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject());
			}
		}
		for (JsonElement b : seed.getAsJsonArray("brandList")) {
			for (JsonElement c : b.getAsJsonObject().getAsJsonArray("child")) {
				JsonObject model = c.getAsJsonObject().deepCopy();
				model.addProperty("brand", b.getAsJsonObject().get("brand").getAsString());
				model.addProperty("brand_id", b.getAsJsonObject().get("id").getAsString());
				catalogue.put("model" + model.get("id").getAsString(), model);
			}
		}
	}

	private static Reader res(String name) {
		return new InputStreamReader(Store.class.getResourceAsStream(name), StandardCharsets.UTF_8);
	}

	String id() {
		return String.valueOf(++seq);
	}

	// ---- settings and clock

	String set(String key) {
		return settings.getProperty(key, "").trim();
	}

	double setNum(String key) {
		return num(set(key));
	}

	/** Now in milliseconds: the "clock" setting (yyyy-MM-dd HH:mm[:ss]) when given, else the real time. */
	long now() {
		String c = set("clock");
		if (c.isEmpty()) {
			return Instant.now().toEpochMilli();
		}
		try {
			return new SimpleDateFormat(c.length() > 16 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd HH:mm").parse(c).getTime();
		} catch (ParseException e) {
			throw new IllegalStateException("clock setting: " + c);
		}
	}

	String time() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(now());
	}

	String today() {
		return new SimpleDateFormat("yyyy-MM-dd").format(now());
	}

	/** A date as yyyy-MM-dd (accepts unpadded yyyy-M-d); "" when it is no date. */
	static String day(String s) {
		try {
			SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
			f.setLenient(false);
			return f.format(f.parse(s.trim()));
		} catch (ParseException e) {
			return "";
		}
	}

	// ---- catalogue

	JsonObject cat(String kind, String id) {
		return catalogue.get(kind + id);
	}

	String catName(String kind, String id, String key) {
		JsonObject o = cat(kind, id);
		return o == null ? "" : o.get(key).getAsString();
	}

	String brand(String modelsId) {
		return catName("model", modelsId, "brand");
	}

	String models(String modelsId) {
		return catName("model", modelsId, "models");
	}

	String color(String id) {
		return catName("color", id, "color_name");
	}

	String cate(String id) {
		return catName("cate", id, "cate_name");
	}

	List<String> typeNames(Car c) {
		List<String> names = new ArrayList<>();
		for (String t : c.typeIds) {
			names.add(catName("type", t, "type_name"));
		}
		return names;
	}

	/** The id of a usage type name (主车, 副车, 摄像, 开道); "" when unknown. */
	String typeId(String name) {
		for (JsonElement e : seed.getAsJsonArray("type")) {
			if (e.getAsJsonObject().get("type_name").getAsString().equals(name)) {
				return e.getAsJsonObject().get("id").getAsString();
			}
		}
		return "";
	}

	JsonObject flower(String id) {
		for (JsonElement e : seed.getAsJsonArray("flower")) {
			if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	// ---- accounts

	Account account(String phone, String type) {
		for (Account a : accounts.values()) {
			if (a.phone.equals(phone) && a.type.equals(type)) {
				return a;
			}
		}
		return null;
	}

	Account newAccount(String phone, String type, String password) {
		Account a = new Account();
		a.uid = id();
		a.phone = phone;
		a.type = type;
		a.password = password;
		accounts.put(a.uid, a);
		return a;
	}

	/** A new login key for the account (one active key each) and its LoginUser reply. */
	Map<String, Object> login(Account a) {
		a.loginKey = Long.toHexString(Double.doubleToLongBits(Math.random())) + a.uid;
		boolean hasCar = false;
		for (Car c : cars.values()) {
			hasCar |= !c.deleted && c.owner.equals(a.uid);
		}
		return m("uid", a.uid, "phone", a.phone, "login_key", a.loginKey, "level", a.level,
				"isinfo", !a.name.isEmpty() && !a.urgency.isEmpty() ? "1" : "0", "insubcar", hasCar ? "1" : "0");
	}

	String name(Account a) {
		return a.name.isEmpty() ? a.phone : a.name;
	}

	// ---- SMS codes

	/** Checks the SMS code last sent to phone for sendtype; consume removes it. */
	void checkCode(String phone, String sendtype, String code, boolean consume) {
		String[] c = codes.get(phone + "/" + sendtype);
		if (c == null) {
			throw no("请先获取短信验证码");
		}
		if (!c[0].equals(code)) {
			throw no("短信验证码错误");
		}
		if (consume) {
			codes.remove(phone + "/" + sendtype);
		}
	}

	// ---- cars and days

	double memPrice(Car c) {
		return Math.round(c.price * (100 + setNum("markup"))) / 100.0;
	}

	String pic(Car c) {
		return c.pics.isEmpty() ? "" : c.pics.get(0)[1];
	}

	List<String> picUrls(Car c) {
		List<String> l = new ArrayList<>();
		for (String[] p : c.pics) {
			l.add(p[1]);
		}
		return l;
	}

	Day dayOf(String carId, String date) {
		for (Day d : days) {
			if (d.carId.equals(carId) && d.date.equals(date)) {
				return d;
			}
		}
		return null;
	}

	boolean free(Car c, String date) {
		return !c.deleted && dayOf(c.id, date) == null && date.compareTo(today()) >= 0;
	}

	Day addDay(String carId, String date, String workday, String ownOrderId) {
		Day d = new Day();
		d.id = id();
		d.carId = carId;
		d.date = date;
		d.workday = workday;
		d.ownOrderId = ownOrderId;
		days.add(d);
		return d;
	}

	/** An approved, not deleted car or fleet of that kind. */
	Car listed(String id, String kind) {
		Car c = cars.get(id);
		if (c == null || c.deleted || !c.kind.equals(kind)) {
			throw no("该车辆不存在或已下架");
		}
		return c;
	}

	/** The caller's own car or fleet. */
	Car mine(Account me, String id) {
		Car c = cars.get(id);
		if (c == null || c.deleted || !c.owner.equals(me.uid)) {
			throw no("车辆不存在");
		}
		return c;
	}

	// ---- records

	Map<String, Object> record(List<Map<String, Object>> list, String uid, Object... kv) {
		Map<String, Object> r = m(kv);
		r.put("uid", uid);
		r.put("create_date", time());
		list.add(r);
		return r;
	}

	void message(String uid, String text) {
		record(messages, uid, "id", id(), "message", text);
		push(uid, m("push_type", "information", "push_id", id(), "message", text));
	}

	void push(String uid, Map<String, Object> extras) {
		pushes.add(new String[]{uid, new Gson().toJson(extras)});
	}

	void fund(Account a, double sum, String remark) {
		a.balance += sum;
		record(funds, a.uid, "operation_mode", sum >= 0 ? "plus" : "minus", "operation_sum", Math.abs(sum), "remark",
				remark);
	}

	/** The rows of list that belong to uid, newest first. */
	static List<Map<String, Object>> mineOf(List<Map<String, Object>> list, String uid) {
		List<Map<String, Object>> l = new ArrayList<>();
		for (Map<String, Object> r : list) {
			if (uid.equals(r.get("uid"))) {
				l.add(r);
			}
		}
		Collections.reverse(l);
		return l;
	}

	<T> List<T> page(List<T> all, String page) {
		int size = (int) setNum("page_size"), p = Math.max(1, (int) num(page));
		return new ArrayList<>(all.subList(Math.min(all.size(), (p - 1) * size), Math.min(all.size(), p * size)));
	}

	// ---- helpers

	static Refusal no(String message) {
		return new Refusal("0", message);
	}

	static double num(String s) {
		try {
			return Double.parseDouble(s.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	static String money(double d) {
		return String.format(Locale.US, "%.2f", d);
	}

	/** A JSON row from key/value pairs: every scalar a string (doubles as money), null as "". */
	static Map<String, Object> m(Object... kv) {
		Map<String, Object> r = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) {
			Object v = kv[i + 1];
			r.put((String) kv[i], v == null ? "" : v instanceof Double ? money((Double) v)
					: v instanceof Number ? String.valueOf(v) : v);
		}
		return r;
	}
}
