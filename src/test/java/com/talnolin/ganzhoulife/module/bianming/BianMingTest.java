/*
 * Robolectric checks for the BianMing menu, the traffic-violation query and the ship and sailor
 * forms and lists, together with the static helpers that BianMingQueryTest imports. Forms are
 * driven by typing into fields and clicking buttons, and checked by the Intent or web-page URL
 * they start. Lists are checked after the stub server's answer arrives, by row counts and row
 * texts. The helpers always skip list header views, so row numbers stay 0-based over data rows,
 * and each launch builds a new activity through its full startup.
 */
package com.talnolin.ganzhoulife.module.bianming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.alvitix.hkx.R;
import com.talnolin.ganzhoulife.AppTestSupport;
import com.talnolin.ganzhoulife.TalnolinListView;
import com.talnolin.ganzhoulife.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.StubServer;

/** The menu, the traffic-violation query, the ship and sailor forms and lists; then their checks. The helpers serve the other BianMing tests. */
public class BianMingTest extends AppTestSupport {

	@Test
	public void menuRowsOpenTheirScreens() {
		BianMingActivity menu = launch(BianMingActivity.class, new Intent());
		ListView list = (ListView) menu.findViewById(R.id.listView1);
		// The menu is static, so its rows can be counted without waiting.
		assertEquals(8, rows(list));
		assertEquals("交通违章查询", rowText(list, 0, R.id.nameTv));
		// Index 6 is null because that row opens an external app's activity by class name, and the
		// loop checks it as a string.
		Class<?>[] screens = { WeizhangActivity.class, CheckShipWZActivity.class, CheckSailorWZActivity.class, CheckShipActivity.class,
				BusScheduleActivity.class, CheckSailorActivity.class, null, PhoneNav.class };
		for (int i = 0; i < 8; i++) {
			clickRow(list, i);
			Intent next = started(menu);
			assertEquals(i == 6 ? "com.ct.client.activity.InitActivity" : screens[i].getName(), next.getComponent().getClassName());
		}
		// without the telecom app: offer its download, opened in the browser
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		clickRow(list, 6);
		assertEquals("访问电信流量、话费实时查询需要先下载应用", shadowOf(dialog()).getTitle().toString());
		// Checking is switched off again before the positive button is pressed, so the browser
		// Intent that follows is recorded rather than rejected.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
		press(AlertDialog.BUTTON_POSITIVE);
		Intent download = started(menu);
		assertEquals("http://www.service.example/phone/update/jxct10000.apk", download.getDataString());
		assertNull("no fixed browser, which a device may lack", download.getComponent());
	}

	@Test
	public void weizhangFormStartsTheQuery() {
		WeizhangActivity form = launch(WeizhangActivity.class, new Intent());
		// The plate is typed in lower case without a prefix, and the form upper-cases it and adds
		// "赣B", so "d5678" becomes "赣BD5678".
		type(form, R.id.hphmEt, "d5678");
		type(form, R.id.fdjhEt, "D123456");
		((android.widget.Spinner) form.findViewById(R.id.hpzlSp)).setSelection(1);
		click(form, R.id.queryBtn);
		Intent query = started(form);
		assertEquals(WeizhangResultActivity.class.getName(), query.getComponent().getClassName());
		assertEquals("赣BD5678", query.getStringExtra("hphm"));
		// Spinner index 1 stands for plate type "01".
		assertEquals("01", query.getStringExtra("hpzl"));
		assertEquals("D123456", query.getStringExtra("fdjh"));
	}

	@Test
	public void weizhangResultListsViolations() {
		WeizhangResultActivity result = launch(WeizhangResultActivity.class, extras("hphm", "赣BA0000", "hpzl", "02", "fdjh", "YOUR_ENGINE_NUMBER"));
		waitFor("violations", () -> text(result, R.id.messageTv).startsWith("共查询到"));
		// The count line and the scrap date fill in only after the answer arrives, so the wait
		// watches for the "共查询到" prefix.
		assertEquals("共查询到2条违章记录", text(result, R.id.messageTv));
		assertEquals("2030-05-31", text(result, R.id.bfriTv));
		ListView list = (ListView) result.findViewById(R.id.listView1);
		// Row numbers are shown 1-based with a period, so row 1 reads "2.".
		assertEquals("2.", rowText(list, 1, R.id.rownumTv));
		assertEquals("机动车超速行驶未达20%的", rowText(list, 1, R.id.wfxwTv));
		// No auto-push choice has been saved in this test, so bindservice is "0".
		assertEquals("0", StubServer.last("/phone/getweizhang.xml.php").param("bindservice"));
	}

