/*
 * Robolectric checks for the BianMing query screens: law search, bus schedules, hotlines, Q&A and
 * the gas, water, fund and electricity bill results. Each test opens a screen with an Intent
 * through the shared helpers, waits for the stub server's answer to land in the views, and then
 * reads rows, texts or the next Intent. Form screens are checked by the Intent they start, and
 * result screens by what they show and by the last request StubServer recorded. The tail tests
 * cover the cases the main flows depend on: minimum keyword length, paging, empty answers, offline
 * start, timer shutdown and private preferences.
 */
package com.talnolin.ganzhoulife.module.bianming;

import static com.talnolin.ganzhoulife.module.bianming.BianMingTest.click;
import static com.talnolin.ganzhoulife.module.bianming.BianMingTest.clickRow;
import static com.talnolin.ganzhoulife.module.bianming.BianMingTest.extras;
import static com.talnolin.ganzhoulife.module.bianming.BianMingTest.launch;
import static com.talnolin.ganzhoulife.module.bianming.BianMingTest.rowText;
import static com.talnolin.ganzhoulife.module.bianming.BianMingTest.rows;
import static com.talnolin.ganzhoulife.module.bianming.BianMingTest.text;
import static com.talnolin.ganzhoulife.module.bianming.BianMingTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.ViewFlipper;

import com.alvitix.hkx.R;
import com.talnolin.ganzhoulife.AppTestSupport;
import com.talnolin.ganzhoulife.TalnolinListView;
import com.talnolin.ganzhoulife.vo.PhoneCategory;

import java.util.TimerTask;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import stubs.StubServer;

/** Laws, bus schedules, hotlines, Q&A and the four bill queries; then their checks. */
public class BianMingQueryTest extends AppTestSupport {

	@Test
	public void checkLawSearchesTheKeyword() {
		CheckLawActivity form = launch(CheckLawActivity.class, new Intent());
		type(form, R.id.Lawkeyword, "港口");
		click(form, R.id.SeachLawBtn);
		// The form validates the keyword and passes it on unchanged as the "xm" extra of the list
		// screen's Intent.
		Intent list = started(form);
		assertEquals(CheckLawListActivity.class.getName(), list.getComponent().getClassName());
		assertEquals("港口", list.getStringExtra("xm"));
	}

	@Test
	public void checkLawListOpensTheDetail() {
		CheckLawListActivity list = launch(CheckLawListActivity.class, extras("xm", "港口"));
		TalnolinListView lv = (TalnolinListView) list.findViewById(R.id.listView1);
		// The list fills asynchronously from the stub server, so the test polls until rows appear
		// before counting them.
		waitFor("laws", () -> rows(lv) > 0);
		assertEquals(6, rows(lv));
		assertEquals("港口船舶安全检查条例", rowText(lv, 0, R.id.titleTv));
		// Row 5 is the last of the six rows, and its id "201" is what the detail screen is asked
		// for below.
		clickRow(lv, 5);
		Intent detail = started(list);
		assertEquals(CheckLawDetailActivity.class.getName(), detail.getComponent().getClassName());
		// The keyword travels on with the id so the detail screen can highlight it.
		assertEquals("201", detail.getStringExtra("id"));
		assertEquals("港口", detail.getStringExtra("keyword"));
	}

	@Test
	public void lawDetailMarksTheKeyword() {
		CheckLawDetailActivity detail = launch(CheckLawDetailActivity.class, extras("id", "201", "keyword", "港口"));
		waitFor("detail", () -> text(detail, R.id.tvlawname).length() > 0);
		assertEquals("中华人民共和国港口法", text(detail, R.id.tvlawname));
		assertEquals("主席令第5号", text(detail, R.id.tvpubno));
		// The law text reaches the WebView through loadDataWithBaseURL, so the shadow's last data
		// holds the HTML after every keyword occurrence has been wrapped in a red font tag.
		String html = shadowOf((WebView) detail.findViewById(R.id.wvlaw)).getLastLoadDataWithBaseURL().data;
		assertEquals("<p>第一条 为了加强<font color=#ff0000>港口</font>管理，维护<font color=#ff0000>港口</font>的安全与经营秩序，制定本法。</p>", html);
	}

