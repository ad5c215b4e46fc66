// Stand-in for the convenience-query servers (便民查询): dc.ashx sailor/law/ship ops, the job and ship-sale ajax pages, and the /phone/ query pages.
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

class BianmingEndpoints {
	static final int PAGE = 20;

	static void register() throws IOException {
		// 船员、船舶：按姓名/证号、船名（包含）查找，每页 20 条
		StubServer.op("GetSailorList", r -> contents(page(where(rows("sailors"), s -> has(s, "XM", r.param("xm")) && has(s, "SFZHM", r.param("sfzhm"))),
				r.intParam("pageindex", 1), PAGE), "SFZHM", "XM", "XMPY"));
		StubServer.op("GetShipList", r -> contents(page(where(rows("ships"), s -> has(s, "ZWCM", r.param("zwName")) && has(s, "YWCM", r.param("ywName"))),
				r.intParam("pageindex", 1), PAGE), "CBBH", "ZWCM", "YWCM", "JCRQ", "CJG"));
		// 法律法规：名称或正文含关键字，第 startrow 到 limitrow 条；详情按 id
		StubServer.op("GetLawList", r -> {
			List<Map<String, String>> laws = where(rows("laws"), l -> has(l, "name", r.param("keywords")) || has(l, "content", r.param("keywords")));
			int from = Math.min(laws.size(), Math.max(0, r.intParam("startrow", 1) - 1));
			return contents(laws.subList(from, Math.max(from, Math.min(laws.size(), r.intParam("limitrow", PAGE)))), "id", "name");
		});
		StubServer.op("GetLawInfoDetail", r -> contents(where(rows("laws"), l -> l.get("id").equals(r.param("id"))),
				"name", "type", "pub", "pubno", "pubtime", "effective", "abolish", "content"));
		// 船舶买卖：类型/船龄/船旗的 id 换成初始化数据里的名称比对，卖/买看 s_state，只有条数没有页码
		StubServer.on("/user/ShipBusiness/ajax.aspx", r -> {
			if (!"ajaxGetListSale".equals(r.param("oper"))) {
				return null;
			}
			String area = name("areaCatalog", r.param("datanum")), type = name("discountcate", r.param("shiptype")), flag = name("bigstore", r.param("shipflag"));
			return table(where(json("shipsales"), s -> is(s, "ship_area", area) && is(s, "ship_type", type) && is(s, "ship_flag", flag)
					&& is(s, "s_state", r.param("saleorbuy"))), 1, r.intParam("pagesize", PAGE));
		});
		// 求职/招聘（POST）：职能、证书、船型的 id 比对，kname 为任一字段包含，按页
		StubServer.on("/user/Job/ajax.aspx", r -> {
			boolean qz = "ajaxGetListQz".equals(r.param("oper"));
			if (!qz && !"ajaxGetListZp".equals(r.param("oper"))) {
				return null;
			}
			String p = qz ? "per_" : "rec_";
			return table(where(json(qz ? "jobseekers" : "recruits"), j -> is(j, p + "pos", r.param("recpos")) && is(j, p + (qz ? "pgr" : "nzs"), r.param("recnzs"))
					&& is(j, p + "stype", r.param("recstype")) && j.entrySet().stream().anyMatch(e -> e.getValue().getAsString().contains(r.param("kname")))),
					r.intParam("page", 1), r.intParam("pagesize", PAGE));
		});
		// 交通违章（POST）：号牌种类、号牌、发动机号都对上的车辆，带年检日期
		StubServer.on("/phone/getweizhang.xml.php", r -> {
			List<Map<String, String>> car = where(rows("vehicles"), v -> v.get("hpzl").equals(r.param("hpzl")) && v.get("hphm").equals(r.param("hphm")) && v.get("fdjh").equals(r.param("fdjh")));
			List<Map<String, String>> list = car.isEmpty() ? car : where(rows("weizhang"), w -> w.get("hphm").equals(r.param("hphm")));
			for (Map<String, String> w : list) {
				w.put("hpzl", r.param("hpzl"));
			}
			return "<response><weizhangs>" + items(list, "weizhang", "hpzl", "hphm", "wfxw", "wfsj", "wfdz", "cjjg", "jllx", "jkbj", "gxrq") + "</weizhangs>"
					+ (car.isEmpty() ? "<nianjian/>" : items(car, "nianjian", "bfri", "njri")) + "</response>";
		});
		// 公积金、煤气费（POST）：姓名与证号/户号都对上；煤气费先发表头行
		StubServer.on("/phone/gonjijintoxml.php", r -> "<contents><contentItems>" + items(where(rows("gongjijin"), g -> g.get("ZGXM").equals(r.param("name"))
				&& g.get("SFZ").equals(r.param("cardNo"))), "contentItem", "ZGXM", "SFZ", "ZY", "ZGZT", "JCRQ", "HJZ", "ZGH", "CZ", "CKYE", "BYJC", "DWH", "Z") + "</contentItems></contents>");
		StubServer.on("/phone/ranqitoxml.php", r -> {
			List<Map<String, String>> gas = rows("gas");
			List<Map<String, String>> list = where(gas, g -> g.get("userCode").equals(r.param("userCode")) && g.get("userName").equals(r.param("userName")));
			if (!list.isEmpty()) {
				list.add(0, gas.get(0));
			}
			String[] cols = new String[14];
			for (int i = 0; i < 14; i++) {
				cols[i] = "item" + (i + 1);
			}
			return "<contents><contentItems>" + items(list, "contentItem", cols) + "</contentItems></contents>";
		});
		// 水费（POST）：纯文本，每月一行，以 <br/> 分隔；查无记录时为空
		StubServer.on("/phone/shuifeitoxml.php", r -> where(rows("water"), w -> w.get("sbbh").equals(r.param("sbbh")) && w.get("yhmc").equals(r.param("yhmc"))).stream()
				.map(w -> w.get("month") + " 户号:" + w.get("sbbh") + " 户名:" + w.get("yhmc") + " 上月读数:" + w.get("last") + " 本月读数:" + w.get("now")
						+ " 实际用量:" + w.get("use") + "吨 金额:" + w.get("fee") + "元<br/>").collect(Collectors.joining()));
		// 电力欠费（POST）：按户号，查无记录时不带 result
		StubServer.on("/phone/elecarrears.xml.php", r -> "<Response><ElecArrearsQueryRsp><resultCode>0</resultCode>" + items(where(rows("elec"),
				e -> e.get("consNo").equals(r.param("consNo"))), "result", "consNo", "consName", "elecAddr", "orgNo", "oweAmt", "prepayBal", "totalFee") + "</ElecArrearsQueryRsp></Response>");
		// 生活热线：分类；按分类或（id=search）全部，单位名称或行业含关键字
		StubServer.on("/phone/getPhoneCategory.xml", r -> "<response><phoneCateList>" + items(rows("phonecats"), "phoneCategory", "id", "name") + "</phoneCateList></response>");
		StubServer.on("/phone/getPhoneList.xml.php", r -> {
			Map<String, String> cats = new LinkedHashMap<String, String>();
			for (Map<String, String> c : rows("phonecats")) {
				cats.put(c.get("id"), c.get("name"));
			}
			List<Map<String, String>> list = where(rows("phones"), p -> ("search".equals(r.param("id")) || p.get("cat").equals(r.param("id")))
					&& (has(p, "title", r.param("keyword")) || has(p, "hangye", r.param("keyword"))));
			for (Map<String, String> p : list) {
				p.put("phoneCatelog", cats.get(p.get("cat")));
			}
			return "<response><phoneList>" + items(list, "phon", "title", "hangye", "telephone", "phoneCatelog", "sortid") + "</phoneList></response>";
		});
		// 汽车站：各省及其城市；班次（POST，GB2312 表单）按省、市
		StubServer.on("/phone/getBusStation.xml", r -> {
			Map<String, List<String>> provinces = new LinkedHashMap<String, List<String>>();
			for (Map<String, String> b : rows("bus")) {
				List<String> cities = provinces.computeIfAbsent(b.get("province"), k -> new ArrayList<String>());
				if (!cities.contains(b.get("city"))) {
					cities.add(b.get("city"));
				}
			}
			StringBuilder sb = new StringBuilder("<response><provinceList>");
			for (Map.Entry<String, List<String>> p : provinces.entrySet()) {
				sb.append("<province><name>").append(StubServer.xml(p.getKey())).append("</name><cityList>");
				for (String c : p.getValue()) {
					sb.append("<city>").append(StubServer.xml(c)).append("</city>");
				}
				sb.append("</cityList></province>");
			}
			return sb.append("</provinceList></response>").toString();
		});
		StubServer.on("/phone/getBusSchedule.xml.php", r -> {
			Map<String, String> f = r.form("GB2312");
			return "<response><BusScheduleList>" + items(where(rows("bus"), b -> b.get("province").equals(f.get("province")) && b.get("city").equals(f.get("city"))),
					"BusSchedule", "zhongdian", "zhongdianname", "tujin", "price", "exeprice", "lichen", "chexing", "fachetime", "counttime", "duitime") + "</BusScheduleList></response>";
		});
		// 商家详情（按 id 与类型）及其 logo
		StubServer.on("/phone/getdiscountdetail.xml.php", r -> "<response>" + items(where(rows("stores"), s -> s.get("id").equals(r.param("id"))
				&& s.get("storetype").equals(r.param("storetype"))), "discountshop", "id", "username", "address", "phone", "businessinfo", "opentime",
				"imagelogo", "storetype", "regionname", "catename") + "</response>");
		for (Map<String, String> s : rows("stores")) {
			String logo = s.get("imagelogo");
			if (!logo.isEmpty()) {
				StubServer.on("/phone/" + logo, r -> StubServer.dataBytes("bianming-" + logo.substring(logo.lastIndexOf('/') + 1)));
			}
		}
	}

