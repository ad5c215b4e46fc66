// Stand-in for the AIS server's remote declaration actions (xxzx/Ycsb!*.action): bound ships, lookups, declarations.
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class DeclareEndpoints {
	/** declareState of a cancelled declaration (new and changed ones keep the 0 the app sends) */
	static final int CANCELLED = 2;
	/** request prefix of the ship data, by ship type 2..10 */
	static final String[] TYPES = { "declarePassengerShip", "declareCargoShip", "declareContainerShip", "declareRoroShip",
			"declareMultiPurposeShip", "declareTankShip", "declareParcelTanker", "declareLiquidChemicalTanker", "declareTugBoatShip" };
	static final String[] NUMBERS = { "shipQcs", "shipHcs", "declareType", "shipType", "declareState" };
	static final Map<String, Map<String, Object>> ships = new LinkedHashMap<String, Map<String, Object>>();
	static final Map<String, Map<String, Object>> people = new LinkedHashMap<String, Map<String, Object>>();
	/** declarations, newest first */
	static final List<Map<String, Object>> declarations = new ArrayList<Map<String, Object>>();
	static final List<Map<String, Object>> reasons = new ArrayList<Map<String, Object>>();
	static long lastId;
	static final Gson gson = new Gson();

	static void register() {
		on("findBindShip", r -> {
			Map<String, Object> out = new LinkedHashMap<String, Object>();
			if (ships.containsKey(r.param("loginName"))) {
				out.put("bindShip", ships.get(r.param("loginName")));
				out.put("declarePeople", people.get(r.param("loginName")));
			}
			return gson.toJson(out);
		});
		on("bindShip", r -> {
			String login = r.param("bindShip.loginName");
			Map<String, Object> s = copy(r, "bindShip.", ships.containsKey(login) ? ships.get(login) : new LinkedHashMap<String, Object>());
			Map<String, Object> p = copy(r, "declarePeople.", people.containsKey(login) ? people.get(login) : new LinkedHashMap<String, Object>());
			s.put("shipType", Integer.valueOf((String) s.get("shipType")));
			if (!ships.containsKey(login)) {
				s.put("bindShipId", ++lastId);
				s.put("bindTime", now("yyyy-MM-dd HH:mm:ss"));
				p.put("declarePeopleId", ++lastId);
				p.put("createTime", now("yyyy-MM-dd HH:mm:ss"));
			}
			s.put("bindShipId", Long.valueOf(String.valueOf(s.get("bindShipId"))));
			p.put("declarePeopleId", Long.valueOf(String.valueOf(p.get("declarePeopleId"))));
			ships.put(login, s);
			people.put(login, p);
			return "{\"result\":1}";
		});
		on("findIssuingAuthoritys", r -> list(StubServer.data("declare-authorities.json")));
		on("findPortTabs", r -> list(StubServer.data("declare-ports.json")));
		on("findBerthTabs", r -> list(StubServer.data("declare-berths.json")));
		on("remoteDeclare", r -> {
			Map<String, Object> d = declaration(r, new LinkedHashMap<String, Object>());
			d.put("declareInfoId", ++lastId);
			d.put("declareInfoCode", "SB" + now("yyyyMMdd") + String.format("%04d", lastId));
			d.put("createTime", now("yyyy-MM-dd HH:mm:ss"));
			((Map<String, Object>) d.get("bean")).put("declareInfoCode", d.get("declareInfoCode"));
			declarations.add(0, d);
			return "{\"result\":1,\"declareInfoCode\":\"" + d.get("declareInfoCode") + "\"}";
		});
		on("searchDeclareInfo", r -> {
			List<Map<String, Object>> mine = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> d : declarations) {
				if (d.get("loginName").equals(r.param("loginName"))) {
					mine.add(d);
				}
			}
			int from = Math.min(r.intParam("startIndex", 0), mine.size());
			List<Map<String, Object>> page = mine.subList(from, Math.min(from + r.intParam("pagesize", 20), mine.size()));
			return "{\"result\":" + page.size() + ",\"list\":" + gson.toJson(page) + "}";
		});
		on("loadDeclareInfo", r -> {
			Map<String, Object> d = find(r.param("declareInfoCode"));
			return d == null ? "{\"result\":0}" : "{\"result\":1,\"bean\":" + gson.toJson(d) + "}";
		});
		on("updateDeclare", r -> {
			Map<String, Object> d = find(r.param("declareInfo.declareInfoCode"));
			if (d == null) {
				return "{\"result\":0}";
			}
			Map<String, Object> c = copy(r, "changedBecause.", new LinkedHashMap<String, Object>());
			List<String> items = new ArrayList<String>();
			for (String s : r.param("changedBecause.changedInfo").split(",")) {
				if (!s.isEmpty()) {
					items.add(s);
				}
			}
			c.put("changedInfo", String.join(",", items));
			c.put("changedType", Integer.valueOf(r.param("changedBecause.changedType")));
			c.put("changedBecauseId", ++lastId);
			c.put("updatetime", now("yyyy-MM-dd HH:mm:ss"));
			reasons.add(c);
			if ((Integer) c.get("changedType") == 2) {
				d.put("declareState", CANCELLED);
			} else {
				declaration(r, d);
				((Map<String, Object>) d.get("bean")).put("declareInfoCode", d.get("declareInfoCode"));
			}
			d.put("updateTime", c.get("updatetime"));
			return "{\"result\":1}";
		});
	}

	static void on(String action, StubServer.Endpoint e) {
		StubServer.on("/xxzx/Ycsb!" + action + ".action", r -> {
			synchronized (DeclareEndpoints.class) {
				return e.handle(r);
			}
		});
	}

	/** The request's declareInfo.* fields (numbers as numbers, arriveTime from arriveTimeStr) and its ship data. */
	static Map<String, Object> declaration(StubServer.Request r, Map<String, Object> d) throws Exception {
		Map<String, Object> in = copy(r, "declareInfo.", new LinkedHashMap<String, Object>());
		for (String n : NUMBERS) {
			in.put(n, Integer.valueOf((String) in.get(n)));
		}
		in.remove("declareInfoCode");
		d.putAll(in);
		String t = (String) d.get("arriveTimeStr");
		try {
			d.put("arriveTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new SimpleDateFormat("yyyy年MM月dd日 HH:mm").parse(t)));
		} catch (Exception e) {
			d.put("arriveTime", t);
		}
		int type = (Integer) d.get("shipType");
		d.put("bean", copy(r, type >= 2 && type <= 10 ? TYPES[type - 2] + "." : "-", new LinkedHashMap<String, Object>()));
		return d;
	}

	/** Puts every parameter named prefix + field into the map under field. */
	static Map<String, Object> copy(StubServer.Request r, String prefix, Map<String, Object> into) {
		for (Map.Entry<String, String> p : r.params.entrySet()) {
			if (p.getKey().startsWith(prefix)) {
				into.put(p.getKey().substring(prefix.length()), p.getValue());
			}
		}
		return into;
	}

	static Map<String, Object> find(String code) {
		for (Map<String, Object> d : declarations) {
			if (d.get("declareInfoCode").equals(code)) {
				return d;
			}
		}
		return null;
	}

	static String list(String json) {
		return "{\"result\":" + JsonParser.parseString(json).getAsJsonArray().size() + ",\"list\":" + json + "}";
	}

	static String now(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}
}
