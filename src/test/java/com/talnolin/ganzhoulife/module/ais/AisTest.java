/*
 * Tests the ship screens (ship dynamics tabs, camera trees, the chart in YimaEncDemo, ship search
 * and customised ships) against StubServer over HTTP, and against AisSocketServer or a local
 * ServerSocket over the socket protocol. Most flows go through AlertDialogs: titled waits for a
 * showing dialog with a given title, choose clicks one of its items, and rows, tree and footer
 * read lists through their adapters. The chart is watched through the URLs its YimaWebView loads.
 * pump runs the main looper one task at a time and appends each new javascript: URL to js, and
 * awaitJs polls that list. Controllers of activities that keep connections open go into opened,
 * which close tears down after each test.
 */
package com.talnolin.ganzhoulife.module.ais;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.alvitix.hkx.R;
import com.talnolin.ganzhoulife.AppTestSupport;
import com.talnolin.ganzhoulife.Cbdt1Activity;
import com.talnolin.ganzhoulife.Cbdt2Activity;
import com.talnolin.ganzhoulife.Cbdt3Activity;
import com.talnolin.ganzhoulife.ShipCbdtActivity;
import com.talnolin.ganzhoulife.ShipDtActivity;
import com.talnolin.ganzhoulife.ShipVideoActivity;
import com.talnolin.ganzhoulife.bean.ShipDynamicView;
import com.talnolin.ganzhoulife.utils.CommonUtils;
import com.talnolin.ganzhoulife.ws.GanzhouLifeServices;

import cn.nornemex.socket.CallBack_Event;
import cn.nornemex.socket.SocketClientNew;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import stubs.AisSocketServer;
import stubs.StubServer;

/** Ship dynamics, camera trees, the AIS chart, ship search and the customised ships, against the stand-ins (HTTP and socket). */
public class AisTest extends AppTestSupport {
	/**
	 * Background colours of a selected and an unselected bottom tab, as color reads them from each
	 * tab's ColorDrawable.
	 */
	static final int SELECTED = 0xFF23238E, OTHER = 0xFF47A8EF;
	/**
	 * Controllers paused, stopped and destroyed by close after each test.
	 */
	final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();
	/**
	 * javascript: URLs the chart was given, in order. openChart clears it, and tests clear it
	 * before a step whose output they match.
	 */
	final List<String> js = new ArrayList<String>();
	YimaWebView chart;
	/**
	 * The URL pump saw last. pump compares it by reference, so a new load of an equal but distinct
	 * string still counts as new.
	 */
	String lastJs;

	/** Robolectric cannot start an ActivityGroup's embedded activities: they are built here as LocalActivityManager would, their windows not yet shown. */
	@Implements(LocalActivityManager.class)
	public static class EmbeddedActivities {
		/**
		 * Each embedded activity under the id its group gave it, so a test can read the pages once
		 * the group is set up.
		 */
		static final Map<String, Activity> started = new HashMap<String, Activity>();

		@Implementation
		protected Window startActivity(String id, Intent intent) throws Exception {
			// Builds the activity named by the intent's component through create, start,
			// postCreate and resume, as LocalActivityManager would. It returns the activity's
			// window for the group to embed.
			Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			Activity a = Robolectric.buildActivity(cls, intent).create().start().postCreate(null).resume().get();
			started.put(id, a);
			return a.getWindow();
		}
	}

	@Before
	public void login() throws Exception {
		// Every test starts as this logged-in user of company 2001. The screens read these static
		// fields when they build their queries.
		CommonUtils.loginUser = "13800000001";
		CommonUtils.userid = "1001";
		CommonUtils.comid = "2001";
	}

	@After
	public void close() {
		// Stops every screen a test added, along with the connections and listeners it keeps.
		for (ActivityController<?> c : opened) {
			c.pause().stop().destroy();
		}
	}

	@Test
	@Config(shadows = EmbeddedActivities.class)
	public void shipCbdtTabsAndItsThreePages() {
		ShipCbdtActivity cbdt = Robolectric.buildActivity(ShipCbdtActivity.class).setup().get();
		ViewPager pager = (ViewPager) cbdt.findViewById(R.id.main_viewpager);
		View tab1 = cbdt.findViewById(R.id.bottom_menu_rel1), tab2 = cbdt.findViewById(R.id.bottom_menu_rel2), tab3 = cbdt.findViewById(R.id.bottom_menu_rel3);
		assertEquals(3, pager.getAdapter().getCount());
		// The first tab starts selected. A tab click and a pager page change both recolour the
		// tabs, so exactly one is SELECTED.
		assertEquals(SELECTED, color(tab1));
		tab3.performClick();
		assertEquals(2, pager.getCurrentItem());
		assertEquals(asList(OTHER, OTHER, SELECTED), asList(color(tab1), color(tab2), color(tab3)));
		pager.setCurrentItem(1); // where a swipe settles
		assertEquals(asList(OTHER, SELECTED, OTHER), asList(color(tab1), color(tab2), color(tab3)));

		// 1: ships with cameras -> video, address, AIS; a ship without AIS data shows nothing
		Activity one = EmbeddedActivities.started.get("one");
		ListView ships1 = (ListView) one.findViewById(R.id.cbdt_ship_lv);
		waitFor("camera ships", () -> rows(ships1).size() == 4);
		assertEquals("张建国", ((TextView) one.findViewById(R.id.cbdt_title_tv)).getText().toString());
		assertEquals(asList("长江明珠", "汉江一号", "阳逻之星", "武港拖轮"), rows(ships1));
		ships1.performItemClick(null, 0, 0);
		// Item 1 of the function menu is video. Its camera menu lists the ship's two cameras, and
		// item 1 starts the second camera's rtsp address with the com.ztenv.ui.VideoPlayer action.
		choose("请选择功能", 1);
		assertEquals(asList("长江明珠前舱", "长江明珠驾驶台"), items(choose("请选择视频", 1)));
		Intent play = started(one);
		assertEquals("com.ztenv.ui.VideoPlayer", play.getAction());
		assertEquals("rtsp://video.shipdata.example/413000101/2", play.getStringExtra("url"));
		ships1.performItemClick(null, 0, 0);
		choose("请选择功能", 0);
		// Item 0 shows 地理信息, with the ship's address entries joined by |.
		assertEquals("湖北省,武汉市,新洲区;阳逻港;阳逻街港口路|湖北省,武汉市,新洲区;阳逻长江大桥;阳逻开发区", shadowOf(titled("地理信息")).getMessage().toString());
		ships1.performItemClick(null, 3, 0);
		choose("请选择功能", 0);
		// The fourth ship has no AIS data. Once its lookup is seen at StubServer and answers have
		// settled, the latest dialog must still be the function menu, so nothing else opened.
		waitFor("the failed lookup", () -> requested("/xxzx/Cbdt!findShipDynamicView.action", "mmsi", "413000199"));
		settle();
		assertEquals("请选择功能", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());

		// 2: module ships -> AIS opens the chart centred on the ship
		Activity two = EmbeddedActivities.started.get("two");
		ListView ships2 = (ListView) two.findViewById(R.id.cbdt2_ship_lv);
		waitFor("module ships", () -> rows(ships2).size() == 3);
		assertEquals(asList("长江明珠", "汉江一号", "赣江货运"), rows(ships2));
		// AIS for a module ship looks up its dynamic view first. The chart intent carries it as
		// the shipDynamicView extra.
		ships2.performItemClick(null, 2, 0);
		choose("请选择功能", 1);
		waitFor("the chart", () -> shadowOf(two).peekNextStartedActivity() != null);
		Intent ais = started(two);
		assertEquals("413000104", ((ShipDynamicView) ais.getSerializableExtra("shipDynamicView")).getMmsi());
		openChart(ais);
		// Opened with that intent, the chart sends one AddOtherVessels record for the ship, ending
		// with ,true, the company and the time. It then sends a follow call.
		assertTrue(awaitJs("the ship centred", u -> u.startsWith("javascript:AddOtherVessels('413000104,赣江货运,")).endsWith(",121.0,8.1,70.0,13.2,true,赣州港航集团,2014-05-20 09:11:48_')"));
		awaitJs("the ship followed", "javascript:setFollowShipOrNotByMmsi('413000104',true)"::equals);

		// 3: customised ships; adding goes through ship search
		Activity three = EmbeddedActivities.started.get("three");
		ListView ships3 = (ListView) three.findViewById(R.id.cbdt3_ship_lv);
		waitFor("customised ships", () -> rows(ships3).size() == 2);
		assertEquals(asList("汉江一号(413000102)", "赣江货运(413000104)"), rows(ships3));
		// Adding goes through ShipSearchActivity, opened with an empty search.
		three.findViewById(R.id.cbdt3_btn1).performClick();
		Intent search = started(three);
		assertEquals(ShipSearchActivity.class.getName(), search.getComponent().getClassName());
		assertEquals("", search.getStringExtra("search"));
	}

