// Stand-in for the ship servers: the AIS JSON services (ais.service.example/xxzx), ship customisation (getcship.aspx), the camera lists of dc.ashx and the aliyun reverse geocoder.
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;
import java.util.stream.Collectors;

class AisEndpoints {
	static List<JsonObject> ships, users, places;
	static JsonObject cameras;
	/** 各用户（userid）定制的船舶 MMSI：加入/取消定制时改变，Cxw!myCustomShip 与 AIS 数据服务器都从这里读 */
	static final Map<String, List<String>> custom = new ConcurrentHashMap<String, List<String>>();

	static void register() throws IOException {
		ships = StubServer.json("ais-ships.json");
		users = StubServer.json("ais-users.json");
		places = StubServer.json("ais-places.json");
		cameras = JsonParser.parseString(StubServer.data("ais-cameras.json")).getAsJsonObject();
		for (JsonObject u : users) {
			custom.put(s(u, "userid"), new CopyOnWriteArrayList<String>(strings(u.getAsJsonArray("custom"))));
		}
		// 用户（userName）的真实姓名、有摄像头的船舶及其摄像头、模块船舶
		StubServer.on("/xxzx/Cbdt!findCxwNormalUser.action", r -> {
			JsonObject u = user(r.param("userName"));
			return u == null ? "{\"result\":0}" : obj("result", 1, "bean", obj("trueName", s(u, "trueName"))).toString();
		});
		StubServer.on("/xxzx/Cbdt!findShipLists.action", r -> {
			JsonArray list = new JsonArray();
			JsonObject u = user(r.param("userName"));
			for (String mmsi : u == null ? new ArrayList<String>() : strings(u.getAsJsonArray("cameraShips"))) {
				JsonArray cams = new JsonArray();
				for (JsonElement e : cameras.getAsJsonArray("cameras")) {
					JsonObject c = e.getAsJsonObject();
					if (s(c, "mmsi").equals(mmsi)) {
						cams.add(obj("cameraId", s(c, "mmsi") + "-" + (cams.size() + 1), "deviceName", s(c, "name"), "deviceState", c.get("state").getAsInt(),
								"rtsp", s(c, "rtsp"), "orgid", c.get("orgid").getAsInt()));
					}
				}
				list.add(obj("SShipListId", list.size() + 1, "shipName", cameraShip(mmsi), "mmsi", mmsi, "sslist", cams));
			}
			return obj("size", list.size(), "list", list).toString();
		});
		StubServer.on("/xxzx/Cbdt!findCxwModuleShips.action", r -> {
			JsonArray list = new JsonArray();
			JsonObject u = user(r.param("userName"));
			for (String mmsi : u == null ? new ArrayList<String>() : strings(u.getAsJsonArray("moduleShips"))) {
				JsonObject sh = ship(mmsi), m = new JsonObject();
				for (String k : new String[] { "id", "mmsi", "cname", "ename", "length", "width", "parent", "shiptype", "speed", "cbbh", "createtime" }) {
					m.add(k, sh.get(k));
				}
				list.add(m);
			}
			return obj("size", list.size(), "list", list).toString();
		});
		StubServer.on("/xxzx/Cbdt!findShipDynamicView.action", r -> {
			JsonObject sh = ship(r.param("mmsi"));
			return sh == null ? "{\"result\":0}" : obj("result", 1, "bean", sh).toString();
		});
		// 定制船舶（x、y 为度×1e6 的整数，键名同 ShipCustomActivity 的 SQL 别名）
		StubServer.on("/xxzx/Cxw!myCustomShip.action", r -> {
			JsonArray list = new JsonArray();
			for (String mmsi : custom.getOrDefault(r.param("userid"), new ArrayList<String>())) {
				JsonObject sh = ship(mmsi);
				list.add(obj("x", e6(sh, "longitude"), "y", e6(sh, "latitude"), "c", s(sh, "hjx"), "s", s(sh, "speed"), "cn", s(sh, "cname"), "en", s(sh, "ename"),
						"w", s(sh, "width"), "l", s(sh, "length"), "mmsi", mmsi, "com", s(sh, "comName"), "dt", s(sh, "createtime")));
			}
			return obj("result", list.size(), "list", list).toString();
		});
		// 船名、英文名或 MMSI 含关键字（不分大小写）的船舶，按页；没有时 result 为 -1
		StubServer.on("/xxzx/Cxw!getShipDynamicViews.action", r -> {
			String key = r.param("key").toUpperCase();
			List<JsonObject> found = where(sh -> (s(sh, "mmsi") + "|" + s(sh, "cname") + "|" + s(sh, "ename")).toUpperCase().contains(key));
			if (found.isEmpty()) {
				return "{\"result\":-1}";
			}
			int size = r.intParam("pageSize", 17), from = Math.min(found.size(), Math.max(0, r.intParam("currentPage", 1) - 1) * size);
			JsonArray list = new JsonArray();
			for (JsonObject sh : found.subList(from, Math.min(found.size(), from + size))) {
				list.add(obj("x", e6(sh, "longitude"), "y", e6(sh, "latitude"), "mmsi", s(sh, "mmsi"), "cn", s(sh, "cname"), "en", s(sh, "ename"),
						"company", s(sh, "comName"), "course", s(sh, "hjx"), "speed", s(sh, "speed"), "time", s(sh, "createtime"),
						"shipWidth", s(sh, "width"), "shipLength", s(sh, "length"), "online", s(sh, "online"), "isfocus", "0"));
			}
			return obj("result", found.size(), "list", list).toString();
		});
		// 海图范围内的船舶：经度 longitude1..longitude2，纬度 latitude2..latitude1（度×1e6）
		StubServer.on("/xxzx/Cxw!findShipByDw.action", r -> {
			JsonArray list = new JsonArray();
			for (JsonObject sh : where(sh -> e6(sh, "longitude") >= r.intParam("longitude1", 0) && e6(sh, "longitude") <= r.intParam("longitude2", 0)
					&& e6(sh, "latitude") >= r.intParam("latitude2", 0) && e6(sh, "latitude") <= r.intParam("latitude1", 0))) {
				list.add(sh);
			}
			return obj("result", list.size(), "list", list).toString();
		});
		// 加入/取消定制（uid、mmsi）
		StubServer.on("/wap/getcship.aspx", r -> {
			List<String> mine = custom.computeIfAbsent(r.param("uid"), k -> new CopyOnWriteArrayList<String>());
			String mmsi = r.param("mmsi");
			if ("addcship".equals(r.param("op"))) {
				boolean ok = ship(mmsi) != null && !mine.contains(mmsi) && mine.add(mmsi);
				return ok ? "{\"result\":1}" : "{\"result\":0,\"msg\":\"" + (ship(mmsi) == null ? "没有该船舶" : "已定制该船舶") + "\"}";
			}
			return "delcship".equals(r.param("op")) ? "{\"result\":" + (mine.remove(mmsi) ? 1 : 0) + "}" : null;
		});
		// 机构与摄像头（www.shipdata.example、www.portal.example），正文不带最外层的大括号
		StubServer.op("GetShipORGList", r -> unbraced(cameras.getAsJsonArray("orgs")));
		StubServer.op("GetShipVideooList", r -> {
			JsonArray table = new JsonArray();
			for (JsonElement e : cameras.getAsJsonArray("cameras")) {
				JsonObject c = e.getAsJsonObject();
				table.add(obj("a", s(c, "orgid"), "b", s(c, "name"), "c", s(c, "rtsp"), "d", s(c, "state")));
			}
			return unbraced(table);
		});
		// 逆地理编码：l=纬度,经度，最近的两个地名
		StubServer.on("/regeocoding", r -> {
			String[] l = r.param("l").split(",");
			double lat = Double.parseDouble(l[0]), lon = Double.parseDouble(l[1]);
			JsonArray list = new JsonArray();
			places.stream().sorted(Comparator.comparingDouble(p -> Math.pow(p.get("lat").getAsDouble() - lat, 2)
					+ Math.pow((p.get("lon").getAsDouble() - lon) * Math.cos(Math.toRadians(lat)), 2))).limit(2)
					.forEach(p -> list.add(obj("admName", s(p, "admName"), "name", s(p, "name"), "addr", s(p, "addr"))));
			return obj("addrList", list).toString();
		});
	}