	@Test
	public void checkShipWZOpensThePageOfNameAndId() {
		CheckShipWZActivity form = launch(CheckShipWZActivity.class, new Intent());
		type(form, R.id.nameEt, "张三");
		type(form, R.id.sidEt, "110101199001010000");
		click(form, R.id.queryBtn);
		// The person's name is percent-encoded as UTF-8 in the query string, unlike the ship name
		// in the next test, which goes in unencoded.
		assertEquals("http://app.example/user/wapshipmanwzinfo.aspx?name=%E5%BC%A0%E4%B8%89&code=110101199001010000", url(started(form)));
	}

	@Test
	public void checkSailorWZOpensThePageOfTheShip() {
		CheckSailorWZActivity form = launch(CheckSailorWZActivity.class, new Intent());
		type(form, R.id.userNameEt, "长江明珠");
		type(form, R.id.userCodeEt, "250205000034");
		click(form, R.id.queryBtn);
		assertEquals("http://www.shipquery.example/user/wapshipwzinfo.aspx?shipname=长江明珠&cbbh=250205000034", url(started(form)));
	}

	@Test
	public void checkShipByNumberOrByNames() {
		CheckShipActivity form = launch(CheckShipActivity.class, new Intent());
		type(form, R.id.consNoEt, "A271205001040");
		click(form, R.id.queryBtn);
		// The ship number is padded with spaces to 20 characters and then followed by "/": the
		// 13-character number gets 7 spaces.
		assertEquals("http://www.shipquery.example/user/wapshipInfo.aspx?cbbh=A271205001040       /", url(started(form)));
		type(form, R.id.shiNameCN, "长江");
		type(form, R.id.shipNameEN, "huo");
		click(form, R.id.SeachShipBtn);
		Intent list = started(form);
		assertEquals(CheckShipListActivity.class.getName(), list.getComponent().getClassName());
		assertEquals("长江", list.getStringExtra("zwcm"));
		// The Chinese name is passed as typed, while the English name is upper-cased, so "huo"
		// becomes "HUO".
		assertEquals("HUO", list.getStringExtra("ywcm"));
	}

	@Test
	public void checkShipListOpensTheShipsPage() {
		CheckShipListActivity list = launch(CheckShipListActivity.class, extras("zwcm", "长江", "ywcm", "HUO"));
		TalnolinListView lv = (TalnolinListView) list.findViewById(R.id.listView1);
		waitFor("ships", () -> rows(lv) > 0);
		assertEquals(2, rows(lv));
		assertEquals("130105000124 - 武汉", rowText(lv, 1, R.id.titleTv));
		assertEquals("CHANGJIANG HUO 1002", rowText(lv, 1, R.id.sourceTv));
		clickRow(lv, 0);
		assertEquals("http://www.shipquery.example/user/wapshipInfo.aspx?cbbh=130105000123        /", url(started(list)));
	}

	@Test
	public void checkSailorByIdOrByNameAndId() {
		CheckSailorActivity form = launch(CheckSailorActivity.class, new Intent());
		// A single ID number typed into userNameEt opens the sailor's page directly, without a
		// list.
		type(form, R.id.userNameEt, "360402198203150018");
		click(form, R.id.queryBtn);
		assertEquals("http://www.harbor-portal.example/user/wapsailorInfo.aspx?sfzhm=360402198203150018", url(started(form)));
		type(form, R.id.sailorXM, "张");
		type(form, R.id.sailorSFZ, "4201");
		click(form, R.id.SeachSailorBtn);
		Intent list = started(form);
		assertEquals(CheckSailorListActivity.class.getName(), list.getComponent().getClassName());
		assertEquals("张", list.getStringExtra("xm"));
		assertEquals("4201", list.getStringExtra("sfzh"));
	}

	@Test
	public void checkSailorListPagesAndOpensTheSailorsPage() {
		CheckSailorListActivity list = launch(CheckSailorListActivity.class, extras("xm", "张", "sfzh", ""));
		TalnolinListView lv = (TalnolinListView) list.findViewById(R.id.listView1);
		waitFor("sailors", () -> rows(lv) > 0);
		assertEquals(20, rows(lv));
		// Rows show a masked ID, while a tap opens the page for the full ID carried by the row's
		// data.
		assertEquals("420106197501******", rowText(lv, 0, R.id.titleTv));
		assertEquals("ZHANG WEI", rowText(lv, 0, R.id.sourceTv));
		clickRow(lv, 0);
		assertEquals("http://www.harbor-portal.example/user/wapsailorInfo.aspx?sfzhm=420106197501011011", url(started(list)));
	}