	@Test
	public void shipDtGroupsCamerasByShip() {
		ShipDtActivity dt = Robolectric.buildActivity(ShipDtActivity.class).setup().get();
		ExpandableListView tree = (ExpandableListView) dt.findViewById(R.id.edshipvideo);
		ExpandableListAdapter a = tree.getExpandableListAdapter();
		// Two company groups. Ships with two cameras are listed under the ship's name, ships with
		// one camera under that camera's name.
		waitFor("the org tree", () -> a.getGroupCount() == 2);
		assertEquals(asList("武汉长江航运公司", "长江明珠", "汉江一号", "阳逻之星前舱", "武港拖轮前舱"), tree(tree, 0, R.id.childdescription));
		assertEquals(asList("赣州港航集团", "赣江货运"), tree(tree, 1, R.id.childdescription));
		tree.expandGroup(0);
		// With group 0 expanded, flat position 1 is its first child.
		tree.performItemClick(null, 1, 0);
		choose("请选择功能", 1);
		assertEquals(asList("长江明珠前舱", "长江明珠驾驶台"), items(choose("请选择视频", 0)));
		// Camera 0 of 长江明珠 plays its first rtsp address.
		assertEquals("rtsp://video.shipdata.example/413000101/1", started(dt).getStringExtra("url"));
		tree.performItemClick(null, 1, 0);
		choose("请选择功能", 0);
		Intent where = started(dt);
		assertEquals(ShipSearchActivity.class.getName(), where.getComponent().getClassName());
		// Item 0 opens ShipSearchActivity with the ship's name and the showAddress marker.
		assertEquals(asList("长江明珠", "showAddress"), asList(where.getStringExtra("search"), where.getStringExtra("showAddress")));
		tree.performItemClick(null, 1, 0);
		choose("请选择功能", 2);
		Intent ais = started(dt);
		// Item 2 opens the chart with the ship's name as its search.
		assertEquals(YimaEncDemo.class.getName(), ais.getComponent().getClassName());
		assertEquals("长江明珠", ais.getStringExtra("search"));
	}

	@Test
	public void shipVideoPlaysOnlineCameras() {
		ShipVideoActivity sv = Robolectric.buildActivity(ShipVideoActivity.class).setup().get();
		ExpandableListView tree = (ExpandableListView) sv.findViewById(R.id.edshipvideo);
		ExpandableListAdapter a = tree.getExpandableListAdapter();
		waitFor("the org tree", () -> a.getGroupCount() == 2);
		assertEquals(asList("武汉长江航运公司", "长江明珠前舱", "长江明珠驾驶台", "汉江一号前舱", "汉江一号后舱", "阳逻之星前舱", "武港拖轮前舱"), tree(tree, 0, R.id.childdescription));
		// Child 2 is an online camera and child 3 an offline one. icon compares the resource id
		// each drawable was created from.
		assertEquals(R.drawable.online, icon(a.getChildView(0, 2, false, null, tree)));
		assertEquals(R.drawable.offline, icon(a.getChildView(0, 3, false, null, tree)));
		tree.expandGroup(0);
		// Flat position 3 is child 2, an online camera, so it plays. Position 4 is child 3, which
		// is offline and only shows a toast.
		tree.performItemClick(null, 3, 0);
		Intent play = started(sv);
		assertEquals("com.ztenv.ui.VideoPlayer", play.getAction());
		assertEquals("rtsp://video.shipdata.example/413000102/1", play.getStringExtra("url"));
		tree.performItemClick(null, 4, 0);
		assertEquals("设备不在线！", ShadowToast.getTextOfLatestToast());
	}

	/** A camera named as its ship, before a longer name, and one of two characters are grouped; the stand-in answers its own list again after. */
	@Test
	public void shipDtGroupsCamerasWithShortNames() {
		// Keeps the reply the handler normally gives, so the finally block can put it back.
		String cameras = ShipDtActivity.getVString("GetShipVideooList");
		// Three cameras: one named exactly as the ship, one whose name extends it, and one with a
		// two-character name. The group must list the ship's name once and keep the short name as
		// it is.
		StubServer.op("GetShipVideooList", r -> "\"recordcount\":3,\"table\":[{\"a\":\"1\",\"b\":\"汉江一号\",\"c\":\"rtsp://video.shipdata.example/413000102/1\",\"d\":\"0\"},"
				+ "{\"a\":\"1\",\"b\":\"汉江一号后舱\",\"c\":\"rtsp://video.shipdata.example/413000102/2\",\"d\":\"0\"},{\"a\":\"1\",\"b\":\"趸船\",\"c\":\"rtsp://video.shipdata.example/1\",\"d\":\"0\"}]");
		try {
			ShipDtActivity dt = Robolectric.buildActivity(ShipDtActivity.class).setup().get();
			ExpandableListView tree = (ExpandableListView) dt.findViewById(R.id.edshipvideo);
			waitFor("the org tree", () -> tree.getExpandableListAdapter().getGroupCount() == 2);
			assertEquals(asList("武汉长江航运公司", "汉江一号", "趸船"), tree(tree, 0, R.id.childdescription));
		} finally {
			StubServer.op("GetShipVideooList", r -> cameras);
		}
	}

