package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import apistub.ApiServer.Account;
import apistub.ApiServer.Req;
import apistub.Store.Car;
import apistub.Store.Day;
import apistub.Store.Done;
import apistub.Store.OwnOrder;

import static apistub.Store.m;
import static apistub.Store.no;
import static apistub.Store.num;

/**
 * Part of the stand-in for the app's backend (see ApiServer): the catalogue, car and fleet search and
 * detail, owners publishing, editing and deleting cars and fleets (approved when published), and the
 * owners' schedules.
 */
final class CarApi {
	private static final Pattern PLACE = Pattern.compile("(?:[^省]*省)?([^市]*市)?([^区县]*[区县])?");
	private final ApiServer server;
	private final Store s;

	CarApi(ApiServer server) {
		this.server = server;
		this.s = server.store;
	}

	/** Answers fn, or null when fn is not one of these. */
	Object call(String fn, Req r, Account me) {
		switch (fn) {
			case "pub_carParameter":
				return parameters(r.get("mode").equals("1"));
			case "get_carList":
			case "get_carsList":
				return s.page(search(r, fn.equals("get_carList") ? "car" : "cars"), r.get("page"));
			case "get_carInfo":
				return detail(s.listed(r.get("carid"), "car"));
			case "get_carsInfo":
				return detail(s.listed(r.get("carid"), "cars"));
			case "own_getmycarinfo":
				return detail(s.listed(s.mine(me, r.get("carid")).id, r.get("cartype")));
			case "get_sertoprice": {
				Car c = s.listed(r.get("carid"), r.get("protype").equals("2") ? "cars" : "car");
				String date = Store.day(r.get("serdate"));
				if (date.isEmpty()) {
					throw no("请选择服务日期");
				}
				return m("price", s.memPrice(c), "service", s.free(c, date) ? "1" : "0");
			}
			case "sub_mycarinfo":
			case "alter_mycar":
				return saveCar(r, me, fn.equals("sub_mycarinfo"));
			case "sub_mycarsinfo":
			case "alter_mycars":
				return saveFleet(r, me, fn.equals("sub_mycarsinfo"));
			case "get_mycarslist": {
				List<Object> rows = new ArrayList<>();
				for (Car c : s.cars.values()) {
					if (c.owner.equals(me.uid) && !c.deleted && c.kind.equals(kind(r.get("carmode")))) {
						rows.add(0, mine(c));
					}
				}
				return rows;
			}
			case "del_mycars":
				return delete(s.listed(s.mine(me, r.get("carid")).id, r.get("cartype")));
			case "get_ownerholiday":
				return days(s.listed(s.mine(me, r.get("carid")).id, kind(r.get("carmode"))));
			case "add_ownerholiday":
			case "del_ownerholiday":
				return markDay(r, me, fn.equals("add_ownerholiday"));
			default:
				return null;
		}
	}

	private static String kind(String carmode) {
		return carmode.equals("2") ? "cars" : "car";
	}

	private static boolean given(String v) {
		return !v.isEmpty() && !v.equals("0");
	}

	/** The option lists; mode "1" (search) puts a "不限" entry (id "0") first and "全部" models in each brand. */
	private Object parameters(boolean search) {
		Map<String, Object> out = m();
		String[][] lists = {{"price", "between"}, {"type", "type_name"}, {"color", "color_name"}, {"cate", "cate_name"}};
		for (String[] l : lists) {
			JsonArray a = new JsonArray();
			if (search) {
				JsonObject any = new JsonObject();
				any.addProperty("id", "0");
				any.addProperty(l[1], "不限");
				a.add(any);
			}
			a.addAll(s.seed.getAsJsonArray(l[0]));
			out.put(l[0], a);
		}
		JsonArray brands = new JsonArray();
		for (JsonElement e : s.seed.getAsJsonArray("brandList")) {
			JsonObject b = e.getAsJsonObject().deepCopy();
			JsonArray child = new JsonArray();
			if (search) {
				JsonObject all = new JsonObject();
				all.addProperty("id", "0");
				all.addProperty("models", "全部");
				child.add(all);
			}
			child.addAll(b.getAsJsonArray("child"));
			b.add("child", child);
			brands.add(b);
		}
		out.put("brandList", brands);
		out.put("carfrom", s.seed.getAsJsonArray("carfrom"));
		return out;
	}

	/** Listed cars or fleets matching the filters ("" and "0" mean any), newest first. */
	private List<Object> search(Req r, String kind) {
		List<Object> rows = new ArrayList<>();
		JsonObject price = given(r.get("priceid")) ? s.cat("price", r.get("priceid")) : null;
		for (Car c : s.cars.values()) {
			double p = s.memPrice(c);
			String stop = price == null ? "" : price.get("stop").getAsString();
			boolean fits = !c.deleted && c.kind.equals(kind)
					&& (price == null || p >= num(price.get("start").getAsString()) && (stop.isEmpty() || p < num(stop)))
					&& (!kind.equals("car") || !given(r.get("typeid")) || c.typeIds.contains(r.get("typeid")))
					&& (!given(r.get("brandid")) || r.get("brandid").equals(s.catName("model", c.modelsId, "brand_id")))
					&& (!given(r.get("modelid")) || r.get("modelid").equals(c.modelsId))
					&& (!given(r.get("colorid")) || r.get("colorid").equals(c.colorId))
					&& (!given(r.get("cateid")) || r.get("cateid").equals(c.cateId));
			if (fits) {
				rows.add(0, row(c));
			}
		}
		return rows;
	}