	// ---- checks the jobs rest on

	@Test
	public void listsPageOnAndShowTheEmptyView() {
		CheckSailorListActivity list = launch(CheckSailorListActivity.class, extras("xm", "张", "sfzh", ""));
		TalnolinListView lv = (TalnolinListView) list.findViewById(R.id.listView1);
		waitFor("first page", () -> rows(lv) == 20);
		// The next-page button is visible after a full 20-row page.
		assertEquals(View.VISIBLE, lv.nextPageBtn.getVisibility());
		lv.nextPageBtn.performClick();
		waitFor("second page", () -> rows(lv) == 22);
		// The sailor list pages by "pageindex", unlike the law list, which sends startrow and
		// limitrow.
		assertEquals("2", StubServer.last("/wap/dc.ashx").param("pageindex"));
		// Row 21 is the last of the 22 rows, so the second page was appended after the first
		// rather than replacing it.
		assertEquals("张峰", rowText(lv, 21, R.id.summayTv));
		// a short page is the last: no next page after it
		assertEquals(View.GONE, lv.nextPageBtn.getVisibility());
		CheckShipListActivity ships = launch(CheckShipListActivity.class, extras("zwcm", "赣江货", "ywcm", ""));
		TalnolinListView shipLv = (TalnolinListView) ships.findViewById(R.id.listView1);
		waitFor("first page of ships", () -> rows(shipLv) == 20);
		shipLv.nextPageBtn.performClick();
		// 20 rows plus 1 on the next page: that short page makes 21 and hides the button.
		waitFor("last page of ships", () -> rows(shipLv) == 21);
		assertEquals(View.GONE, shipLv.nextPageBtn.getVisibility());
		CheckShipListActivity none = launch(CheckShipListActivity.class, extras("zwcm", "无此船", "ywcm", ""));
		ViewFlipper flipper = (ViewFlipper) none.findViewById(R.id.viewFlipper1);
		// With no rows the flipper switches to child 1, the empty view, and the next-page button
		// stays hidden.
		waitFor("empty view", () -> flipper.getDisplayedChild() == 1);
		assertEquals(View.GONE, ((TalnolinListView) none.findViewById(R.id.listView1)).nextPageBtn.getVisibility());
	}

	@Test
	public void listsSendNamesWithSpacesWhole() {
		CheckSailorListActivity sailors = launch(CheckSailorListActivity.class, extras("xm", "张 伟", "sfzh", ""));
		ViewFlipper flipper = (ViewFlipper) sailors.findViewById(R.id.viewFlipper1);
		waitFor("no such sailor", () -> flipper.getDisplayedChild() == 1);
		// A name with a space is sent whole as the "xm" parameter.
		assertEquals("张 伟", StubServer.last("/wap/dc.ashx").param("xm"));
		CheckShipListActivity ships = launch(CheckShipListActivity.class, extras("zwcm", "", "ywcm", "CHANGJIANG HUO"));
		TalnolinListView lv = (TalnolinListView) ships.findViewById(R.id.listView1);
		// An English name with a space also goes out whole and finds the two matching ships.
		waitFor("ships", () -> rows(lv) == 2);
		assertEquals("CHANGJIANG HUO 1002", rowText(lv, 1, R.id.sourceTv));
	}

	@Test
	public void formsCheckTheirFieldsAndSearchWords() {
		WeizhangActivity weizhang = launch(WeizhangActivity.class, new Intent());
		click(weizhang, R.id.queryBtn);
		// Each form checks its own fields and shows a dialog instead of starting a query, so all
		// three started() calls return null at the end.
		assertEquals("车牌号码不能为空", shadowOf(dialog()).getMessage().toString());
		CheckShipActivity ship = launch(CheckShipActivity.class, new Intent());
		type(ship, R.id.shiNameCN, "长");
		click(ship, R.id.SeachShipBtn);
		assertEquals("为确保查询准确，请输入至少两个字符", shadowOf(dialog()).getMessage().toString());
		CheckSailorActivity sailor = launch(CheckSailorActivity.class, new Intent());
		type(sailor, R.id.sailorSFZ, "4");
		click(sailor, R.id.SeachSailorBtn);
		assertEquals("为确保查询准确，请输入至少二个字符", shadowOf(dialog()).getMessage().toString());
		assertEquals(null, started(weizhang));
		assertEquals(null, started(ship));
		assertEquals(null, started(sailor));
	}