	/** The camera search offers the online cameras found; the one picked plays. */
	@Test
	public void cameraSearchOffersTheOnlineCamerasFound() {
		ShipVideoActivity sv = Robolectric.buildActivity(ShipVideoActivity.class).setup().get();
		waitFor("the org tree", () -> ((ExpandableListView) sv.findViewById(R.id.edshipvideo)).getExpandableListAdapter().getGroupCount() == 2);
		((EditText) sv.findViewById(R.id.videoEtSearch)).setText("明珠");
		sv.findViewById(R.id.videoBtnSearch).performClick();
		ListAdapter found = choose("搜索结果", 1).getListView().getAdapter();
		assertEquals(asList("长江明珠前舱", "长江明珠驾驶台"), asList(found.getItem(0).toString(), found.getItem(1).toString()));
		assertEquals("rtsp://video.shipdata.example/413000101/2", started(sv).getStringExtra("url"));
		ShipDtActivity dt = Robolectric.buildActivity(ShipDtActivity.class).setup().get();
		waitFor("the org tree", () -> ((ExpandableListView) dt.findViewById(R.id.edshipvideo)).getExpandableListAdapter().getGroupCount() == 2);
		((EditText) dt.findViewById(R.id.videoEtSearch)).setText("明珠");
		dt.findViewById(R.id.videoBtnSearch).performClick();
		found = choose("搜索结果", 0).getListView().getAdapter();
		assertEquals(asList(1, "长江明珠前舱"), asList(found.getCount(), found.getItem(0).toString()));
		assertEquals("rtsp://video.shipdata.example/413000101/1", started(dt).getStringExtra("url"));
	}

	/** Without the video player the plugin download is offered; it opens in the browser there is. */
	@Test
	public void pluginDownloadOpensInTheBrowserThereIs() {
		// With checkActivities on, startActivity fails for any intent nothing resolves, so the
		// VideoPlayer action cannot start. Only the apk URL is given a resolving activity.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Intent apk = new Intent(Intent.ACTION_VIEW, Uri.parse(CommonUtils.serverBasePathUrl + "msa_plugs.apk"));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "org.example.browser";
		browser.activityInfo.name = "org.example.browser.Main";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(apk, browser);
		Cbdt1Activity one = Robolectric.buildActivity(Cbdt1Activity.class).setup().get();
		ListView ships = (ListView) one.findViewById(R.id.cbdt_ship_lv);
		waitFor("camera ships", () -> rows(ships).size() == 4);
		ships.performItemClick(null, 0, 0);
		choose("请选择功能", 1);
		// Playing a camera cannot start the player, so the 下载提示 prompt shows, and its positive
		// button opens the apk URL. The same holds for the Cbdt1, ShipVideo and ShipDt screens
		// below.
		choose("请选择视频", 0);
		titled("下载提示");
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(apk.getData(), started(one).getData());
		ShipVideoActivity sv = Robolectric.buildActivity(ShipVideoActivity.class).setup().get();
		ExpandableListView videos = (ExpandableListView) sv.findViewById(R.id.edshipvideo);
		waitFor("the org tree", () -> videos.getExpandableListAdapter().getGroupCount() == 2);
		videos.expandGroup(0);
		videos.performItemClick(null, 1, 0);
		titled("下载提示");
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(apk.getData(), started(sv).getData());
		ShipDtActivity dt = Robolectric.buildActivity(ShipDtActivity.class).setup().get();
		ExpandableListView tree = (ExpandableListView) dt.findViewById(R.id.edshipvideo);
		waitFor("the org tree", () -> tree.getExpandableListAdapter().getGroupCount() == 2);
		tree.expandGroup(0);
		tree.performItemClick(null, 1, 0);
		choose("请选择功能", 1);
		choose("请选择视频", 0);
		titled("下载提示");
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(apk.getData(), started(dt).getData());
	}

	/** A module ship without AIS data, looked up after one with it, opens nothing. */
	@Test
	public void moduleShipWithoutDataOpensNothingAfterOneWithData() {
		String base = CommonUtils.aisIpPathUrl;
		// Only the user and module-ship handlers are set on the alt/ path. The base is restored
		// once the list is in, so the lookups reach the normal endpoint, which has no data for
		// 413000199.
		CommonUtils.aisIpPathUrl = base + "alt/"; // the list from here, the lookups from the stand-in's own endpoint
		StubServer.on("/alt/xxzx/Cbdt!findCxwNormalUser.action", r -> "{\"result\":1,\"bean\":{\"trueName\":\"张建国\"}}");
		StubServer.on("/alt/xxzx/Cbdt!findCxwModuleShips.action", r -> "{\"size\":2,\"list\":[{\"mmsi\":\"413000104\",\"cname\":\"赣江货运\"},{\"mmsi\":\"413000199\",\"cname\":\"武港拖轮\"}]}");
		Cbdt2Activity two = Robolectric.buildActivity(Cbdt2Activity.class).setup().get();
		ListView ships = (ListView) two.findViewById(R.id.cbdt2_ship_lv);
		try {
			waitFor("module ships", () -> rows(ships).size() == 2);
		} finally {
			CommonUtils.aisIpPathUrl = base;
		}
		ships.performItemClick(null, 0, 0);
		choose("请选择功能", 1);
		waitFor("the chart", () -> shadowOf(two).peekNextStartedActivity() != null);
		// started takes this chart intent, so the next started call sees only what the second ship
		// opens.
		assertEquals("413000104", ((ShipDynamicView) started(two).getSerializableExtra("shipDynamicView")).getMmsi());
		ships.performItemClick(null, 1, 0);
		choose("请选择功能", 1);
		waitFor("the failed lookup", () -> requested("/xxzx/Cbdt!findShipDynamicView.action", "mmsi", "413000199"));
		settle();
		// After the failed lookup and the settle, nothing new was started.
		assertEquals(null, started(two));
	}