	/** A search row: a self car, or a fleet with its main and vice cars. */
	Map<String, Object> row(Car c) {
		if (c.kind.equals("car")) {
			return m("id", c.id, "picture_path", s.pic(c), "title", s.brand(c.modelsId) + " " + s.models(c.modelsId),
					"brand", s.brand(c.modelsId), "models", s.models(c.modelsId), "color_name", s.color(c.colorId),
					"cate_name", s.cate(c.cateId), "child", s.typeNames(c), "price", s.memPrice(c));
		}
		return m("id", c.id, "title_pic", s.pic(c), "main_brand_name", s.brand(c.modelsId), "main_models_name",
				s.models(c.modelsId), "main_color_name", s.color(c.colorId), "main_cate_name", s.cate(c.cateId),
				"vice_brand_name", s.brand(c.viceModelsId), "vice_models_name", s.models(c.viceModelsId),
				"vice_color_name", s.color(c.viceColorId), "vice_cate_name", s.cate(c.viceCateId), "price",
				s.memPrice(c));
	}

	private Map<String, Object> detail(Car c) {
		Map<String, Object> d = row(c);
		Matcher place = PLACE.matcher(c.location);
		place.lookingAt();
		d.putAll(m("picture_path", s.pic(c), "title_pic", s.pic(c), "pictureList", s.picUrls(c), "type_name",
				s.typeNames(c), "my_price", c.price, "remark", c.remark, "remarkUrl", "", "location", c.location,
				"car_city", place.group(1), "car_district", place.group(2), "service", "1"));
		return d;
	}

	/** An owner's own row (get_mycarslist), with the ids the edit forms send back. */
	private Map<String, Object> mine(Car c) {
		List<Object> pics = new ArrayList<>();
		for (String[] p : c.pics) {
			pics.add(m("imageId", p[0], "imagePath", p[1]));
		}
		Map<String, Object> row = m("id", c.id, "title_pic", s.pic(c), "my_price", c.price, "owner_price", c.price,
				"car_location", c.location, "latitude", c.lat, "longitude", c.lng, "remark", c.remark, "picture", pics);
		if (c.kind.equals("car")) {
			row.putAll(m("title", s.brand(c.modelsId) + " " + s.models(c.modelsId), "brand", s.brand(c.modelsId),
					"models", s.models(c.modelsId), "models_id", c.modelsId, "color_name", s.color(c.colorId),
					"color_id", c.colorId, "cate_name", s.cate(c.cateId), "cate_id", c.cateId, "child", s.typeNames(c),
					"child_id", c.typeIds, "virify", "1", "car_num", c.carNum, "buy_date", c.buyDate, "buy_price",
					c.buyPrice, "car_license", c.license));
		} else {
			row.putAll(m("main_brand", s.brand(c.modelsId), "main_models", s.models(c.modelsId), "main_models_id",
					c.modelsId, "main_color_name", s.color(c.colorId), "main_color_id", c.colorId, "main_cate_name",
					s.cate(c.cateId), "main_cate_id", c.cateId, "vice_brand", s.brand(c.viceModelsId), "vice_models",
					s.models(c.viceModelsId), "vice_models_id", c.viceModelsId, "vice_color_name", s.color(c.viceColorId),
					"vice_color_id", c.viceColorId, "vice_cate_name", s.cate(c.viceCateId), "vice_cate_id", c.viceCateId,
					"verify", "1"));
		}
		return row;
	}

	/** Publishes (approved at once) or edits a self car. */
	private Object saveCar(Req r, Account me, boolean create) {
		Car c = create ? new Car() : s.listed(s.mine(me, r.get("carid")).id, "car");
		List<String> types = new ArrayList<>(Arrays.asList(r.get("typeid").split(",")));
		types.remove("");
		for (String t : types) {
			check(s.cat("type", t) != null, "请选择车辆用途");
		}
		check(r.get("carnum").length() >= 7, "请输入正确的车牌号");
		check(s.cat("model", r.get("modelsid")) != null, "请选择品牌型号");
		check(s.cat("color", r.get("colorid")) != null, "请选择颜色");
		check(s.cat("cate", r.get("cateid")) != null, "请选择车型");
		check(!types.isEmpty(), "请选择车辆用途");
		check(!create || r.files.containsKey("license"), "请上传行驶证照片");
		common(r, c, create);
		c.carNum = r.get("carnum");
		c.buyDate = r.get("buyDate");
		c.buyPrice = r.get("buy_price");
		c.modelsId = r.get("modelsid");
		c.colorId = r.get("colorid");
		c.cateId = r.get("cateid");
		c.typeIds = types;
		if (r.files.containsKey("license")) {
			c.license = server.upload(r, "license");
		}
		return publish(c, me, create, "car");
	}