	@Test
	public void formsRememberTheirFields() {
		WeizhangActivity weizhang = launch(WeizhangActivity.class, new Intent());
		type(weizhang, R.id.hphmEt, "0756");
		((CheckBox) weizhang.findViewById(R.id.rememberFdjhCk)).setChecked(false);
		((CheckBox) weizhang.findViewById(R.id.rememberAutoPushCk)).setChecked(true);
		click(weizhang, R.id.queryBtn);
		WeizhangActivity again = launch(WeizhangActivity.class, new Intent());
		assertEquals("A0000", text(again, R.id.hphmEt));
		assertEquals("", text(again, R.id.fdjhEt));
		assertFalse(((CheckBox) again.findViewById(R.id.rememberFdjhCk)).isChecked());
		assertTrue(((CheckBox) again.findViewById(R.id.rememberAutoPushCk)).isChecked());
		// the result screen sends the saved auto-push choice
		WeizhangResultActivity result = launch(WeizhangResultActivity.class, extras("hphm", "赣BC1234", "hpzl", "02", "fdjh", "E778899"));
		waitFor("answer", () -> !text(result, R.id.messageTv).startsWith("正在"));
		// The traffic result uses its own no-record message, not the shared one.
		assertEquals("您的车辆没有违章信息", text(result, R.id.messageTv));
		// The auto-push box checked above is saved, so this query sends bindservice "1".
		assertEquals("1", StubServer.last("/phone/getweizhang.xml.php").param("bindservice"));
		CheckShipActivity ship = launch(CheckShipActivity.class, new Intent());
		type(ship, R.id.consNoEt, "8888");
		click(ship, R.id.queryBtn);
		assertEquals("A271205001040", text(launch(CheckShipActivity.class, new Intent()), R.id.consNoEt));
	}

	// ---- helpers

	static <T extends Activity> T launch(Class<T> screen, Intent intent) {
		// setup() takes the activity through create, start, resume and visible, so its views are
		// laid out and its onCreate loading has begun.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** an Intent carrying the given extras name, value, ... */
	static Intent extras(String... pairs) {
		Intent intent = new Intent();
		// Names and values are read in pairs, so an odd count throws
		// ArrayIndexOutOfBoundsException on the last name.
		for (int i = 0; i < pairs.length; i += 2) {
			intent.putExtra(pairs[i], pairs[i + 1]);
		}
		return intent;
	}

	static String text(Activity a, int id) {
		// EditText extends TextView, so this reads both labels and input fields.
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static void type(Activity a, int id, String s) {
		((TextView) a.findViewById(id)).setText(s);
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	/** the list's data rows (header and footer left out) */
	static int rows(ListView lv) {
		// An adapter count of 22 with one header and one footer gives 20 data rows.
		return lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
	}

	/** the list's last load has finished (its header no longer refreshing) and it shows n rows; CrewJobs and ShipSales change their rows off the main thread */
	static boolean shows(TalnolinListView lv, int n) {
		// Position 0 is taken to be the refresh header, whose tips text starts with "正在" while a
		// load is running.
		TextView tips = (TextView) lv.getAdapter().getView(0, null, lv).findViewById(R.id.head_tipsTextView);
		return !tips.getText().toString().startsWith("正在") && lv.getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount() == n;
	}

	static String rowText(ListView lv, int row, int id) {
		// The row view is built fresh from the adapter rather than taken from the screen, so rows
		// that are not laid out can still be read.
		View v = lv.getAdapter().getView(row + lv.getHeaderViewsCount(), null, lv);
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	static void clickRow(ListView lv, int row) {
		// With one header, data row 0 is adapter position 1, and the item id comes from that same
		// position.
		int position = row + lv.getHeaderViewsCount();
		// A null view is passed, so the click listeners are expected to use only the position and
		// the id.
		lv.performItemClick(null, position, lv.getAdapter().getItemId(position));
	}

	/** the url of the web page the Intent opens */
	static String url(Intent intent) {
		// The screen is checked first, so an Intent to any other screen fails here rather than
		// returning a null url.
		assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
		return intent.getStringExtra("url");
	}
}
