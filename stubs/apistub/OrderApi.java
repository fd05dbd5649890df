package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import apistub.ApiServer.Account;
import apistub.ApiServer.Req;
import apistub.Store.Car;
import apistub.Store.Cart;
import apistub.Store.Day;
import apistub.Store.Done;
import apistub.Store.Line;
import apistub.Store.Offer;
import apistub.Store.Order;
import apistub.Store.OwnOrder;

import static apistub.Store.API;
import static apistub.Store.m;
import static apistub.Store.no;
import static apistub.Store.num;

/**
 * Part of the stand-in for the app's backend (see ApiServer): the member's cart and orders (a draft,
 * its route and surcharge, submitting it opens the offers at once), comments, the owners' orders
 * (grab a car offer, accept a fleet order, cancel) and the WeChat prepay, which no request marks
 * paid: only WeChat Pay's notice does (paid, which the tests alone call). Order states follow the
 * server's clock: past the wedding day an order is completed when all its cars were matched, else
 * expired.
 */
final class OrderApi {
	private final ApiServer server;
	private final Store s;

	OrderApi(ApiServer server) {
		this.server = server;
		this.s = server.store;
	}

	/** Answers fn, or null when fn is not one of these. */
	Object call(String fn, Req r, Account me) {
		switch (fn) {
			case "add_spcart":
				return addCart(r, me);
			case "get_spcart": {
				List<Object> rows = new ArrayList<>();
				for (Cart c : s.carts.values()) {
					if (c.uid.equals(me.uid)) {
						Car car = s.cars.get(c.proid);
						Map<String, Object> row = server.carApi.row(car);
						row.putAll(m("id", c.id, "proid", c.proid, "pro_type", c.protype, "pro_cartype", c.cartype,
								"picture_path", s.pic(car), "pro_num", c.num, "one_price", s.memPrice(car), "weddate", c.weddate));
						rows.add(0, row);
					}
				}
				return rows;
			}
			case "minus_spcart":
			case "plus_spcart": {
				Cart c = cart(me, r.get("shipid"));
				int step = Math.max(1, (int) num(r.get("num"))) * (fn.equals("plus_spcart") ? 1 : -1);
				check(c.num + step >= 1, "数量不能少于1");
				check(c.protype.equals("car"), "套餐数量不能修改");
				c.num += step;
				return m("pro_num", c.num);
			}
			case "del_spcart":
				s.carts.remove(cart(me, r.get("shopcarid")).id);
				return new Done("删除成功", m());
			case "add_morder":
				return draft(r, me);
			case "add_morderwedinfo":
				return route(r, me);
			case "add_suborder":
				return submit(r, me);
			case "get_memorderlist": {
				List<Object> rows = new ArrayList<>();
				for (Order o : s.orders.values()) {
					if (o.uid.equals(me.uid) && o.submitted && String.valueOf(mode(o)).equals(r.get("mode"))) {
						rows.add(0, orderRow(o));
					}
				}
				return s.page(rows, r.get("page"));
			}
			case "get_memorderinfo":
				return detail(order(me, r.get("orderid")));
			case "mem_cancelmyorder":
				return cancel(r, me);
			case "mem_startevaluate": {
				Order o = order(me, r.get("orderid"));
				check(mode(o) == 2, "订单未完成，暂不能评价");
				check(!o.evaluated, "该订单已评价");
				List<Object> rows = new ArrayList<>();
				for (OwnOrder w : owns(o, true)) {
					Map<String, Object> row = m();
					row.putAll(line(o, w.lineId).row);
					row.putAll(m("id", w.carId, "num", w.kind.equals("car") ? "1" : row.get("num")));
					rows.add(row);
				}
				return m("order_no", o.no, "product", rows);
			}
			case "mem_subevaluate":
				return evaluate(r, me);
			case "mem_evaluatelist":
			case "own_getmycarevaluate": {
				if (fn.startsWith("own")) {
					s.mine(me, r.get("carid"));
				}
				List<Object> rows = new ArrayList<>();
				for (Map<String, Object> c : s.comments) {
					if (c.get("car_id").equals(r.get("carid"))) {
						rows.add(0, c);
					}
				}
				return rows;
			}
			case "mem_myevaluatelist":
				return Store.mineOf(s.comments, me.uid);
			case "own_myorderlist": {
				List<Object> rows = new ArrayList<>();
				for (OwnOrder w : s.own.values()) {
					if (w.owner.equals(me.uid) && String.valueOf(ownMode(w)).equals(r.get("mode"))) {
						rows.add(0, ownRow(w));
					}
				}
				return s.page(rows, r.get("page"));
			}
			case "own_myorderinfo":
				return ownDetail(own(me, r.get("ownorderid")));
			case "own_cancelorder":
				return ownCancel(r, me);
			case "own_ordertaking":
				return grab(r.get("pushid"), me);
			case "own_ordertakingcars":
				return accept(r.get("pushid"), me);
			case "pay_wx":
				return prepay(r, me);
			default:
				return null;
		}
	}