	@Test
	public void chartShowsShipsOfItsRangeAndActsOnThem() throws Exception {
		// A chart opened without extras first loads its page URL. FlexInited, called the way the
		// page's bridge would call it, then triggers the set-up scripts.
		YimaEncDemo demo = openChart(new Intent());
		assertEquals("http://map.example:800/WebEnc/WebYimaEnc.html", lastJs);
		YimaEncDemo.YimaEncScriptInterface page = (YimaEncDemo.YimaEncScriptInterface) shadowOf(chart).getJavascriptInterface("YimaEncAndroidInterface");
		page.FlexInited();
		awaitJs("the chart set up", "javascript:SetIsShowOfflineVesselsOrNot(false)"::equals);
		assertTrue(js.containsAll(asList("javascript:SetStartShowShipScale(40000)", "javascript:SetCenterPoint(1145383987,306765975,true,20000)")));
		// the page reports its range; the ships inside are fetched and handed to it
		page.GetCurLngLatRangeByJsReturn("114.50_30.64_114.58_30.70_20000");
		awaitJs("ships of the range", u -> u.startsWith("javascript:AddOtherVessels("));
		// Lets every batch arrive before all sent URLs are joined into one string.
		settle();
		String ships = String.join(" ", js);
		assertTrue(ships.contains("413000101,长江明珠,") && ships.contains(",true,武汉长江航运公司,2014-05-20 09:12:30,0_"));
		assertTrue(ships.contains("413000104,赣江货运,") && ships.contains(",赣州港航集团,2014-05-20 09:11:48,0_"));
		// 413000105 must not be among the ships sent.
		assertFalse(ships.contains("413000105"));
		// a ship picked on the page: its info, follow, add to the customised ships (user 1002)
		CommonUtils.userid = "1002";
		page.GetSelectShipInfoByJsReturn("413000102,汉江一号,1145311000,306802000,2310,72,65,12.5,false,武汉长江航运公司,2014-05-20 09:10:05");
		AlertDialog info = titled("船舶信息");
		// The record's course 2310 shows as 231.0 degrees, and its speed 72 as 7.2 knots. 7.2 ×
		// 1.852 is about 13.3, shown as 13 km/h.
		assertEquals(asList("机 构 :武汉长江航运公司", "方 向 :231.0  度", "速 度 :7.2 节(13公里/小时)"), asList(items(info).get(2), items(info).get(5), items(info).get(6)));
		// The negative button follows the ship. Picking the same ship again must label that button
		// 取消跟踪.
		info.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		awaitJs("the ship followed", "javascript:setFollowShipOrNotByMmsi('413000102',true)"::equals);
		page.GetSelectShipInfoByJsReturn("413000102,汉江一号,1145311000,306802000,2310,72,65,12.5,false,武汉长江航运公司,2014-05-20 09:10:05");
		assertEquals("取消跟踪", titled("船舶信息").getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		// The neutral button adds the ship to the customised list. The check reads user 1002's
		// list from the server, then delship removes it.
		titled("船舶信息").getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		waitFor("added", () -> "添加船舶定制成功".equals(ShadowToast.getTextOfLatestToast()));
		GanzhouLifeServices ws = new GanzhouLifeServices();
		assertTrue(ws.postFrom(CommonUtils.aisIpPathUrl + "xxzx/Cxw!myCustomShip.action?comid=2001&userid=1002").contains("413000102"));
		ws.delship("413000102", "1002", "");
		// search: the ship found is centred and followed
		((EditText) demo.findViewById(R.id.etSearch)).setText("HANJIANG");
		demo.findViewById(R.id.btnSearch).performClick();
		// The chart hands the search text to ShipSearchActivity. The pick is passed back with
		// receiveResult, as onActivityResult would receive it.
		Intent searchIntent = started(demo);
		assertEquals("HANJIANG", searchIntent.getStringExtra("search"));
		ShipSearchActivity search = search(searchIntent, 1);
		ListView found = (ListView) search.findViewById(R.id.flv);
		found.performItemClick(null, 0, 0);
		// Cleared so only what the returned result makes the chart send is matched.
		js.clear();
		shadowOf(demo).receiveResult(searchIntent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
		// one record, not the chart's range refresh (which sends many)
		awaitJs("the ship centred", u -> u.matches("javascript:AddOtherVessels\\('413000102,汉江一号,[^_]*,武汉长江航运公司,2014-05-20 09:10:05_'\\)"));
		awaitJs("the ship followed", "javascript:setFollowShipOrNotByMmsi('413000102',true)"::equals);
		// my list (logged in), zoom, my location
		demo.findViewById(R.id.btnShipList).performClick();
		// Logged in, the list button opens ShipCustomActivity.
		assertEquals(ShipCustomActivity.class.getName(), started(demo).getComponent().getClassName());
		((ZoomControls) demo.findViewById(R.id.zoomControlsMap)).getChildAt(1).performClick();
		awaitJs("zoomed in", "javascript:ZoomAction('1', false, 0, 0)"::equals);
		LocationManager lm = (LocationManager) demo.getSystemService(Context.LOCATION_SERVICE);
		// The network provider is enabled for the location request. The simulated fix reaches the
		// page as degrees × 10000000 cast to int, the same expression the awaited URL is built
		// from.
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		demo.findViewById(R.id.btnGoMyLocation).performClick();
		Location here = new Location(LocationManager.NETWORK_PROVIDER);
		here.setLongitude(114.55);
		here.setLatitude(30.67);
		shadowOf(lm).simulateLocation(here);
		awaitJs("my location", ("javascript:GotoMyLactionByGeoPo(" + (int) (114.55 * 10000000) + "," + (int) (30.67 * 10000000) + ")")::equals);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("定位成功:(114.55,30.67)"));
	}

	@Test
	public void shipSearchReturnsTheShipPickedWithItsAddress() {
		// mapIndex, search and showAddress make the search fetch the picked ship's address before
		// it finishes.
		Intent in = new Intent().putExtra("mapIndex", "0").putExtra("search", "长江明珠").putExtra("showAddress", "showAddress");
		ShipSearchActivity search = search(in, 1);
		ListView found = (ListView) search.findViewById(R.id.flv);
		assertEquals("长江明珠(413000101)", rows(found).get(0));
		found.performItemClick(null, 0, 0);
		waitFor("the address", () -> search.isFinishing());
		// The toast shows the address entries, each preceded by |.
		assertEquals("|湖北省,武汉市,新洲区;阳逻港;阳逻街港口路|湖北省,武汉市,新洲区;阳逻长江大桥;阳逻开发区", ShadowToast.getTextOfLatestToast());
		Intent ship = shadowOf(search).getResultIntent();
		assertEquals(1, shadowOf(search).getResultCode());
		assertEquals(asList("413000101", "长江明珠", "武汉长江航运公司"), asList(ship.getStringExtra("mmsi"), ship.getStringExtra("cn"), ship.getStringExtra("company")));
		// The result carries the ship's position as ints x and y with result code 1.
		assertEquals(114540200, ship.getIntExtra("x", 0));
		assertEquals(30673100, ship.getIntExtra("y", 0));
	}

	@Test
	public void shipCustomListsMoreThroughTheSocketLocatesAndCancels() {
		ActivityController<ShipCustomActivity> c = Robolectric.buildActivity(ShipCustomActivity.class).setup();
		opened.add(c);
		ShipCustomActivity custom = c.get();
		ListView ships = (ListView) custom.findViewById(R.id.flv);
		waitFor("my customised ships", () -> rows(ships).size() == 2);
		assertEquals(asList("汉江一号(413000102)", "赣江货运(413000104)"), rows(ships));
		// 更多 asks the AIS socket, so the client must be connected first.
		waitFor("the AIS server connected", () -> custom.scn.isConnected);
		custom.moreclick.onClick(null); // 更多 (the button's handler: its footer is never added to the list)
		// Six rows: the two customised ships, then four from the socket. The two customised ships
		// appear again among those four.
		waitFor("the company's and my ships from the AIS server", () -> rows(ships).size() == 6);
		assertTrue(rows(ships).subList(2, 6).containsAll(asList("长江明珠(413000101)", "汉江一号(413000102)", "阳逻之星(413000103)", "赣江货运(413000104)")));
		// Item 1 of the type menu cancels after the 提示 confirmation. The row leaves the list at
		// once, before the server's reply shows its toast.
		ships.performItemClick(null, 1, 0);
		shadowOf(titled("请选择监控类型")).clickOnItem(1);
		titled("提示");
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(5, rows(ships).size());
		waitFor("cancelled", () -> "删除定制成功！".equals(ShadowToast.getTextOfLatestToast()));
		GanzhouLifeServices ws = new GanzhouLifeServices();
		assertFalse(ws.postFrom(CommonUtils.aisIpPathUrl + "xxzx/Cxw!myCustomShip.action?comid=2001&userid=1001").contains("413000104"));
		// Puts the ship back so later tests find the usual customised list.
		ws.addship("413000104", "1001", "GANJIANG");
		ships.performItemClick(null, 0, 0);
		// Item 0 locates: the activity finishes with result code 1 and the ship's mmsi, name and
		// x.
		shadowOf(titled("请选择监控类型")).clickOnItem(0);
		assertTrue(custom.isFinishing());
		assertEquals(1, shadowOf(custom).getResultCode());
		Intent ship = shadowOf(custom).getResultIntent();
		assertEquals(asList("413000102", "汉江一号"), asList(ship.getStringExtra("mmsi"), ship.getStringExtra("cn")));
		assertEquals(114531100, ship.getIntExtra("x", 0));
	}

	// ---- the paths these screens rest on ----

	@Test
	public void searchPagesOnUntilAShortPageAndTellsWhenNothingIsFound() {
		// A full page holds 17 rows, so GANHUO's first page shows the footer with its load-more
		// button.
		ShipSearchActivity search = search(new Intent().putExtra("search", "GANHUO"), 17);
		ListView found = (ListView) search.findViewById(R.id.flv);
		assertEquals("赣货2101(413002101)", rows(found).get(0));
		assertEquals(View.VISIBLE, footer(found).getVisibility());
		footer(found).findViewById(R.id.loadMoreButton).performClick();
		// Page 2 has a single row, a short page, so the footer hides. The list reaches 18 rows.
		waitFor("page 2, the last", () -> footer(found).getVisibility() == View.GONE);
		assertEquals("2", StubServer.last("/xxzx/Cxw!getShipDynamicViews.action").param("currentPage"));
		assertEquals(18, rows(found).size());
		assertEquals("赣货2118(413002118)", rows(found).get(17));
		((EditText) search.findViewById(R.id.etSearch)).setText("nosuchship");
		search.findViewById(R.id.btnSearch).performClick();
		// With nothing found, the footer becomes a LinearLayout whose first child is the message
		// TextView.
		waitFor("no result", () -> rows(found).isEmpty() && footer(found) instanceof LinearLayout && ((LinearLayout) footer(found)).getChildAt(0) instanceof TextView);
		assertEquals(View.VISIBLE, footer(found).getVisibility());
		assertEquals("没有搜索到相关数据!", ((TextView) ((LinearLayout) footer(found)).getChildAt(0)).getText().toString());
	}

	@Test
	public void customisedShipAddedFromSearchThenCancelled() {
		Cbdt3Activity cbdt3 = Robolectric.buildActivity(Cbdt3Activity.class).setup().get();
		ListView ships = (ListView) cbdt3.findViewById(R.id.cbdt3_ship_lv);
		waitFor("customised ships", () -> rows(ships).size() == 2);
		cbdt3.findViewById(R.id.cbdt3_btn1).performClick();
		Intent searchIntent = started(cbdt3);
		ShipSearchActivity search = search(searchIntent, 17);
		ListView found = (ListView) search.findViewById(R.id.flv);
		// The row is found by its text, because the position of 长江明珠 depends on the reply's order.
		found.performItemClick(null, rows(found).indexOf("长江明珠(413000101)"), 0);
		// Passes the search's result back to Cbdt3Activity, which adds the ship and reloads the
		// list.
		shadowOf(cbdt3).receiveResult(searchIntent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
		waitFor("added and reloaded", () -> rows(ships).size() == 3);
		assertEquals("添加船舶定制成功", ShadowToast.getTextOfLatestToast());
		// Adding goes through /wap/getcship.aspx with the ship's Chinese name as cname.
		assertEquals("长江明珠", StubServer.last("/wap/getcship.aspx").param("cname"));
		assertTrue(rows(ships).contains("长江明珠(413000101)"));
		ships.performItemClick(null, rows(ships).indexOf("长江明珠(413000101)"), 0);
		choose("请选择功能", 2);
		titled("提示");
		press(AlertDialog.BUTTON_POSITIVE);
		// Cancelling removes the row at once. A fresh Cbdt3Activity then shows the original two
		// ships.
		assertFalse(rows(ships).contains("长江明珠(413000101)"));
		waitFor("cancelled", () -> "删除定制成功！".equals(ShadowToast.getTextOfLatestToast()));
		Cbdt3Activity again = Robolectric.buildActivity(Cbdt3Activity.class).setup().get();
		ListView reloaded = (ListView) again.findViewById(R.id.cbdt3_ship_lv);
		waitFor("customised ships", () -> rows(reloaded).size() == 2);
		assertEquals(asList("汉江一号(413000102)", "赣江货运(413000104)"), rows(reloaded));
	}

	/** A ship with an English name only is listed; its failed lookup opens nothing; cancelling it closes the menu. */
	@Test
	public void customisedShipWithAnEnglishNameOnly() {
		String base = CommonUtils.aisIpPathUrl;
		CommonUtils.aisIpPathUrl = base + "alt/"; // the list from here, the lookups from the stand-in's own endpoint
		// Both this list and the reply send ORIENT STAR twice. It must be listed once, under its
		// English name, since it has no cn.
		String orient = "{\"x\":121500000,\"y\":31200000,\"en\":\"ORIENT STAR\",\"mmsi\":\"412000001\"},"; // the company's ship, also customised: twice
		StubServer.on("/alt/xxzx/Cxw!myCustomShip.action", r -> "{\"result\":3,\"list\":[" + orient + orient
				+ "{\"x\":114552300,\"y\":30665500,\"cn\":\"赣江货运\",\"en\":\"GANJIANG HUOYUN\",\"mmsi\":\"413000104\"}]}");
		Cbdt3Activity cbdt3 = Robolectric.buildActivity(Cbdt3Activity.class).setup().get();
		ListView ships = (ListView) cbdt3.findViewById(R.id.cbdt3_ship_lv);
		try {
			waitFor("customised ships", () -> rows(ships).size() == 2);
		} finally {
			CommonUtils.aisIpPathUrl = base;
		}
		assertEquals(asList("ORIENT STAR(412000001)", "赣江货运(413000104)"), rows(ships));
		ships.performItemClick(null, 1, 0);
		choose("请选择功能", 1);
		waitFor("the chart", () -> shadowOf(cbdt3).peekNextStartedActivity() != null);
		assertEquals("413000104", ((ShipDynamicView) started(cbdt3).getSerializableExtra("shipDynamicView")).getMmsi());
		ships.performItemClick(null, 0, 0);
		choose("请选择功能", 1);
		waitFor("the failed lookup", () -> requested("/xxzx/Cbdt!findShipDynamicView.action", "mmsi", "412000001"));
		settle();
		// The lookup for 412000001 failed, so no chart was started.
		assertEquals(null, started(cbdt3));
		ships.performItemClick(null, 0, 0);
		AlertDialog menu = choose("请选择功能", 2);
		titled("提示");
		press(AlertDialog.BUTTON_POSITIVE);
		// Confirming the cancel also closes the function menu.
		assertFalse(menu.isShowing());
		assertEquals(asList("赣江货运(413000104)"), rows(ships));
	}

	@Test
	public void socketClientFramesItsQueryAndReassemblesReplies() throws Exception {
		// The frames' Chinese text is GB2312. Its byte lengths set the frame sizes below.
		Charset gb = Charset.forName("GB2312");
		List<String> got = Collections.synchronizedList(new ArrayList<String>());
		CallBack_Event event = new CallBack_Event() {
			public void socketReceiveData(String uri, String tname, int count, String content) {
				got.add(uri + "|" + count + "|" + content);
			}

			public void socketReceiveData(int status, int viewid, String uri) {
				got.add(uri + "|status " + status);
			}

			public void socketError(int i) {
			}
		};
		// Port 0 picks a free port; the backlog is 1, bound on the host the client is given.
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName(CommonUtils.aisSocketHost))) {
			SocketClientNew client = new SocketClientNew(event, CommonUtils.aisSocketHost, server.getLocalPort());
			new Thread(client).start();
			Socket s = server.accept();
			waitFor("connected", () -> client.isConnected);
			String sql = "select mmsi as m, cname as cn from ShipDynamicView where cname = '长江明珠'";
			String uri = client.send_10H(2, "m,cn", sql);
			// The query frame is 1052 bytes plus the SQL's length. The URI sits at offset 9 in 40
			// bytes, the field list at 50 in 1000 bytes, and the SQL runs from 1050 to two bytes
			// before the end.
			byte[] q = new byte[1052 + sql.getBytes(gb).length];
			new DataInputStream(s.getInputStream()).readFully(q);
			// Bytes 0 and 5 must be 0x68. The little-endian 16-bit values at bytes 1–2 and 3–4
			// must both equal the length minus 8. Byte 7 must be 0x10 and the last byte 0x16.
			assertEquals(asList(0x68, q.length - 8, q.length - 8, 0x68, 0x10, 0x16),
					asList(q[0] & 0xff, (q[1] & 0xff) | (q[2] & 0xff) << 8, (q[3] & 0xff) | (q[4] & 0xff) << 8, q[5] & 0xff, (int) q[7], (int) q[q.length - 1]));
			assertEquals(uri, new String(q, 9, 40, "US-ASCII").trim().replace("\0", ""));
			assertEquals(asList("m,cn", sql), asList(new String(q, 50, 1000, gb).replace("\0", ""), new String(q, 1050, q.length - 1052, gb)));
			// The row payload is a leading byte of 1, reported as the count, then the record XML.
			byte[] rows = ("\1<RECORD><m>413000101</m><cn>长江明珠</cn></RECORD>").getBytes(gb);
			// The names payload is 101 bytes: a count of 2 at byte 0, then each name in a 50-byte
			// slot starting at 1 and at 51, 8 GB2312 bytes each.
			byte[] reply = AisSocketServer.frame(0x11, uri, rows), names = new byte[101];
			names[0] = 2;
			System.arraycopy("长江明珠".getBytes(gb), 0, names, 1, 8);
			System.arraycopy("汉江一号".getBytes(gb), 0, names, 51, 8);
			OutputStream out = s.getOutputStream();
			// noise, a frame shorter than 51 bytes (ignored), a reply split across two writes, then a name list and a status
			out.write(new byte[] { 1, 2, 0x68, 8, 0, 8, 0, 0x68, (byte) 0x80, 0x11, 0x60, 0, 0, 0, 0, 0, 0, 0x16 });
			// Splitting the reply at byte 30 with a pause makes the client read part of a frame
			// and wait for the rest.
			out.write(reply, 0, 30);
			out.flush();
			Thread.sleep(300);
			out.write(reply, 30, reply.length - 30);
			out.write(AisSocketServer.frame(0x0C, "names", names));
			out.write(AisSocketServer.frame(0x00, "nodata", new byte[] { 0 }));
			out.flush();
			waitFor("three replies", () -> got.size() == 3);
			// The callbacks come in frame order: the records with their count, the names joined
			// with trailing commas, then the status reply.
			assertEquals(asList(uri + "|1|<RECORD><m>413000101</m><cn>长江明珠</cn></RECORD>", "names|2|长江明珠,汉江一号,", "nodata|status 0"), got);
			client.stop();
			s.close();
		}
	}