	/** Publishes (approved at once) or edits a fleet: one main car and five vice cars. */
	private Object saveFleet(Req r, Account me, boolean create) {
		Car c = create ? new Car() : s.listed(s.mine(me, r.get("carsid")).id, "cars");
		check(s.cat("model", r.get("mainmodelsid")) != null, "请选择主车品牌型号");
		check(s.cat("color", r.get("maincolorid")) != null, "请选择主车颜色");
		check(s.cat("cate", r.get("maincateid")) != null, "请选择主车车型");
		check(s.cat("model", r.get("vicemodelsid")) != null, "请选择副车品牌型号");
		check(s.cat("color", r.get("vicecolorid")) != null, "请选择副车颜色");
		check(s.cat("cate", r.get("vicecateid")) != null, "请选择副车车型");
		check(!r.get("remark").isEmpty(), "请输入车队介绍");
		common(r, c, create);
		c.modelsId = r.get("mainmodelsid");
		c.colorId = r.get("maincolorid");
		c.cateId = r.get("maincateid");
		c.viceModelsId = r.get("vicemodelsid");
		c.viceColorId = r.get("vicecolorid");
		c.viceCateId = r.get("vicecateid");
		return publish(c, me, create, "cars");
	}

	private static void check(boolean ok, String message) {
		if (!ok) {
			throw no(message);
		}
	}

	/** Price, place, remark and pictures: alter_img ids are dropped, picN goes to position N. */
	private void common(Req r, Car c, boolean create) {
		check(num(r.get("myprice")) > 0, "请输入接单价格");
		check(!r.get("location").isEmpty(), "请选择车辆位置");
		for (int n = 1; n <= 4; n++) {
			check(!create || r.files.containsKey("pic" + n), "请上传4张照片");
		}
		c.price = num(r.get("myprice"));
		c.location = r.get("location");
		c.lat = r.get("latitude");
		c.lng = r.get("longitude");
		c.remark = r.get("remark");
		List<String> removed = Arrays.asList(r.get("alter_img").split(","));
		for (Iterator<String[]> i = c.pics.iterator(); i.hasNext(); ) {
			if (removed.contains(i.next()[0])) {
				i.remove();
			}
		}
		for (int n = 1; n <= 4; n++) {
			if (r.files.containsKey("pic" + n)) {
				c.pics.add(Math.min(n - 1, c.pics.size()), new String[]{s.id(), server.upload(r, "pic" + n)});
			}
		}
	}

	/** A new car or fleet is approved at once; an owner's first one brings a red packet. */
	private Object publish(Car c, Account me, boolean create, String kind) {
		if (create) {
			boolean first = true;
			for (Car other : s.cars.values()) {
				first &= !other.owner.equals(me.uid);
			}
			c.id = s.id();
			c.owner = me.uid;
			c.kind = kind;
			s.cars.put(c.id, c);
			double red = s.setNum("red_first_car");
			if (first && red > 0) {
				s.record(s.reds, me.uid, "red_sum", red, "remark", "首次发布车辆红包");
				s.fund(me, red, "婚车红包");
			}
		}
		return new Done("保存成功", m("id", c.id));
	}

	private Object delete(Car c) {
		for (OwnOrder o : s.own.values()) {
			check(!c.id.equals(o.carId) || server.orderApi.ownMode(o) != 1, "该车辆有进行中的订单，不能删除");
		}
		c.deleted = true;
		for (Iterator<Store.Cart> i = s.carts.values().iterator(); i.hasNext(); ) {
			if (i.next().proid.equals(c.id)) {
				i.remove();
			}
		}
		return new Done("删除成功", m());
	}

	private Object days(Car c) {
		List<Day> days = new ArrayList<>();
		for (Day d : s.days) {
			if (d.carId.equals(c.id)) {
				days.add(d);
			}
		}
		Collections.sort(days, new Comparator<Day>() {
			@Override
			public int compare(Day a, Day b) {
				return a.date.compareTo(b.date);
			}
		});
		List<Object> rows = new ArrayList<>();
		for (Day d : days) {
			String[] ymd = d.date.split("-");
			rows.add(m("id", d.id, "holiday_year", ymd[0], "month", Integer.parseInt(ymd[1]), "days",
					Integer.parseInt(ymd[2]), "workday", d.workday, "holiday_date", d.date));
		}
		return rows;
	}

	/** Marks a busy day (workday "0") or frees it; a day booked by an order can't be freed. */
	private Object markDay(Req r, Account me, boolean add) {
		Car c = s.listed(s.mine(me, r.get("carid")).id, kind(r.get("carmode")));
		String date = Store.day(r.get("holidate"));
		check(!date.isEmpty(), "日期格式有误");
		Day d = s.dayOf(c.id, date);
		if (add) {
			check(date.compareTo(s.today()) >= 0, "不能标记已过去的日期");
			check(d == null, "该日期已标记");
			s.addDay(c.id, date, "0", null);
		} else {
			check(d != null, "该日期未标记");
			check(d.workday.equals("0"), "该日期已有订单，不能取消");
			s.days.remove(d);
		}
		return new Done("设置成功", m());
	}
}