	@Test
	public void busScheduleOffersTheCitiesOfTheProvince() {
		BusScheduleActivity form = launch(BusScheduleActivity.class, new Intent());
		Spinner provinces = (Spinner) form.findViewById(R.id.provinceSp);
		Spinner cities = (Spinner) form.findViewById(R.id.citySp);
		// The city spinner has no adapter until the stations arrive, which makes a null adapter
		// the loading signal.
		waitFor("cities", () -> cities.getAdapter() != null);
		assertEquals(2, provinces.getAdapter().getCount());
		assertEquals(3, cities.getAdapter().getCount());
		// Choosing index 1 of the two provinces reloads the cities, and the wait ends once 武汉
		// heads the list.
		provinces.setSelection(1);
		waitFor("cities of 湖北省", () -> "武汉".equals(cities.getAdapter().getItem(0)));
		click(form, R.id.queryBtn);
		Intent query = started(form);
		assertEquals(BusScheduleResultActivity.class.getName(), query.getComponent().getClassName());
		assertEquals("湖北省", query.getStringExtra("province"));
		assertEquals("武汉", query.getStringExtra("city"));
	}

	@Test
	public void busScheduleResultListsTheBuses() {
		BusScheduleResultActivity result = launch(BusScheduleResultActivity.class, extras("province", "江西省", "city", "九江"));
		// Result screens show a message starting with "正在" while they load, so any other text
		// means the answer has been handled.
		waitFor("buses", () -> !text(result, R.id.messageTv).startsWith("正在"));
		assertEquals("共查询到3条记录", text(result, R.id.messageTv));
		ListView lv = (ListView) result.findViewById(R.id.listView1);
		assertEquals("景德镇", rowText(lv, 1, R.id.zhongdiannameTv));
		assertEquals("08:10", rowText(lv, 1, R.id.fachetimeTv));
		// The city reaches the server in a form body encoded as GB2312, so it has to be decoded
		// with that charset to compare.
		assertEquals("九江", StubServer.last("/phone/getBusSchedule.xml.php").form("GB2312").get("city"));
	}

	@Test
	public void phoneNavSwitchesCategoriesAndSearch() {
		PhoneNav nav = launch(PhoneNav.class, new Intent());
		TabHost tabs = nav.getTabHost();
		// The nav opens on the catalog tab, and checking rb02 switches both the title and the tab
		// content to a search list.
		assertEquals(PhoneCatalogActivity.class.getName(), tabIntent(tabs).getComponent().getClassName());
		((RadioButton) nav.findViewById(R.id.rb02)).setChecked(true);
		assertEquals("生活热线-搜索", text(nav, R.id.title_title));
		Intent search = tabIntent(tabs);
		assertEquals(PhoneListActivity.class.getName(), search.getComponent().getClassName());
		// Search reuses PhoneListActivity with a PhoneCategory whose id is "search".
		assertEquals("search", ((PhoneCategory) search.getSerializableExtra("phoneCategory")).getId());
	}

	@Test
	public void phoneCatalogOpensACategory() {
		PhoneCatalogActivity catalog = launch(PhoneCatalogActivity.class, new Intent());
		ListView lv = (ListView) catalog.findViewById(R.id.listView1);
		waitFor("categories", () -> rows(lv) > 0);
		assertEquals(5, rows(lv));
		clickRow(lv, 1);
		// Row 1 of the five categories carries id "2", and the whole PhoneCategory object travels
		// as a serializable extra.
		PhoneCategory category = (PhoneCategory) started(catalog).getSerializableExtra("phoneCategory");
		assertEquals("2", category.getId());
		assertEquals("海事港航", category.getName());
	}