	private static void check(boolean ok, String message) {
		if (!ok) {
			throw no(message);
		}
	}

	// ---- states

	private long seconds() {
		return s.now() / 1000;
	}

	/** The own orders of a member order; matchedOnly: accepted and not cancelled. */
	private List<OwnOrder> owns(Order o, boolean matchedOnly) {
		List<OwnOrder> l = new ArrayList<>();
		for (OwnOrder w : s.own.values()) {
			if (w.orderId.equals(o.id) && (!matchedOnly || w.mate && !w.cancelled)) {
				l.add(w);
			}
		}
		return l;
	}

	private boolean matched(Order o) {
		int units = 0, need = 0;
		for (Line l : o.lines) {
			need += l.num;
		}
		for (OwnOrder w : owns(o, true)) {
			units += w.kind.equals("car") ? 1 : line(o, w.lineId).num;
		}
		return units >= need;
	}

	/** 1 in progress, 2 completed, 3 cancelled, 4 expired (unmatched past the day, or a fleet order not accepted in time). */
	int mode(Order o) {
		if (o.cancelled) {
			return 3;
		}
		boolean matched = matched(o);
		if (o.wedDate.compareTo(s.today()) < 0) {
			return matched ? 2 : 4;
		}
		for (OwnOrder w : owns(o, false)) {
			if (!matched && w.kind.equals("cars") && !w.mate && !w.cancelled && seconds() > w.timeOut) {
				return 4;
			}
		}
		return 1;
	}

	int ownMode(OwnOrder w) {
		int m = mode(s.orders.get(w.orderId));
		if (w.cancelled || m == 3) {
			return 3;
		}
		return !w.mate && (seconds() > w.timeOut || m != 1) ? 4 : m;
	}

	// ---- lookups

	private Cart cart(Account me, String id) {
		Cart c = s.carts.get(id);
		check(c != null && c.uid.equals(me.uid), "购物车商品不存在");
		return c;
	}

	private Order order(Account me, String id) {
		Order o = s.orders.get(id);
		check(o != null && o.uid.equals(me.uid), "订单不存在");
		return o;
	}

	private OwnOrder own(Account me, String id) {
		OwnOrder w = s.own.get(id);
		check(w != null && w.owner.equals(me.uid), "订单不存在");
		return w;
	}

	private static Line line(Order o, String id) {
		for (Line l : o.lines) {
			if (l.id.equals(id)) {
				return l;
			}
		}
		return null;
	}

	private double amount(Order o) {
		return o.carPrice + o.overPrice + o.flowerPrice;
	}

	private double earnest(Order o) {
		double bili = s.setNum("bili");
		return bili > 0 ? Math.round(amount(o) * bili) / 100.0 : amount(o);
	}

	// ---- cart and order flow

	private Object addCart(Req r, Account me) {
		String kind = r.get("protype").equals("cars") ? "cars" : "car", date = Store.day(r.get("weddate"));
		Car car = s.listed(r.get("proid"), kind);
		String type = kind.equals("car") ? r.get("cartype") : "";
		check(!date.isEmpty(), "请选择服务日期");
		check(kind.equals("cars") || s.typeNames(car).contains(type), "请选择车辆用途");
		check(s.free(car, date), "该车辆所选日期不可预约");
		for (Cart c : s.carts.values()) {
			if (c.uid.equals(me.uid) && c.proid.equals(car.id) && c.cartype.equals(type) && c.weddate.equals(date)) {
				c.num += kind.equals("car") ? Math.max(1, (int) num(r.get("pronum"))) : 0;
				return new Done("加入成功", m());
			}
		}
		Cart c = new Cart();
		c.id = s.id();
		c.uid = me.uid;
		c.proid = car.id;
		c.protype = kind;
		c.cartype = type;
		c.weddate = date;
		c.num = kind.equals("car") ? Math.max(1, (int) num(r.get("pronum"))) : 1;
		s.carts.put(c.id, c);
		return new Done("加入成功", m());
	}