	/** stubs/data/bianming-NAME.tsv: a header line, then one row a line (# lines are comments). */
	static List<Map<String, String>> rows(String name) throws IOException {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		String[] head = null;
		for (String line : StubServer.data("bianming-" + name + ".tsv").split("\n")) {
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			String[] v = line.split("\t", -1);
			if (head == null) {
				head = v;
				continue;
			}
			Map<String, String> row = new LinkedHashMap<String, String>();
			for (int i = 0; i < head.length; i++) {
				row.put(head[i], i < v.length ? v[i] : "");
			}
			rows.add(row);
		}
		return rows;
	}

	static List<JsonObject> json(String name) throws IOException {
		return StubServer.json("bianming-" + name + ".json");
	}

	static <T> List<T> where(List<T> rows, Predicate<T> p) {
		return rows.stream().filter(p).collect(Collectors.toList());
	}

	/** the field contains the search word ("" matches all) */
	static boolean has(Map<String, String> row, String field, String word) {
		return row.get(field).contains(word);
	}

	/** the field equals the filter value ("" matches all) */
	static boolean is(JsonObject o, String field, String value) {
		return value.isEmpty() || o.has(field) && o.get(field).getAsString().equals(value);
	}

	static <T> List<T> page(List<T> rows, int page, int size) {
		int from = Math.min(rows.size(), Math.max(0, (page - 1) * size));
		return rows.subList(from, Math.min(rows.size(), from + size));
	}