	@Test
	public void chartQuotesShipIdsKeepsOtherSitesOutAndStaysOnOtherKeys() {
		YimaEncDemo demo = openChart(new Intent());
		YimaEncDemo.YimaEncScriptInterface page = (YimaEncDemo.YimaEncScriptInterface) shadowOf(chart).getJavascriptInterface("YimaEncAndroidInterface");
		page.FlexInited();
		awaitJs("the chart set up", "javascript:SetIsShowOfflineVesselsOrNot(false)"::equals);
		// an MMSI with a leading zero (a group call number) reaches the page as written, not as an octal number
		page.GetSelectShipInfoByJsReturn("041300010,长江船队,1145311000,306802000,0,0,0,0,false,武汉长江航运公司,2014-05-20 09:10:05");
		awaitJs("the ship highlighted", "javascript:SetCurrentHihgLightShip('041300010')"::equals);
		titled("船舶信息").getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		awaitJs("the ship followed", "javascript:setFollowShipOrNotByMmsi('041300010',true)"::equals);
		// the chart site's own links open in the chart; other sites' links go to the system, out of the page's bridge
		WebViewClient client = shadowOf(chart).getWebViewClient();
		// A link on the chart's own host loads in the WebView. A link to another host returns true
		// and goes out as ACTION_VIEW, leaving the last loaded URL unchanged.
		client.shouldOverrideUrlLoading(chart, "http://map.example:800/WebEnc/Help.html");
		assertEquals("http://map.example:800/WebEnc/Help.html", shadowOf(chart).getLastLoadedUrl());
		assertTrue(client.shouldOverrideUrlLoading(chart, "http://www.example.com/news.html"));
		assertEquals("http://map.example:800/WebEnc/Help.html", shadowOf(chart).getLastLoadedUrl());
		Intent link = started(demo);
		assertEquals(asList(Intent.ACTION_VIEW, "http://www.example.com/news.html"), asList(link.getAction(), link.getDataString()));
		// a volume key leaves the chart open
		demo.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertFalse(demo.isFinishing());
	}