	/** A draft order from one product (subType "1") or from cart ids of one wedding date (subType "2"). */
	private Object draft(Req r, Account me) {
		List<Cart> items = new ArrayList<>();
		if (r.get("subType").equals("2")) {
			for (String id : r.get("proid").split(",")) {
				items.add(cart(me, id));
			}
		} else {
			Cart c = new Cart();
			c.proid = r.get("proid");
			c.protype = r.get("protype").equals("cars") ? "cars" : "car";
			c.cartype = c.protype.equals("car") ? r.get("cartype") : "";
			c.weddate = Store.day(r.get("weddate"));
			c.num = 1;
			check(!c.weddate.isEmpty(), "请选择服务日期");
			check(c.protype.equals("cars") || s.typeNames(s.listed(c.proid, "car")).contains(c.cartype), "请选择车辆用途");
			items.add(c);
		}
		Order o = new Order();
		o.wedDate = items.get(0).weddate;
		for (Cart c : items) {
			Car car = s.listed(c.proid, c.protype);
			check(c.weddate.equals(o.wedDate), "请选择同一婚期的车辆");
			check(s.free(car, o.wedDate), "所选车辆在" + o.wedDate + "不可预约");
			Line l = new Line();
			l.id = s.id();
			l.kind = c.protype;
			l.carId = car.id;
			l.type = c.cartype;
			l.num = c.num;
			l.memPrice = s.memPrice(car);
			l.ownPrice = car.price;
			l.row = m("id", l.id, "product_type", l.kind, "pro_type", l.kind, "proType", l.kind, "cars_id", car.id,
					"owner_id", car.owner, "wed_date", o.wedDate, "num", l.num, "new_mem_price", l.memPrice,
					"org_mem_price", l.memPrice, "picture_path", s.pic(car), "type", l.type, "models",
					s.brand(car.modelsId) + " " + s.models(car.modelsId), "color", s.color(car.colorId), "cate",
					s.cate(car.cateId));
			if (l.kind.equals("cars")) {
				l.row.putAll(m("main_brand", s.brand(car.modelsId), "main_models", s.models(car.modelsId), "main_color",
						s.color(car.colorId), "main_cate", s.cate(car.cateId), "vice_brand", s.brand(car.viceModelsId),
						"vice_models", s.models(car.viceModelsId), "vice_color", s.color(car.viceColorId), "vice_cate",
						s.cate(car.viceCateId)));
			}
			o.lines.add(l);
			o.carPrice += l.memPrice * l.num;
		}
		o.id = s.id();
		o.no = "WC" + s.today().replace("-", "") + o.id;
		o.uid = me.uid;
		o.created = s.time();
		o.shopcartids = r.get("subType").equals("2") ? r.get("proid") : "";
		s.orders.put(o.id, o);
		return m("order", info(o), "product", rows(o), "bili", s.set("bili"), "overdistance", s.set("overdistance"),
				"overtime", s.set("overtime"), "flower", s.seed.getAsJsonArray("flower"), "shopcartids", o.shopcartids,
				"xieyiurl", API + "/xieyi/orderid/" + o.id);
	}

	private Order draftOf(Account me, String id) {
		Order o = order(me, id);
		check(!o.submitted, "订单已提交");
		return o;
	}