	@Test
	public void phoneListDialsTheNumber() {
		PhoneCategory category = new PhoneCategory();
		category.setId("2");
		Intent intent = new Intent();
		intent.putExtra("phoneCategory", category);
		PhoneListActivity list = launch(PhoneListActivity.class, intent);
		ListView lv = (ListView) list.findViewById(R.id.listView1);
		waitFor("hotlines", () -> rows(lv) > 0);
		assertEquals(3, rows(lv));
		// A normal category hides the search bar, which only the "search" category uses.
		assertEquals(View.GONE, list.findViewById(R.id.searchBar).getVisibility());
		assertEquals("海事港航", rowText(lv, 0, R.id.phoneCatelogTv));
		clickRow(lv, 0);
		Intent dial = started(list);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel://12395", dial.getDataString());
	}

	@Test
	public void questionSwitchesItsThreePages() {
		QuestionActivity qa = launch(QuestionActivity.class, new Intent());
		WebView wv = (WebView) qa.findViewById(R.id.wvquestion);
		waitFor("answered page", () -> shadowOf(wv).getLastLoadedUrl() != null);
		// The answered-questions page loads first, and the two buttons switch the same WebView to
		// the unanswered and the ask pages.
		assertEquals("http://qa-portal.example:800/WenDa/PReso.aspx", shadowOf(wv).getLastLoadedUrl());
		click(qa, R.id.btnnotanswer);
		waitFor("unanswered page", () -> shadowOf(wv).getLastLoadedUrl().endsWith("/PUnReso.aspx"));
		click(qa, R.id.btnquest);
		waitFor("ask page", () -> shadowOf(wv).getLastLoadedUrl().endsWith("/PAsk.aspx"));
	}

	@Test
	public void gongjijingResultShowsTheRecord() {
		GongjijingResultActivity result = launch(GongjijingResultActivity.class, extras("name", "张三", "sid", "110101199001010000"));
		waitFor("record", () -> !text(result, R.id.messageTv).startsWith("正在"));
		assertEquals("查询结果如下:", text(result, R.id.messageTv));
		assertEquals("长江航运集团", text(result, R.id.czTv));
		assertEquals("35820.50", text(result, R.id.ckyeTv));
	}

	@Test
	public void gasResultListsTheMonthsAndSendsTheGasChoice() {
		// the gas form's auto-push choice (not the water form's) goes with the query
		prefs().edit().putBoolean("autopush_gas", true).putBoolean("autopush_water", false).commit();
		GasResultActivity result = launch(GasResultActivity.class, extras("userName", "李明", "userCode", "G20018"));
		waitFor("gas bills", () -> !text(result, R.id.textView1).startsWith("正在"));
		assertEquals("共查询到3条记录", text(result, R.id.textView1));
		ListView lv = (ListView) result.findViewById(R.id.listView1);
		assertEquals("2024-05", rowText(lv, 2, R.id.textView1));
		assertEquals("未缴", rowText(lv, 2, R.id.textView14));
		// autopush_gas true reaches the server as bindservice "1".
		assertEquals("1", StubServer.last("/phone/ranqitoxml.php").param("bindservice"));
	}

	@Test
	public void waterResultSplitsTheLines() {
		WaterResultActivity result = launch(WaterResultActivity.class, extras("meterId", "S0012", "userName", "王海"));
		waitFor("water bills", () -> !text(result, R.id.messageTv).startsWith("正在"));
		ListView lv = (ListView) result.findViewById(R.id.listView1);
		assertEquals(3, rows(lv));
		// Each water bill is split across three text lines, and the first two keep a trailing
		// space after their last field.
		assertEquals("2024-04 户号:S0012 户名:王海 ", rowText(lv, 1, R.id.textView1));
		assertEquals("上月读数:548 本月读数:563 ", rowText(lv, 1, R.id.textView2));
		assertEquals("实际用量:15吨 金额:39.75元", rowText(lv, 1, R.id.textView3));
	}