	@Test
	public void searchOffersMoreAgainAfterAShortPageAndAfterNothingFound() {
		ShipSearchActivity search = search(new Intent().putExtra("search", "HANJIANG"), 1);
		ListView found = (ListView) search.findViewById(R.id.flv);
		// HANJIANG finds a single row, a short page, so the footer is hidden.
		assertEquals(View.GONE, footer(found).getVisibility());
		EditText key = (EditText) search.findViewById(R.id.etSearch);
		key.setText("GANHUO");
		search.findViewById(R.id.btnSearch).performClick();
		waitFor("a full page", () -> rows(found).size() == 17);
		assertEquals(View.VISIBLE, footer(found).getVisibility());
		key.setText("nosuchship");
		search.findViewById(R.id.btnSearch).performClick();
		waitFor("no result", () -> rows(found).isEmpty() && footer(found) instanceof LinearLayout && ((LinearLayout) footer(found)).getChildAt(0) instanceof TextView);
		key.setText("GANHUO");
		search.findViewById(R.id.btnSearch).performClick();
		waitFor("a full page", () -> rows(found).size() == 17);
		// A full page after a no-result search must bring back a footer holding the load-more
		// button, and that button must fetch page 2.
		View more = footer(found).findViewById(R.id.loadMoreButton);
		assertTrue("the load-more button is back", more != null);
		more.performClick();
		waitFor("page 2", () -> rows(found).size() == 18);
	}