	/** The wedding route; the surcharge for distance and time beyond the base allowance. */
	private Object route(Req r, Account me) {
		Order o = draftOf(me, r.get("orderid"));
		check(!r.get("gathersite").isEmpty(), "请选择集合地点");
		check(!r.get("jqsite").isEmpty(), "请选择接亲地点");
		check(!r.get("hotelsite").isEmpty(), "请选择酒店地点");
		Map<String, Object> route = m("id", o.id, "order_id", o.id, "gather_time", r.get("gathertime"));
		for (String p : new String[]{"gather", "jq", "back", "outer", "hotel"}) {
			String[] ll = (r.get(p + "tude") + ",,").split(",", -1);
			String site = r.get(p.equals("gather") ? "gathersite" : p + "site");
			route.putAll(m(p + "_site", site, p + "_latitude", ll[0].trim(), p + "_longitude", ll[1].trim()));
		}
		double km = num(r.get("pre_distance")), minutes = num(r.get("use_car_time"));
		double overDistance = Math.max(0, Math.ceil(km - s.setNum("base_km"))) * s.setNum("overdistance");
		double overTime = Math.max(0, Math.ceil(minutes / 60 - s.setNum("base_hours"))) * s.setNum("overtime");
		route.putAll(m("pre_arrive_time", r.get("pre_arrive_time"), "pre_distance", r.get("pre_distance"),
				"use_car_time", String.valueOf((long) minutes), "over_distance_price", overDistance, "over_time_price",
				overTime, "is_bian", r.get("is_bian").equals("1") ? "1" : "0"));
		o.route = route;
		o.overPrice = overDistance + overTime;
		return m("over_price", o.overPrice);
	}

	/** Submits a draft: the cart items go, and the offers open at once (paid deposit or not). */
	private Object submit(Req r, Account me) {
		Order o = draftOf(me, r.get("orderid"));
		JsonObject flower = r.get("flowerId").isEmpty() ? null : s.flower(r.get("flowerId"));
		check(!o.route.isEmpty(), "请先填写接亲路线");
		check(!r.get("order_username").isEmpty() && !r.get("order_userphone").isEmpty(), "请填写联系人");
		check(!r.get("hotelname").isEmpty(), "请填写酒店名称");
		check(r.get("protocol").equals("1"), "请先同意婚车租赁协议");
		check(flower != null || r.get("flowerId").isEmpty(), "所选花艺不存在");
		check(o.wedDate.compareTo(s.today()) >= 0, "婚期已过，请重新选择");
		for (Line l : o.lines) {
			check(l.kind.equals("car") || s.free(s.cars.get(l.carId), o.wedDate), "所选车队在" + o.wedDate + "不可预约");
		}
		o.flowerId = r.get("flowerId");
		o.flowerPrice = flower == null ? 0 : num(flower.get("price").getAsString());
		o.hotel = r.get("hotelname");
		o.username = r.get("order_username");
		o.userphone = r.get("order_userphone");
		o.remark = r.get("remark");
		o.created = s.time();
		o.submitted = true;
		for (String id : r.get("shopcarsids").split(",")) {
			Cart c = s.carts.get(id);
			if (c != null && c.uid.equals(me.uid)) {
				s.carts.remove(id);
			}
		}
		s.message(me.uid, "您的订单" + o.no + "已提交，正在为您匹配婚车。");
		for (Line l : o.lines) {
			if (l.kind.equals("cars")) {
				Car fleet = s.cars.get(l.carId);
				OwnOrder w = newOwn(o, l, fleet.owner, fleet.id);
				w.timeOut = seconds() + (long) s.setNum("accept_minutes") * 60;
				s.message(fleet.owner, "您有新的车队订单待接单：" + o.wedDate + " " + o.hotel);
				s.push(fleet.owner, notice(o, l, "cars", w.id, fleet.owner));
			} else {
				Offer f = new Offer();
				f.id = s.id();
				f.orderId = o.id;
				f.lineId = l.id;
				f.left = l.num;
				s.offers.put(f.id, f);
				offer(o, l, f);
			}
		}
		return new Done("提交订单成功", m("order_no", o.no));
	}

	/** Tells every owner with a fitting free car (same model, that usage) who has not taken it yet. */
	private void offer(Order o, Line l, Offer f) {
		Set<String> owners = new LinkedHashSet<>();
		for (Car c : s.cars.values()) {
			if (!f.takers.contains(c.owner) && fitting(c.owner, l, o.wedDate) != null) {
				owners.add(c.owner);
			}
		}
		for (String owner : owners) {
			s.message(owner, "您有新的抢单：" + l.row.get("models") + " " + l.type + "，" + o.wedDate);
			s.push(owner, notice(o, l, "car", f.id, owner));
		}
	}

	private Car fitting(String owner, Line l, String date) {
		Car want = s.cars.get(l.carId);
		for (Car c : s.cars.values()) {
			if (c.owner.equals(owner) && c.kind.equals("car") && c.modelsId.equals(want.modelsId)
					&& c.typeIds.contains(s.typeId(l.type)) && s.free(c, date)) {
				return c;
			}
		}
		return null;
	}