	static JsonObject user(String userName) {
		return users.stream().filter(u -> s(u, "userName").equals(userName)).findFirst().orElse(null);
	}

	static JsonObject ship(String mmsi) {
		return ships.stream().filter(sh -> s(sh, "mmsi").equals(mmsi)).findFirst().orElse(null);
	}

	static String cameraShip(String mmsi) {
		for (JsonElement e : cameras.getAsJsonArray("cameras")) {
			if (s(e.getAsJsonObject(), "mmsi").equals(mmsi)) {
				return s(e.getAsJsonObject(), "ship");
			}
		}
		return mmsi;
	}

	static List<JsonObject> where(Predicate<JsonObject> p) {
		return ships.stream().filter(p).collect(Collectors.toList());
	}

	static int e6(JsonObject o, String k) {
		return (int) Math.round(o.get(k).getAsDouble() * 1E6);
	}

	static String s(JsonObject o, String k) {
		return o.get(k).getAsString();
	}

	static String unbraced(JsonArray table) {
		String s = obj("recordcount", table.size(), "table", table).toString();
		return s.substring(1, s.length() - 1);
	}

	static JsonObject obj(Object... kv) {
		JsonObject o = new JsonObject();
		for (int i = 0; i < kv.length; i += 2) {
			Object v = kv[i + 1];
			if (v instanceof JsonElement) {
				o.add((String) kv[i], (JsonElement) v);
			} else if (v instanceof Number) {
				o.addProperty((String) kv[i], (Number) v);
			} else {
				o.addProperty((String) kv[i], (String) v);
			}
		}
		return o;
	}

	static List<String> strings(JsonArray a) {
		List<String> l = new ArrayList<String>();
		for (JsonElement e : a) {
			l.add(e.getAsString());
		}
		return l;
	}

}