	@Test
	public void shipCustomSearchOffersItsNextPageAndTakesShipsWithoutAChineseName() {
		ActivityController<ShipCustomActivity> c = Robolectric.buildActivity(ShipCustomActivity.class).setup();
		opened.add(c);
		ShipCustomActivity custom = c.get();
		ListView ships = (ListView) custom.findViewById(R.id.flv);
		waitFor("my customised ships", () -> rows(ships).size() == 2);
		waitFor("the AIS server connected", () -> custom.scn.isConnected);
		// the search by pages: the first 15 ships, and the next page found, so 更多 is offered
		custom.commSearch();
		waitFor("the first page", () -> rows(ships).size() == 15);
		waitFor("更多 for the next page", () -> {
			View more = footer(ships).findViewById(R.id.loadMoreButton);
			return more != null && more.getVisibility() == View.VISIBLE && "更  多".equals(((TextView) more).getText().toString());
		});
		// a reply whose records have no Chinese name (cn); the first ship comes twice, as the company's and as mine
		String noCn = "<RECORD><m>413000201</m><en>EZHOU 201</en></RECORD>";
		// The reply below carries the URI no-cn, so a sendObj with that URI is put in sendObjList
		// first.
		custom.sendObjList.add(new sendObj(-1, "no-cn", "c_0", 0, 0));
		// A count of 3 records with 413000201 twice. With no cn, each ship is named by its en
		// text, and 413000201 must be listed only once.
		custom.socketReceiveData("no-cn", "", 3, noCn + noCn + "<RECORD><m>413000202</m><en>EZHOU 202</en></RECORD>");
		waitFor("the ships without a Chinese name", () -> rows(ships).contains("EZHOU 202(413000202)"));
		assertEquals(1, Collections.frequency(rows(ships), "EZHOU 201(413000201)"));
	}

