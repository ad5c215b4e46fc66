// Stand-in server endpoints of the start, account, settings and share screens (see StubServer).
package stubs;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class CoreEndpoints {
	/** 注册用户：用户名 → {name, pass, uid, com}，启动时从 core-users.json 载入 */
	static final Map<String, Map<String, String>> users = new ConcurrentHashMap<String, Map<String, String>>();
	/** 各设备(seriesnumber)的分享次数 */
	static final Map<String, Integer> shares = new ConcurrentHashMap<String, Integer>();

	static void register() throws IOException {
		List<Map<String, String>> seed = new Gson().fromJson(StubServer.data("core-users.json"), new TypeToken<List<Map<String, String>>>() {}.getType());
		for (Map<String, String> u : seed) {
			users.put(u.get("name"), u);
		}
		// 初始化数据：新闻栏目、地区、分类、消息、分享内容
		StubServer.on("/wap/initdata.xml", r -> StubServer.data("initdata.xml"));
		// 注册：用户名已存在时 result 0
		StubServer.on("/wap/register.ashx", r -> {
			if (!"reg".equals(r.param("op"))) {
				return null;
			}
			Map<String, String> u = new HashMap<String, String>();
			u.put("name", r.param("name"));
			u.put("pass", r.param("pwd"));
			synchronized (users) {
				u.put("uid", String.valueOf(1001 + users.size()));
				u.put("com", "2001");
				return "{\"result\":" + (users.putIfAbsent(r.param("name"), u) == null ? 1 : 0) + "}";
			}
		});
		// 登录：核对用户名和密码
		StubServer.on("/wap/login.ashx", r -> {
			if (!"login".equals(r.param("op"))) {
				return null;
			}
			Map<String, String> u = users.get(r.param("name"));
			Map<String, String> out = new HashMap<String, String>();
			if (u == null || !u.get("pass").equals(r.param("pass"))) {
				out.put("result", "0");
				out.put("msg", u == null ? "用户名不存在" : "密码错误");
			} else {
				out.put("result", "1");
				out.put("uid", u.get("uid"));
				out.put("com", u.get("com"));
			}
			return new Gson().toJson(out);
		});
		// 取消自动推送绑定（类型 1..5）
		StubServer.on("/phone/cancelbindservice.xml", r -> {
			int type = r.intParam("bindtype", 0);
			return "<response><result>" + (type >= 1 && type <= 5 ? 1 : 0) + "</result></response>";
		});
		// 分享记录
		StubServer.on("/phone/sharelog.xml.php", r -> {
			int n = shares.merge(r.param("seriesnumber"), 1, Integer::sum);
			return "<response><result>1</result><count>" + n + "</count></response>";
		});
	}
}