	/** The push (NotificationBean) for an offer ("car") or a fleet order ("cars"). */
	private Map<String, Object> notice(Order o, Line l, String type, String pushId, String owner) {
		boolean car = type.equals("car");
		Map<String, Object> p = l.row;
		return m("push_type", type, "push_id", pushId, "need_car_type", l.type, "need_car", car ? p.get("models") + " "
						+ p.get("color") : "", "need_main_car", car ? "" : p.get("main_brand") + " " + p.get("main_models") + " X1",
				"need_vice_car", car ? "" : p.get("vice_brand") + " " + p.get("vice_models") + " X5", "price", l.ownPrice,
				"wed_date", o.wedDate, "jq_site", o.route.get("jq_site"), "hotel_site", o.route.get("hotel_site"),
				"geter_site", o.route.get("gather_site"), "difference", bondShort(s.accounts.get(owner)), "jqinfo", o.route);
	}

	private double bondShort(Account a) {
		return Math.max(0, s.setNum("bond") - a.bond);
	}

	private OwnOrder newOwn(Order o, Line l, String owner, String carId) {
		OwnOrder w = new OwnOrder();
		w.id = s.id();
		w.no = "OW" + s.today().replace("-", "") + w.id;
		w.orderId = o.id;
		w.lineId = l.id;
		w.owner = owner;
		w.kind = l.kind;
		w.carId = carId;
		w.price = l.ownPrice;
		w.created = s.time();
		s.own.put(w.id, w);
		return w;
	}

	/** Books the day for an accepted own order and tells the member. */
	private Done matchedBy(OwnOrder w, String message) {
		Order o = s.orders.get(w.orderId);
		w.mate = true;
		w.mateTime = s.time();
		s.addDay(w.carId, o.wedDate, "1", w.id);
		s.message(o.uid, matched(o) ? "您的订单" + o.no + "婚车已全部匹配成功。" : "您的订单" + o.no + "已有车主接单。");
		return new Done(message, m("code", "0", "owner_order_id", w.id));
	}

	/** Grabs one unit of a car offer: first come, first served. */
	private Object grab(String pushId, Account me) {
		Offer f = s.offers.get(pushId);
		check(f != null, "订单不存在");
		Order o = s.orders.get(f.orderId);
		check(mode(o) == 1, "订单已取消或已过期");
		if (f.left <= 0) {
			return new Done("订单已被抢走", m("code", "2", "owner_order_id", ""));
		}
		check(!f.takers.contains(me.uid), "您已抢过该订单");
		Line l = line(o, f.lineId);
		Car car = fitting(me.uid, l, o.wedDate);
		check(car != null, "您没有符合条件的空闲车辆");
		if (bondShort(me) > 0) {
			return new Done("请先缴纳保证金", m("code", "1", "owner_order_id", ""));
		}
		f.left--;
		f.takers.add(me.uid);
		return matchedBy(newOwn(o, l, me.uid, car.id), "抢单成功");
	}

	/** Accepts a fleet order before its time runs out. */
	private Object accept(String pushId, Account me) {
		OwnOrder w = own(me, pushId);
		Order o = s.orders.get(w.orderId);
		check(w.kind.equals("cars"), "订单不存在");
		check(!w.cancelled && !o.cancelled, "订单已取消");
		check(!w.mate, "您已接过该订单");
		check(ownMode(w) == 1, "订单已过期");
		check(s.free(s.cars.get(w.carId), o.wedDate), "车队在" + o.wedDate + "已有安排");
		if (bondShort(me) > 0) {
			return new Done("请先缴纳保证金", m("code", "1", "owner_order_id", ""));
		}
		return matchedBy(w, "接单成功");
	}

	private void freeDay(OwnOrder w) {
		for (Day d : new ArrayList<>(s.days)) {
			if (w.id.equals(d.ownOrderId)) {
				s.days.remove(d);
			}
		}
	}

	private Object cancel(Req r, Account me) {
		Order o = order(me, r.get("orderid"));
		check(o.submitted && mode(o) == 1, "订单当前不能取消");
		check(!r.get("cancelcause").isEmpty(), "请选择取消原因");
		o.cancelled = true;
		o.cause = r.get("cancelcause");
		for (OwnOrder w : owns(o, false)) {
			freeDay(w);
			if (!w.cancelled) {
				s.message(w.owner, "订单" + o.no + "已被客户取消。");
			}
		}
		s.message(me.uid, "您的订单" + o.no + "已取消。");
		return new Done("取消成功", m());
	}