	@Test
	public void elecArrearsResultShowsTheAmounts() {
		ElecArrearsResultActivity result = launch(ElecArrearsResultActivity.class, extras("consNo", "0701234567"));
		waitFor("arrears", () -> !text(result, R.id.messageTv).startsWith("正在"));
		assertEquals("李明", text(result, R.id.consNameTv));
		assertEquals("128.50 元", text(result, R.id.oweAmtTv));
		assertEquals("0.00 元", text(result, R.id.prepayBalTv));
	}

	// ---- checks the jobs rest on

	@Test
	public void lawSearchNeedsTwoCharactersAndPagesOn() {
		CheckLawActivity form = launch(CheckLawActivity.class, new Intent());
		type(form, R.id.Lawkeyword, "船");
		click(form, R.id.SeachLawBtn);
		// A one-character keyword raises a dialog, and started() returning null proves that no
		// list was opened.
		assertEquals("为确保查询准确，请输入至少二个字符", shadowOf(dialog()).getMessage().toString());
		assertEquals(null, started(form));
		CheckLawListActivity list = launch(CheckLawListActivity.class, extras("xm", "船舶"));
		TalnolinListView lv = (TalnolinListView) list.findViewById(R.id.listView1);
		// A page holds 20 rows, and the next-page button appends the second page's 2 rows for 22
		// in all.
		waitFor("first page", () -> rows(lv) == 20);
		lv.nextPageBtn.performClick();
		waitFor("second page", () -> rows(lv) == 22);
		StubServer.Request r = StubServer.last("/wap/dc.ashx");
		// The second page asks for rows 21 through 40: startrow is 20 × 1 + 1 and limitrow is 20 ×
		// 2.
		assertEquals("21", r.param("startrow"));
		assertEquals("40", r.param("limitrow"));
	}

	@Test
	public void phoneSearchTellsWhenNothingIsFound() {
		PhoneCategory category = new PhoneCategory();
		category.setId("search");
		Intent intent = new Intent();
		intent.putExtra("phoneCategory", category);
		PhoneListActivity list = launch(PhoneListActivity.class, intent);
		ListView lv = (ListView) list.findViewById(R.id.listView1);
		View bar = list.findViewById(R.id.messageBar);
		type(list, R.id.keywordEt, "航空");
		click(list, R.id.searchBtn);
		// The message bar appears only once the server has answered with no rows for the keyword.
		waitFor("not found", () -> bar.getVisibility() == View.VISIBLE);
		assertEquals("未搜索到含\"航空\"的信息，请重新输入", text(list, R.id.messageTv));
		// a later search that finds rows hides the bar
		type(list, R.id.keywordEt, " 海事 ");
		click(list, R.id.searchBtn);
		waitFor("found", () -> rows(lv) > 0);
		assertEquals(2, rows(lv));
		assertEquals(View.GONE, bar.getVisibility());
		// The keyword was typed as " 海事 " and is sent trimmed to "海事".
		assertEquals("海事", StubServer.last("/phone/getPhoneList.xml.php").param("keyword"));
	}

	@Test
	public void queriesWithoutRecordsSaySo() {
		WaterResultActivity water = launch(WaterResultActivity.class, extras("meterId", "S0012", "userName", "李明"));
		waitFor("no water bills", () -> !text(water, R.id.messageTv).startsWith("正在"));
		assertEquals("没有查询到相关记录", text(water, R.id.messageTv));
		GongjijingResultActivity fund = launch(GongjijingResultActivity.class, extras("name", "张三", "sid", "1"));
		waitFor("no fund record", () -> !text(fund, R.id.messageTv).startsWith("正在"));
		assertEquals("没有查询到相关记录", text(fund, R.id.messageTv));
		GasResultActivity gas = launch(GasResultActivity.class, extras("userName", "王海", "userCode", "G20018"));
		waitFor("no gas bills", () -> !text(gas, R.id.textView1).startsWith("正在"));
		assertEquals("没有查询到相关记录", text(gas, R.id.textView1));
		BusScheduleResultActivity bus = launch(BusScheduleResultActivity.class, extras("province", "湖北省", "city", "九江"));
		waitFor("no buses", () -> !text(bus, R.id.messageTv).startsWith("正在"));
		assertEquals("没有查询到相关记录", text(bus, R.id.messageTv));
		ElecArrearsResultActivity elec = launch(ElecArrearsResultActivity.class, extras("consNo", "0000000000"));
		waitFor("no arrears", () -> !text(elec, R.id.messageTv).startsWith("正在"));
		assertEquals("没有查询到相关记录", text(elec, R.id.messageTv));
	}

