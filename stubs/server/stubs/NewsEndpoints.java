// Stand-in for the news feeds (dc.ashx GetNewsList/GetNewsImportList), their pictures and article pages, and the AIS server's push actions (xxzx/Push!*.action).
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class NewsEndpoints {
	/** 栏目 "channelid/id" → 内容条目（contentItem 的 XML），新的在前 */
	static final Map<String, List<String>> channels = new LinkedHashMap<String, List<String>>();

	static void register() throws IOException {
		Matcher c = Pattern.compile("<channel id=\"(\\w+)\" channelid=\"(\\w+)\">(.*?)</channel>", Pattern.DOTALL).matcher(StubServer.data("news-items.xml"));
		while (c.find()) {
			List<String> items = new ArrayList<String>();
			Matcher i = Pattern.compile("<contentItem>.*?</contentItem>").matcher(c.group(3));
			while (i.find()) {
				items.add(i.group());
			}
			channels.put(c.group(2) + "/" + c.group(1), items);
		}
		// 栏目新闻：按栏目分页
		StubServer.op("GetNewsList", r -> {
			List<String> items = channels.get(r.param("ChannelId") + "/" + r.param("id"));
			return page(items == null ? new ArrayList<String>() : items, r);
		});
		// 要闻：各栏目最新的在前，分页
		StubServer.op("GetNewsImportList", r -> {
			List<String> all = new ArrayList<String>();
			for (List<String> items : channels.values()) {
				all.addAll(items);
			}
			all.sort((a, b) -> tag(b, "createDate").compareTo(tag(a, "createDate")));
			return page(all, r);
		});
		// 新闻图片：stubs/data/news-pic-X.png 在 /phone/pic/X.png
		for (String f : new File("stubs/data").list()) {
			if (f.matches("news-pic-\\w+\\.png")) {
				StubServer.on("/phone/pic/" + f.substring(9), r -> StubServer.dataBytes(f));
			}
		}
		// 新闻正文页（id 即条目的 url）
		StubServer.on("/wap/wapContent.aspx", r -> {
			for (List<String> items : channels.values()) {
				for (String item : items) {
					if (tag(item, "url").equals(r.param("id"))) {
						return html(tag(item, "title"), tag(item, "source") + " " + tag(item, "createDate"), tag(item, "summay"));
					}
				}
			}
			return null;
		});
		JsonArray regions = JsonParser.parseString(StubServer.data("news-push.json")).getAsJsonArray();
		// 区域推送：坐标所在区域（box: 最小经度, 最小纬度, 最大经度, 最大纬度）的消息
		StubServer.on("/xxzx/Push!getRegionalAndInfo.action", r -> {
			double lng = Double.parseDouble(r.param("longitude")), lat = Double.parseDouble(r.param("latitude"));
			for (JsonElement e : regions) {
				JsonObject region = e.getAsJsonObject();
				JsonArray b = region.getAsJsonArray("box");
				if (lng >= b.get(0).getAsDouble() && lat >= b.get(1).getAsDouble() && lng <= b.get(2).getAsDouble() && lat <= b.get(3).getAsDouble()) {
					return "{\"regionalName\":" + region.get("regionalName") + ",\"list\":" + region.get("list") + "}";
				}
			}
			return "{\"regionalName\":\"\",\"list\":[]}";
		});
		// 推送消息正文页
		StubServer.on("/xxzx/Push!getContentInfo.action", r -> {
			for (JsonElement e : regions) {
				for (JsonElement m : e.getAsJsonObject().getAsJsonArray("list")) {
					JsonObject info = m.getAsJsonObject();
					if (info.get("regionalInfoId").getAsString().equals(r.param("id"))) {
						return html(info.get("infoTitle").getAsString(), info.get("infoPushTime").getAsString(), info.get("infoContent").getAsString());
					}
				}
			}
			return null;
		});
	}

	/** startrow 起 limitrow 条，ContentList 的 XML */
	static String page(List<String> items, StubServer.Request r) {
		int from = Math.min(Math.max(r.intParam("startrow", 0), 0), items.size());
		int to = Math.min(from + Math.max(r.intParam("limitrow", 20), 0), items.size());
		return "<contents><lastesttime>" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + "</lastesttime><contentItems>"
				+ String.join("", items.subList(from, to)) + "</contentItems></contents>";
	}

	static String tag(String xml, String name) {
		Matcher m = Pattern.compile("<" + name + ">(.*?)</" + name + ">").matcher(xml);
		return m.find() ? m.group(1) : "";
	}

	static String html(String title, String line, String body) {
		return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3><p>" + line + "</p><p>"
				+ body + "</p></body></html>";
	}
}