	/** An owner withdraws: the day is freed and a car unit goes back on offer. */
	private Object ownCancel(Req r, Account me) {
		OwnOrder w = own(me, r.get("ownorderid"));
		Order o = s.orders.get(w.orderId);
		check(ownMode(w) == 1, "订单当前不能取消");
		check(!r.get("cancelcause").isEmpty(), "请选择取消原因");
		w.cancelled = true;
		w.cause = r.get("cancelcause");
		freeDay(w);
		for (Offer f : s.offers.values()) {
			if (f.lineId.equals(w.lineId) && w.mate) {
				f.left++;
				offer(o, line(o, w.lineId), f);
			}
		}
		s.message(o.uid, "您的订单" + o.no + "有车主取消接单，正在为您重新匹配。");
		return new Done("取消成功", m());
	}

	private Object evaluate(Req r, Account me) {
		JsonArray rows;
		try {
			rows = JsonParser.parseString(r.get("json")).getAsJsonArray();
		} catch (RuntimeException e) {
			throw no("评价内容有误");
		}
		check(rows.size() > 0, "评价内容有误");
		for (JsonElement e : rows) {
			JsonObject c = e.getAsJsonObject();
			Order o = order(me, text(c, "orderid"));
			check(mode(o) == 2 && !o.evaluated, "该订单不能评价");
			check(s.cars.containsKey(text(c, "carid")), "车辆不存在");
			check(!text(c, "content").isEmpty(), "请输入评价内容");
		}
		String name = me.name.isEmpty() ? me.phone.substring(0, 3) + "****" + me.phone.substring(7)
				: me.name.substring(0, 1) + "**";
		for (JsonElement e : rows) {
			JsonObject c = e.getAsJsonObject();
			Order o = s.orders.get(text(c, "orderid"));
			Car car = s.cars.get(text(c, "carid"));
			String type = "";
			for (OwnOrder w : owns(o, true)) {
				type = w.carId.equals(car.id) ? line(o, w.lineId).type : type;
			}
			int service = (int) Math.min(5, Math.max(0, num(text(c, "service"))));
			int clean = (int) Math.min(5, Math.max(0, num(text(c, "clean"))));
			Map<String, Object> info = server.carApi.row(car);
			info.putAll(m("brand_name", s.brand(car.modelsId), "models_name", s.models(car.modelsId), "color_name",
					s.color(car.colorId), "cate_name", s.cate(car.cateId), "type_name", type));
			s.record(s.comments, me.uid, "order_id", o.id, "car_id", car.id, "car_type", car.kind, "car_picture",
					s.pic(car), "head_pic", me.headPic, "username", name, "create_time", s.time(), "content",
					text(c, "content"), "service", service, "clean", clean, "synthesize", String.valueOf((service + clean) / 2.0),
					"carinfo", info);
			o.evaluated = true;
		}
		int points = (int) s.setNum("comment_points");
		if (points > 0) {
			me.points += points;
			s.record(s.points, me.uid, "points", points, "mode", "plus", "remark", "评价订单");
		}
		return new Done("评价成功", m());
	}

	private static String text(JsonObject o, String key) {
		return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString().trim() : "";
	}