	@Test
	public void lawSearchSendsTheWordsWhole() {
		CheckLawListActivity list = launch(CheckLawListActivity.class, extras("xm", "港口 安全"));
		ViewFlipper flipper = (ViewFlipper) list.findViewById(R.id.viewFlipper1);
		waitFor("the answer", () -> flipper.getDisplayedChild() == 1);
		// A keyword with a space is sent as a single "keywords" parameter rather than being split
		// into words.
		assertEquals("港口 安全", StubServer.last("/wap/dc.ashx").param("keywords"));
	}

	@Test
	public void busScheduleLoadsTheStationsWhenTheyWereMissing() {
		// opened offline: no stations; back online, query loads them
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		BusScheduleActivity form = launch(BusScheduleActivity.class, new Intent());
		shadowOf(cm).setActiveNetworkInfo(online);
		click(form, R.id.queryBtn);
		Spinner cities = (Spinner) form.findViewById(R.id.citySp);
		waitFor("cities", () -> cities.getAdapter() != null);
		// The first click after the stations were missing only loads them and starts nothing, and
		// the second click starts the query for the first city, 九江.
		assertEquals(null, started(form));
		click(form, R.id.queryBtn);
		assertEquals("九江", started(form).getStringExtra("city"));
	}

	@Test
	public void questionStopsReloadingWhenClosed() {
		// setup() runs the activity up to resume, and pause, stop and destroy then drive it down
		// to onDestroy.
		ActivityController<QuestionActivity> qa = Robolectric.buildActivity(QuestionActivity.class).setup();
		qa.pause().stop().destroy();
		// the reload timer is cancelled, so it takes no further task
		assertThrows(IllegalStateException.class, () -> qa.get().mTimer.schedule(new TimerTask() {
			public void run() {
			}
		}, 60000));
	}

	@Test
	public void billQueriesKeepThePreferencesPrivate() throws Exception {
		// a platform that enforces private preferences (target N and later) refuses world-readable ones
		launchTargetingN(GongjijingResultActivity.class, extras("name", "张三", "sid", "1"));
		launchTargetingN(GasResultActivity.class, extras("userName", "王海", "userCode", "G20018"));
		launchTargetingN(WaterResultActivity.class, extras("meterId", "S0012", "userName", "李明"));
		launchTargetingN(ElecArrearsResultActivity.class, extras("consNo", "0000000000"));
	}

	/** Launches the screen with the app targeting N, as the first to open the preferences (the check runs on a first open). */
	private static void launchTargetingN(Class<? extends android.app.Activity> screen, Intent intent) throws Exception {
		// Clearing ContextImpl's static prefs cache forces the next getSharedPreferences call to
		// open the file anew, which is when the mode check runs.
		ReflectionHelpers.setStaticField(Class.forName("android.app.ContextImpl"), "sSharedPrefsCache", null);
		// The app's targetSdkVersion stays at N after this call, so every later launch in the same
		// test also runs under the N rules.
		RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.N;
		launch(screen, intent);
	}

	private static Intent tabIntent(TabHost tabs) {
		// The current tab's spec is read through two shadows to get the Intent that tab was built
		// with.
		return shadowOf(shadowOf(tabs).getCurrentTabSpec()).getContentAsIntent();
	}

	private static android.content.SharedPreferences prefs() {
		// This is the same "global" file in private mode that the result screens read their
		// auto-push choices from.
		return RuntimeEnvironment.getApplication().getSharedPreferences("global", Context.MODE_PRIVATE);
	}
}