	/** the name the init data gives a filter id (tag areaCatalog, discountcate or bigstore); "" for "" */
	static String name(String tag, String id) throws IOException {
		if (id.isEmpty()) {
			return "";
		}
		Matcher m = Pattern.compile("<" + tag + ">\\s*<id>" + Pattern.quote(id) + "</id>\\s*<(?:store)?name>([^<]*)<").matcher(StubServer.data("initdata.xml"));
		return m.find() ? m.group(1) : "?";
	}

	static String table(List<JsonObject> rows, int page, int size) {
		JsonArray table = new JsonArray();
		page(rows, page, size).forEach(table::add);
		JsonObject o = new JsonObject();
		o.addProperty("result", 1);
		o.add("table", table);
		return o.toString();
	}

	static String items(List<Map<String, String>> rows, String tag, String... fields) {
		StringBuilder sb = new StringBuilder();
		for (Map<String, String> row : rows) {
			sb.append('<').append(tag).append('>');
			for (String f : fields) {
				sb.append('<').append(f).append('>').append(StubServer.xml(row.get(f))).append("</").append(f).append('>');
			}
			sb.append("</").append(tag).append('>');
		}
		return sb.toString();
	}

	/** the dc.ashx list answer: lastesttime and contentItems */
	static String contents(List<Map<String, String>> rows, String... fields) {
		return "<contents><lastesttime>" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + "</lastesttime><contentItems>"
				+ items(rows, "contentItem", fields) + "</contentItems></contents>";
	}
}