	/** Records a WeChat prepay for an order's deposit ("1") or balance ("2"), or a recharge trade ("3"). */
	private Object prepay(Req r, Account me) {
		String no = r.get("order_no"), type = r.get("pay_type");
		double amount = -1;
		for (Order o : s.orders.values()) {
			if (o.no.equals(no) && o.uid.equals(me.uid) && o.submitted && !type.equals("3")) {
				check(mode(o) == 1, "订单已取消或已过期");
				check(type.equals("1") || matched(o), "婚车匹配中，暂不能支付尾款");
				amount = type.equals("1") ? earnest(o) : amount(o) - earnest(o);
			}
		}
		for (Map<String, Object> t : s.trades) {
			amount = type.equals("3") && no.equals(t.get("trade_no")) && me.uid.equals(t.get("uid"))
					? num((String) t.get("amount")) : amount;
		}
		check(amount >= 0, "订单不存在");
		// In this stub the prepayid is made up locally and the sign is an MD5 of the pairs in
		// insertion order, which is alphabetical here, with no merchant key. Real WeChat Pay
		// differs in both: the prepayid comes back from its unified order call, and its sign
		// appends "&key=" and the merchant API key to the sorted pairs before the MD5 is taken.
		Map<String, Object> req = m("appid", "wxweddingcar", "noncestr", Long.toHexString(s.now()) + s.id(), "package",
				"Sign=WXPay", "partnerid", "1000000001", "prepayid", "wx" + s.id() + s.today().replace("-", ""),
				"timestamp", seconds());
		StringBuilder sign = new StringBuilder();
		for (Map.Entry<String, Object> e : req.entrySet()) {
			sign.append(sign.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
		}
		try {
			byte[] md5 = MessageDigest.getInstance("MD5").digest(sign.toString().getBytes(StandardCharsets.UTF_8));
			req.put("sign", String.format("%032X", new BigInteger(1, md5)));
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
		s.record(s.prepays, me.uid, "order_no", no, "pay_type", type, "amount", amount, "prepayid", req.get("prepayid"),
				"paid", "0");
		req.putAll(m("order_no", no, "amount", amount));
		return req;
	}

	/**
	 * WeChat Pay's notice that the latest prepay recorded for no (an order or trade number) is paid:
	 * the order's deposit or balance, or the trade, which goes to the bond while the owner is short
	 * of it, else to the balance. Only the tests call it (apistub.WXPayNoticeForTests).
	 */
	void paid(String no) {
		Map<String, Object> prepay = null;
		for (Map<String, Object> p : s.prepays) {
			prepay = no.equals(p.get("order_no")) ? p : prepay;
		}
		if (prepay == null || "1".equals(prepay.get("paid"))) {
			throw new IllegalStateException("no unpaid prepay for " + no);
		}
		prepay.put("paid", "1");
		for (Order o : s.orders.values()) {
			if (o.no.equals(no)) {
				o.earnestPaid |= prepay.get("pay_type").equals("1");
				o.balancePaid |= prepay.get("pay_type").equals("2");
			}
		}
		for (Map<String, Object> t : s.trades) {
			if (no.equals(t.get("trade_no")) && !"1".equals(t.get("paid"))) {
				t.put("paid", "1");
				Account a = s.accounts.get(t.get("uid"));
				double amount = num((String) t.get("amount"));
				if (bondShort(a) > 0) {
					a.bond += amount;
					a.bondFree += amount;
				} else {
					s.fund(a, amount, "余额充值");
				}
			}
		}
	}

	// ---- rows

	private Map<String, Object> info(Order o) {
		return m("id", o.id, "uid", o.uid, "order_no", o.no, "wed_date", o.wedDate, "hotel_name", o.hotel,
				"order_username", o.username, "order_userphone", o.userphone, "car_price", o.carPrice, "over_price",
				o.overPrice, "flower_price", o.flowerPrice, "amount", amount(o), "earnest", earnest(o), "pay_earnest",
				o.earnestPaid ? "1" : "0", "pay_balance", o.balancePaid ? "1" : "0", "is_mate", matched(o) ? "1" : "0",
				"is_affirm", "0", "is_wedinfo", o.route.isEmpty() ? "0" : "1", "is_flower",
				o.flowerId.isEmpty() ? "0" : "1", "is_evaluate", o.evaluated ? "1" : "0", "is_cancel",
				o.cancelled ? "1" : "0", "remark", o.remark, "create_time", o.created, "update_time", o.created);
	}

	private List<Object> rows(Order o) {
		List<Object> l = new ArrayList<>();
		for (Line line : o.lines) {
			l.add(line.row);
		}
		return l;
	}

	private Map<String, Object> orderRow(Order o) {
		Map<String, Object> row = info(o);
		List<Object> cars = new ArrayList<>(), car = new ArrayList<>();
		for (Line l : o.lines) {
			(l.kind.equals("cars") ? cars : car).add(l.row);
		}
		row.putAll(m("rebate", "0", "cars", cars, "car", car));
		return row;
	}

	/** The owner of the main car (主车) or the fleet, else the first owner matched; null before any. */
	private OwnOrder captain(Order o) {
		OwnOrder first = null;
		for (OwnOrder w : owns(o, true)) {
			if (w.kind.equals("cars") || line(o, w.lineId).type.equals("主车")) {
				return w;
			}
			first = first == null ? w : first;
		}
		return first;
	}

	private Map<String, Object> person(OwnOrder w) {
		Account a = s.accounts.get(w.owner);
		return m("name", s.name(a), "phone", a.phone, "car_num", s.cars.get(w.carId).carNum);
	}

	private Map<String, Object> detail(Order o) {
		Map<String, Object> d = m("orderinfo", info(o), "jqinfo", o.route, "orderpro", rows(o), "xieyiurl",
				API + "/xieyi/orderid/" + o.id, "show_status", mode(o));
		OwnOrder captain = captain(o);
		if (captain != null) {
			d.put("carhead", person(captain));
		}
		if (!o.flowerId.isEmpty()) {
			d.put("orderflower", s.flower(o.flowerId));
		}
		return d;
	}

	private Map<String, Object> ownRow(OwnOrder w) {
		Order o = s.orders.get(w.orderId);
		Map<String, Object> l = line(o, w.lineId).row;
		List<Object> cars = new ArrayList<>(), car = new ArrayList<>();
		if (w.kind.equals("cars")) {
			cars.add(l);
		} else {
			Map<String, Object> one = m();
			one.putAll(l);
			one.put("num", "1");
			car.add(one);
		}
		return m("own_order_id", w.id, "own_order_no", w.no, "mem_order_id", o.id, "mem_order_no", o.no, "wed_date",
				o.wedDate, "order_car_type", w.kind, "order_car_id", w.carId, "is_mate", w.mate ? "1" : "0", "now_time",
				seconds(), "time_out", w.timeOut, "mem_pay_earnest", o.earnestPaid ? "1" : "0",
				"mem_pay_balance", o.balancePaid ? "1" : "0", "mem_create_time",
				o.created, "mem_order_amount", amount(o), "new_own_price", w.price, "own_mate_tims", w.mateTime, "cars",
				cars, "car", car);
	}

	private Map<String, Object> ownDetail(OwnOrder w) {
		Order o = s.orders.get(w.orderId);
		Account member = s.accounts.get(o.uid);
		OwnOrder captain = captain(o);
		Map<String, Object> cap = captain == null ? m("name", "", "phone", "", "car_num", "") : person(captain);
		Line main = captain == null ? o.lines.get(0) : line(o, captain.lineId);
		List<Object> vice = new ArrayList<>();
		for (OwnOrder other : owns(o, true)) {
			Account a = s.accounts.get(other.owner);
			Map<String, Object> l = line(o, other.lineId).row;
			if (other.kind.equals("cars")) {
				vice.add(m("models", l.get("vice_brand") + " " + l.get("vice_models") + " X5", "name", s.name(a), "phone", a.phone));
			} else if (other != captain) {
				vice.add(m("models", l.get("models") + " " + l.get("type"), "name", s.name(a), "phone", a.phone));
			}
		}
		Map<String, Object> l = main.row;
		int mode = ownMode(w);
		Map<String, Object> d = m("orderinfo", m("own_order_id", w.id, "own_order_no", w.no, "mem_order_id", o.id,
				"mem_order_no", o.no, "mem_create_time", o.created, "wed_date", o.wedDate, "hotel_name", o.hotel,
				"order_username", o.username, "order_userphone", o.userphone, "order_remark", o.remark, "member_id",
				o.uid, "member_name", s.name(member), "member_phone", member.phone, "main_name", cap.get("name"),
				"main_phone", cap.get("phone"), "own_is_cancel", w.cancelled ? "1" : "0", "own_is_finish",
				mode == 2 ? "1" : "0", "own_is_mate", w.mate ? "1" : "0", "own_mate_tims", w.mateTime, "pay_earnest",
				o.earnestPaid ? "1" : "0", "pay_balance", o.balancePaid ? "1" : "0"), "jqinfo", o.route, "productlist", m("main", m("models", main.kind.equals("cars")
				? l.get("main_brand") + " " + l.get("main_models") + " X1" : l.get("models")), "vice", vice),
				"show_statu", mode, "captain", cap, "member", m("name", o.username, "phone", o.userphone, "car_num", ""));
		if (!o.flowerId.isEmpty()) {
			d.put("flowerinfo", s.flower(o.flowerId));
		}
		return d;
	}
}