	@Test
	public void socketClientClearsAnsweredDeviceQueriesAndReportsAClosedConnection() throws Exception {
		List<String> got = Collections.synchronizedList(new ArrayList<String>());
		List<Integer> errors = Collections.synchronizedList(new ArrayList<Integer>());
		CallBack_Event event = new CallBack_Event() {
			public void socketReceiveData(String uri, String tname, int count, String content) {
			}

			public void socketReceiveData(int status, int viewid, String uri) {
				got.add(uri);
			}

			public void socketError(int i) {
				errors.add(i);
			}
		};
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName(CommonUtils.aisSocketHost))) {
			SocketClientNew client = new SocketClientNew(event, CommonUtils.aisSocketHost, server.getLocalPort());
			new Thread(client).start();
			Socket s = server.accept();
			waitFor("connected", () -> client.isConnected);
			// a device status query: the reply echoes the frame's URI, which takes the query off the queue
			client.send_06H("camera-1");
			// The device query frame is 81 bytes, with its URI at offset 9 in 40 bytes, as in the
			// query frame above.
			byte[] q = new byte[81];
			new DataInputStream(s.getInputStream()).readFully(q);
			String uri = new String(q, 9, 40, "US-ASCII").replace("\0", "");
			s.getOutputStream().write(AisSocketServer.frame(0x00, uri, new byte[] { 1 }));
			waitFor("the reply", () -> got.contains(uri));
			// The echoed URI takes the query off the client's queue, so no task is left.
			assertEquals(0, client.getTaskCount());
			// the server closes the connection: reported at once, not after 30 s without data
			s.close();
			// The closed connection reaches socketError with code 100.
			waitFor("the closed connection reported", () -> errors.contains(100));
			client.stop();
		}
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void shipCopyAndConversionHelpersKeepTheirValues() {
		Resources r = RuntimeEnvironment.getApplication().getResources();
		// xhdpi has a density of 2, so 40 px gives 20 dip.
		assertEquals(20, GlobalUtil.PxToDip(r, 40));
		// The expected value equals 45 + 0.5/60, written with five decimals.
		assertEquals("45.00833", GlobalUtil.Convert2Z("45.5"));
		// A year-month string parses to the first day of that month at midnight, local time.
		assertEquals(new GregorianCalendar(2014, Calendar.MAY, 1).getTime(), GlobalUtil.strToDate("2014-05"));
		ais_ship_po ship = new ais_ship_po();
		ship.setOnline(false);
		ship.settime("2014-05-20 09:10:05");
		ais_ship_po copy = ship.copy();
		// The copy keeps the online flag and the time; isOnline returns them as the string false.
		assertEquals(asList("false", "2014-05-20 09:10:05"), asList(copy.isOnline(), copy.gettime()));
	}

	// ---- helpers ----

	/**
	 * ShipSearchActivity fills its list on the AsyncTask's thread, so a layout pass meanwhile throws (adapter changed without
	 * notice): it is shown once its first page is in and announced.
	 */
	static ShipSearchActivity search(Intent intent, int rows) {
		// Only create runs before the wait. start and resume follow once the first page is in and
		// the looper has had ten more 20 ms rounds, so a layout pass cannot meet a list still
		// changing.
		ActivityController<ShipSearchActivity> c = Robolectric.buildActivity(ShipSearchActivity.class, intent).create();
		ListView found = (ListView) c.get().findViewById(R.id.flv);
		waitFor("the first page", () -> rows(found).size() == rows);
		for (int i = 0; i < 10; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			sleep(20);
		}
		return c.start().postCreate(null).resume().visible().get();
	}

	YimaEncDemo openChart(Intent intent) {
		// setup loads the chart page. js is cleared and lastJs set to that URL, so only later
		// loads count.
		ActivityController<YimaEncDemo> c = Robolectric.buildActivity(YimaEncDemo.class, intent).setup();
		opened.add(c);
		chart = (YimaWebView) c.get().findViewById(R.id.webViewMap);
		js.clear();
		lastJs = shadowOf(chart).getLastLoadedUrl();
		return c.get();
	}

	/** Waits (up to 15 s) for a javascript: url the chart is given. */
	String awaitJs(String what, Predicate<String> p) {
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end) {
			// Each pass runs whatever is due, then the whole list is searched again, so a matching
			// URL sent at any earlier point is found.
			pump();
			for (String u : js) {
				if (p.test(u)) {
					return u;
				}
			}
		}
		throw new AssertionError("timed out waiting for " + what + "; sent " + js);
	}

	/** Runs the main looper one task at a time, keeping each javascript: url the chart is given; then moves virtual time on 20 ms. */
	void pump() {
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		// One task at a time, because getLastLoadedUrl keeps only the latest URL and a second load
		// in the same idle would hide the first.
		while (!looper.isIdle()) {
			looper.runOneTask();
			String u = chart == null ? null : shadowOf(chart).getLastLoadedUrl();
			if (u != lastJs) {
				js.add(lastJs = u);
			}
		}
		// Advancing the virtual clock 20 ms brings delayed messages due. The real sleep lets
		// background threads deliver their answers.
		ShadowSystemClock.advanceBy(Duration.ofMillis(20));
		sleep(20);
	}

	/** Lets answers in flight arrive (half a second). */
	void settle() {
		// 25 pumps of about 20 ms each, about half a second.
		for (int i = 0; i < 25; i++) {
			pump();
		}
	}

	static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	static AlertDialog titled(String title) {
		// String.valueOf turns a missing title into text instead of failing; the dialog must also
		// be showing.
		waitFor("dialog " + title, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
				&& title.equals(String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle())));
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	/** Picks an item of the dialog with that title; returns the dialog. */
	static AlertDialog choose(String title, int item) {
		AlertDialog d = titled(title);
		// Idles so the item's handler and anything it posts have run before the caller checks the
		// result.
		shadowOf(d).clickOnItem(item);
		shadowOf(Looper.getMainLooper()).idle();
		return d;
	}

	static List<String> items(AlertDialog d) {
		List<String> l = new ArrayList<String>();
		for (CharSequence s : shadowOf(d).getItems()) {
			l.add(s.toString());
		}
		return l;
	}

	static List<String> rows(ListView lv) {
		ListAdapter a = lv.getAdapter();
		// Lists with a header or footer are read through the wrapped adapter, so its positions are
		// the items'.
		if (a instanceof HeaderViewListAdapter) {
			a = ((HeaderViewListAdapter) a).getWrappedAdapter();
		}
		List<String> l = new ArrayList<String>();
		for (int i = 0; a != null && i < a.getCount(); i++) {
			View v = a.getView(i, null, lv);
			// A row is either a plain TextView or a layout holding a shipname TextView.
			l.add(((TextView) (v instanceof TextView ? v : v.findViewById(R.id.shipname))).getText().toString());
		}
		return l;
	}

	static View footer(ListView lv) {
		HeaderViewListAdapter a = (HeaderViewListAdapter) lv.getAdapter();
		// The footer is the header-aware adapter's last position.
		return a.getView(a.getCount() - 1, null, lv);
	}

	/** A group's name, then its children's text (view id). */
	static List<String> tree(ExpandableListView tree, int group, int id) {
		ExpandableListAdapter a = tree.getExpandableListAdapter();
		List<String> l = new ArrayList<String>();
		// The group's name comes first, then each child's text from the given view id.
		l.add(((TextView) a.getGroupView(group, false, null, tree).findViewById(R.id.groupName)).getText().toString());
		for (int i = 0; i < a.getChildrenCount(group); i++) {
			l.add(((TextView) a.getChildView(group, i, false, null, tree).findViewById(id)).getText().toString());
		}
		return l;
	}

	static int icon(View row) {
		// The resource id the row's drawable was created from, compared against R.drawable ids.
		return shadowOf(((ImageView) row.findViewById(R.id.mychildCursor)).getDrawable()).getCreatedFromResId();
	}

	static int color(View v) {
		// The background must be a ColorDrawable; its colour is compared with SELECTED and OTHER.
		return ((ColorDrawable) v.getBackground()).getColor();
	}

	static boolean requested(String path, String name, String value) {
		synchronized (StubServer.requests) {
			// Matches any logged request, not only the last, so a request already followed by
			// others still counts.
			return StubServer.requests.stream().anyMatch(r -> r.path.equals(path) && r.param(name).equals(value));
		}
	}
}
