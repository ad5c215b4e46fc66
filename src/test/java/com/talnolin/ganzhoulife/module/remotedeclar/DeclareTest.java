/*
 * Robolectric tests for binding a ship and for declaring, listing, showing, changing and
 * cancelling a remote declaration, all against StubServer. The stored state is keyed by
 * CommonUtils.loginUser, and each test sets its own login so one test's bindings and declarations
 * never show in another's. open runs an activity's lifecycle and drains queued tasks between
 * steps. fillBindForm and fillDeclareForm fill the forms through their views and dialogs. post
 * stores declarations straight through the service, and mine reads them back for the asserts.
 */
package com.talnolin.ganzhoulife.module.remotedeclar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.alvitix.hkx.R;
import com.talnolin.ganzhoulife.AppTestSupport;
import com.talnolin.ganzhoulife.HomeActivity;
import com.talnolin.ganzhoulife.TalnolinListView;
import com.talnolin.ganzhoulife.utils.CommonUtils;
import com.talnolin.ganzhoulife.ws.GanzhouLifeServices;

import java.net.URLEncoder;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import stubs.StubServer;

/** Bind a ship, declare, list, open, change and cancel a declaration; then the forms' checks. */
public class DeclareTest extends AppTestSupport {

	@Test
	public void bindShipStoresTheFormAndPrefillsIt() throws Exception {
		CommonUtils.loginUser = "13800000051";
		// Every bind field is derived from the login, so a later open of the bind form can be
		// checked against it.
		BindShipActivity a = fillBindForm(4);
		assertEquals("绑定船舶", text(a, R.id.title_title));
		a.findViewById(R.id.bindship_et12).performClick();
		AlertDialog d = dialog();
		((DatePicker) d.findViewById(R.id.datePicker)).updateDate(2028, 1, 29);
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals("2028-02-29", text(a, R.id.bindship_et12));
		a.findViewById(R.id.bindship_btn_bind).performClick();
		// The bind request runs as a queued task, so the toast exists only after the queue is
		// drained.
		runQueuedTasks();
		assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
		// With the same login, reopening prefills every field from the stored binding. et1 is "赣货"
		// plus the login's last four digits, here "0051".
		BindShipActivity again = open(BindShipActivity.class, null);
		assertEquals("赣货0051", text(again, R.id.bindship_et1));
		assertEquals("4", text(again, R.id.bindship_et15));
		assertEquals("2028-02-29", text(again, R.id.bindship_et12));
		assertEquals("张 三", text(again, R.id.bindship_et4));
	}

	@Test
	public void declareShowsTheShipTypeRowsAndStoresTheDeclaration() throws Exception {
		bind("13800000052", 4);
		RemoteDeclareActivity a = open(RemoteDeclareActivity.class, null);
		// Ship type 4 shows the container rows and hides the passenger rows.
		assertEquals(View.VISIBLE, a.findViewById(R.id.declare_container_ship_llt6).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.declare_passenger_ship_llt1).getVisibility());
		fillDeclareForm(a, R.id.remotedeclare_tv1, R.id.remotedeclare_tv2, R.id.remotedeclare_tv3, R.id.remotedeclare_tv4,
				R.id.remotedeclare_et5, R.id.remotedeclare_et6, R.id.remotedeclare_tv7);
		setText(a, R.id.declare_container_ship_et2, "120");
		a.findViewById(R.id.remotedeclare_btn_declare).performClick();
		runQueuedTasks();
		assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
		assertTrue(a.isFinishing());
		// The first page of 20 from start 0 holds only this declaration.
		DeclareInfo di = mine("20", "0").get(0);
		assertTrue(di.getDeclareInfoCode().startsWith("SB"));
		// The codes come from the picks in fillDeclareForm, the draughts 3 and 4, declare type 1,
		// the bound ship type 4 and the new state 0.
		assertEquals("HS02|GK01|BW0102|3|4|1|4|0", di.getAcceptingInstitutionCode() + "|" + di.getPortCode() + "|" + di.getBerthCode() + "|"
				+ di.getShipQcs() + "|" + di.getShipHcs() + "|" + di.getDeclareType() + "|" + di.getShipType() + "|" + di.getDeclareState());
		assertEquals(text(a, R.id.remotedeclare_tv4), di.getArriveTimeStr());
		// The stored time is the shown time reformatted, for example "2026年03月07日 08:30" becomes
		// "2026-03-07 08:30:00".
		assertEquals(di.getArriveTimeStr().replaceAll("(\\d+)年(\\d+)月(\\d+)日 (.*)", "$1-$2-$3 $4:00"), di.getArriveTime());
		assertEquals("120", di.getBean().getSzteu());
		assertNotNull(di.getCreateTime());
	}

	@Test
	public void listPagesRefreshesAndOpensADeclaration() throws Exception {
		CommonUtils.loginUser = "13800000050";
		// a finger works the list: in touch mode nothing is selected, so the pull starts with the header at the top
		ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		((GridView) home.findViewById(R.id.menu_gridView)).performItemClick(null, 3, 3);
		DecalarListActivity a = open(DecalarListActivity.class, started(home));
		assertEquals("远程申报", text(a, R.id.title_title));
		assertEquals(View.VISIBLE, a.findViewById(R.id.messageBar).getVisibility());
		assertEquals("未找到相关信息", text(a, R.id.messageTv));
		// 21 declarations are one more than a page of 20, which makes the next-page button appear.
		for (int i = 1; i <= 21; i++) {
			post(i);
		}
		a = open(DecalarListActivity.class, null);
		TalnolinListView lv = (TalnolinListView) a.findViewById(R.id.commLvDecalar);
		HeaderViewListAdapter rows = (HeaderViewListAdapter) lv.getAdapter();
		assertEquals(20, rows.getWrappedAdapter().getCount());
		assertEquals(View.VISIBLE, lv.nextPageBtn.getVisibility());
		lv.nextPageBtn.performClick();
		runQueuedTasks();
		// The second page adds the single remaining declaration, and the button hides.
		assertEquals(21, rows.getWrappedAdapter().getCount());
		assertEquals(View.GONE, lv.nextPageBtn.getVisibility());
		post(22);
		waitFor("the list laid out at its top", () -> lv.getFirstVisiblePosition() == 0);
		// Down at y=0, a move to y=2000 and up form a pull-down on the list. It reloads, with
		// pagesize 50, to show the new 22nd declaration.
		lv.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 0, 0));
		lv.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 2000, 0));
		lv.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 2000, 0));
		runQueuedTasks();
		assertEquals("50", StubServer.last("/xxzx/Ycsb!searchDeclareInfo.action").param("pagesize"));
		assertEquals(22, rows.getWrappedAdapter().getCount());
		// Adapter row 0 is the newest declaration. The header-view adapter holds the same item at
		// 1, because its position 0 is the header.
		View row = rows.getWrappedAdapter().getView(0, null, lv);
		DeclareInfo newest = (DeclareInfo) rows.getItem(1);
		assertEquals("申报编号: " + newest.getDeclareInfoCode(), ((TextView) row.findViewById(R.id.CrewNameTv)).getText().toString());
		assertEquals("船舶名称: CB22", ((TextView) row.findViewById(R.id.CrewAgeTv)).getText().toString());
		// Position 1 is the first data row after the header.
		lv.performItemClick(null, 1, 0);
		Intent detail = started(a);
		assertEquals(DecalarInfoActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(newest.getDeclareInfoCode(), ((DeclareInfo) detail.getSerializableExtra("DeclareInfo")).getDeclareInfoCode());
		a.findViewById(R.id.btnwBindShip).performClick();
		assertEquals(BindShipActivity.class.getName(), started(a).getComponent().getClassName());
		a.findViewById(R.id.btnDeclare).performClick();
		assertEquals(RemoteDeclareActivity.class.getName(), started(a).getComponent().getClassName());
	}

	@Test
	public void detailShowsTheDeclarationAndOffersChangeAndCancel() throws Exception {
		CommonUtils.loginUser = "13800000053";
		post(7);
		DeclareInfo di = mine("20", "0").get(0);
		Intent i = new Intent();
		i.putExtra("DeclareInfo", di);
		DecalarInfoActivity a = open(DecalarInfoActivity.class, i);
		assertEquals(di.getDeclareInfoCode(), text(a, R.id.declare_info_code));
		// updatetime is empty because the declaration has never been changed.
		assertEquals("CB7|GK03|BW0301|2026-03-07 08:30:00|3|0|", text(a, R.id.ship_code) + "|" + text(a, R.id.port_code) + "|"
				+ text(a, R.id.berth_code) + "|" + text(a, R.id.arrive_time) + "|" + text(a, R.id.ship_type) + "|"
				+ text(a, R.id.declare_state) + "|" + text(a, R.id.updatetime));
		a.findViewById(R.id.btnDeclareChange).performClick();
		assertEquals("更改申报", ShadowToast.getTextOfLatestToast());
		Intent change = started(a);
		assertEquals(UpdateDeclareInfoActivity.class.getName(), change.getComponent().getClassName());
		// The change button starts the update screen in "update" mode with the declaration's code.
		assertEquals("update|" + di.getDeclareInfoCode(), change.getStringExtra("update") + "|" + change.getStringExtra("declareInfoCode"));
		a.findViewById(R.id.btnDeclareCancel).performClick();
		// The cancel button starts the same screen in "delete" mode.
		assertEquals("delete", started(a).getStringExtra("update"));
	}

	@Test
	public void updateChangesThenCancelsWithReasons() throws Exception {
		bind("13800000054", 3);
		post(9);
		String code = mine("20", "0").get(0).getDeclareInfoCode();
		UpdateDeclareInfoActivity a = open(UpdateDeclareInfoActivity.class, update(code, "update"));
		assertEquals("修改申报", text(a, R.id.title_title));
		assertEquals("更改原因", text(a, R.id.updatedeclare_cause_from1_tv1));
		// The form shows names for the stored codes HS03, GK03 and BW0301 and the arrival time as
		// it was posted.
		assertEquals("西港海事处|西港|西港1号泊位|2026年03月09日 08:30|3|进港|煤炭", text(a, R.id.updatedeclare_tv1) + "|"
				+ text(a, R.id.updatedeclare_tv2) + "|" + text(a, R.id.updatedeclare_tv3) + "|" + text(a, R.id.updatedeclare_tv4) + "|"
				+ text(a, R.id.updatedeclare_et5) + "|" + text(a, R.id.updatedeclare_tv7) + "|" + text(a, R.id.updatedeclare_declare_cargo_ship_et1));
		setText(a, R.id.updatedeclare_et5, "5");
		setText(a, R.id.updatedeclare_declare_cargo_ship_et1, "钢材");
		check(a, R.id.updatedeclare_cause_from1_cb3);
		check(a, R.id.updatedeclare_cause_from1_cb5);
		a.findViewById(R.id.updatedeclare_btn_declare).performClick();
		runQueuedTasks();
		assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
		assertTrue(a.isFinishing());
		// Each checked box adds a comma and its number less one, so cb3 and cb5 give ",2,4" and
		// cb7 gives ",6" below.
		assertEquals(",2,4", StubServer.last("/xxzx/Ycsb!updateDeclare.action").param("changedBecause.changedInfo"));
		DeclareInfo di = mine("20", "0").get(0);
		// A change keeps the state at 0 and sets an update time.
		assertEquals("5|钢材|0", di.getShipQcs() + "|" + di.getBean().getHwlb() + "|" + di.getDeclareState());
		assertNotNull(di.getUpdateTime());

		// The same screen in "delete" mode swaps the title and the reason label, sends changedType
		// 2 and leaves the declaration in state 2.
		a = open(UpdateDeclareInfoActivity.class, update(code, "delete"));
		assertEquals("撤销申报", text(a, R.id.title_title));
		assertEquals("撤销原因", text(a, R.id.updatedeclare_cause_from1_tv1));
		check(a, R.id.updatedeclare_cause_from1_cb7);
		setText(a, R.id.updatedeclare_cause_from1_et8, "船期调整 改日再报");
		a.findViewById(R.id.updatedeclare_btn_declare).performClick();
		runQueuedTasks();
		StubServer.Request r = StubServer.last("/xxzx/Ycsb!updateDeclare.action");
		assertEquals("船期调整 改日再报|,6|2", r.param("changedBecause.otherInfo") + "|" + r.param("changedBecause.changedInfo") + "|"
				+ r.param("changedBecause.changedType"));
		assertEquals(2, (int) mine("20", "0").get(0).getDeclareState());
	}

	@Test
	public void bindAndDeclareFormsToastTheFirstMissingField() throws Exception {
		CommonUtils.loginUser = "13800000055";
		// This login has no binding yet, so the form opens empty and the first check, the Chinese
		// name, fails.
		BindShipActivity b = open(BindShipActivity.class, null);
		b.findViewById(R.id.bindship_btn_bind).performClick();
		assertEquals("船舶中文名不能为空", ShadowToast.getTextOfLatestToast());
		b = fillBindForm(2);
		// With every other field filled, clearing et14 alone shows that its own check still fires.
		setText(b, R.id.bindship_et14, "");
		b.findViewById(R.id.bindship_btn_bind).performClick();
		assertEquals("本船核定经营范围不能为空", ShadowToast.getTextOfLatestToast());

		// Both binds above were refused, so the user is still unbound. The dialog's positive
		// button sends them to binding and closes the declare screen.
		RemoteDeclareActivity unbound = open(RemoteDeclareActivity.class, null);
		assertEquals("请先绑定船舶", shadowOf(dialog()).getTitle().toString());
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(BindShipActivity.class.getName(), started(unbound).getComponent().getClassName());
		assertTrue(unbound.isFinishing());

		bind("13800000055", 2);
		RemoteDeclareActivity a = open(RemoteDeclareActivity.class, null);
		a.findViewById(R.id.remotedeclare_btn_declare).performClick();
		assertEquals("受理机构不能为空", ShadowToast.getTextOfLatestToast());
		fillDeclareForm(a, R.id.remotedeclare_tv1, R.id.remotedeclare_tv2, R.id.remotedeclare_tv3, R.id.remotedeclare_tv4,
				R.id.remotedeclare_et5, R.id.remotedeclare_et6, R.id.remotedeclare_tv7);
		a.findViewById(R.id.remotedeclare_btn_declare).performClick();
		// Ship type 2 also requires 实载客量, which fillDeclareForm never fills, so the submit stops
		// there.
		assertEquals("实载客量不能为空", ShadowToast.getTextOfLatestToast());
		// Neither refused submit stored anything.
		assertTrue(mine("20", "0").isEmpty());
	}

	@Test
	public void updateRequiresAReason() throws Exception {
		bind("13800000056", 5);
		post(3);
		UpdateDeclareInfoActivity a = open(UpdateDeclareInfoActivity.class, update(mine("20", "0").get(0).getDeclareInfoCode(), "update"));
		// Ship type 5 shows the roro rows.
		assertEquals(View.VISIBLE, a.findViewById(R.id.updatedeclare_declare_roro_ship_llt4).getVisibility());
		// The last request is kept so the identity check below proves that no new update request
		// was sent.
		StubServer.Request before = StubServer.last("/xxzx/Ycsb!updateDeclare.action");
		a.findViewById(R.id.updatedeclare_btn_declare).performClick();
		assertEquals("请选择其中一项", ShadowToast.getTextOfLatestToast());
		check(a, R.id.updatedeclare_cause_from1_cb7);
		a.findViewById(R.id.updatedeclare_btn_declare).performClick();
		// cb7 needs its own reason text, so checking it alone is still refused.
		assertEquals("原因不能为空", ShadowToast.getTextOfLatestToast());
		runQueuedTasks();
		assertTrue(before == StubServer.last("/xxzx/Ycsb!updateDeclare.action"));
		assertNull(mine("20", "0").get(0).getUpdateTime());
	}

	@Test
	public void failedSubmitsSaySoAndKeepTheForm() throws Exception {
		bind("13800000057", 3);
		post(8);
		BindShipActivity b = open(BindShipActivity.class, null);
		// The bind form is prefilled from the earlier bind. Only et9 is set again before
		// submitting.
		setText(b, R.id.bindship_et9, "1234");
		RemoteDeclareActivity r = open(RemoteDeclareActivity.class, null);
		fillDeclareForm(r, R.id.remotedeclare_tv1, R.id.remotedeclare_tv2, R.id.remotedeclare_tv3, R.id.remotedeclare_tv4,
				R.id.remotedeclare_et5, R.id.remotedeclare_et6, R.id.remotedeclare_tv7);
		UpdateDeclareInfoActivity u = open(UpdateDeclareInfoActivity.class, update(mine("20", "0").get(0).getDeclareInfoCode(), "update"));
		check(u, R.id.updatedeclare_cause_from1_cb2);
		String server = CommonUtils.aisIpPathUrl;
		// All three forms are filled before the server address changes, so only their submits hit
		// the dead address.
		CommonUtils.aisIpPathUrl = "http://127.0.0.1:1/"; // the network fails: nothing answers there
		try {
			b.findViewById(R.id.bindship_btn_bind).performClick();
			runQueuedTasks();
			assertEquals("绑定失败", ShadowToast.getTextOfLatestToast());
			r.findViewById(R.id.remotedeclare_btn_declare).performClick();
			runQueuedTasks();
			assertEquals("申请失败", ShadowToast.getTextOfLatestToast());
			// A failed declare leaves the screen open with its input.
			assertFalse(r.isFinishing());
			u.findViewById(R.id.updatedeclare_btn_declare).performClick();
			runQueuedTasks();
			assertEquals("申请失败", ShadowToast.getTextOfLatestToast());
			assertFalse(u.isFinishing());
		} finally {
			// The static address is restored even when an assert fails, or every later test would
			// miss the stub server.
			CommonUtils.aisIpPathUrl = server;
		}
	}

	@Test
	public void declaringWithoutABoundShipIsRefused() throws Exception {
		CommonUtils.loginUser = "13800000058";
		// This login has a declaration but no bound ship, so both screens open with the bind
		// dialog.
		post(4);
		RemoteDeclareActivity a = open(RemoteDeclareActivity.class, null);
		UpdateDeclareInfoActivity u = open(UpdateDeclareInfoActivity.class, update(mine("20", "0").get(0).getDeclareInfoCode(), "update"));
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			d.onBackPressed(); // each "请先绑定船舶" is dismissed with the back key
		}
		fillDeclareForm(a, R.id.remotedeclare_tv1, R.id.remotedeclare_tv2, R.id.remotedeclare_tv3, R.id.remotedeclare_tv4,
				R.id.remotedeclare_et5, R.id.remotedeclare_et6, R.id.remotedeclare_tv7);
		a.findViewById(R.id.remotedeclare_btn_declare).performClick();
		assertEquals("请先绑定船舶", ShadowToast.getTextOfLatestToast());
		check(u, R.id.updatedeclare_cause_from1_cb2);
		// The first toast is cleared so the last assert can only pass on the update screen's own
		// refusal.
		ShadowToast.reset();
		u.findViewById(R.id.updatedeclare_btn_declare).performClick();
		assertEquals("请先绑定船舶", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void updateSendsTypedTextWhole() throws Exception {
		bind("13800000059", 3);
		post(5);
		UpdateDeclareInfoActivity a = open(UpdateDeclareInfoActivity.class, update(mine("20", "0").get(0).getDeclareInfoCode(), "update"));
		// A typed "&" must reach the server inside the value and not split it into another
		// parameter.
		setText(a, R.id.updatedeclare_declare_cargo_ship_et1, "钢材&木材");
		check(a, R.id.updatedeclare_cause_from1_cb7);
		setText(a, R.id.updatedeclare_cause_from1_et8, "A&B");
		a.findViewById(R.id.updatedeclare_btn_declare).performClick();
		runQueuedTasks();
		assertEquals("钢材&木材", mine("20", "0").get(0).getBean().getHwlb());
		assertEquals("A&B", StubServer.last("/xxzx/Ycsb!updateDeclare.action").param("changedBecause.otherInfo"));
	}

	/** Starts a screen; it is laid out once the load started in onStart is in (see runQueuedTasks). */
	static <T extends Activity> T open(Class<T> screen, Intent intent) throws Exception {
		// Only create and start run before the first drain, so the load started in onStart
		// completes before resume and visible. The second drain handles work those steps queue.
		ActivityController<T> c = Robolectric.buildActivity(screen, intent).create().start();
		runQueuedTasks();
		c.postCreate(null).resume().visible();
		runQueuedTasks();
		return c.get();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static void setText(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	static void check(Activity a, int id) {
		((CheckBox) a.findViewById(id)).setChecked(true);
	}

	/** The bind form filled for a ship of the given type (from the first open, nothing bound yet). */
	static BindShipActivity fillBindForm(int type) throws Exception {
		BindShipActivity a = open(BindShipActivity.class, null);
		String login = CommonUtils.loginUser;
		// The values pair with ids by index. For "13800000051", substring(7) gives "0051" and
		// substring(9) gives "51", so each login gets its own ship names.
		String[] values = { "赣货" + login.substring(7), "CB" + login.substring(7), "41300" + login.substring(7), "张 三", "360702199001010011",
				"zs@example.com", "pw" + login.substring(9), login, "1234", "YS-" + login.substring(7), "ZS-" + login.substring(7),
				"2027-01-05", "城区海事处", "内河干散货运输", String.valueOf(type) };
		int[] ids = { R.id.bindship_et1, R.id.bindship_et2, R.id.bindship_et3, R.id.bindship_et4, R.id.bindship_et5, R.id.bindship_et6,
				R.id.bindship_et7, R.id.bindship_et8, R.id.bindship_et9, R.id.bindship_et10, R.id.bindship_et11, R.id.bindship_et12,
				R.id.bindship_et13, R.id.bindship_et14, R.id.bindship_et15 };
		for (int i = 0; i < ids.length; i++) {
			setText(a, ids[i], values[i]);
		}
		return a;
	}

	static void bind(String login, int type) throws Exception {
		CommonUtils.loginUser = login;
		// The bind is submitted and its queued request drained, so the binding is stored on
		// return.
		fillBindForm(type).findViewById(R.id.bindship_btn_bind).performClick();
		runQueuedTasks();
	}

	/** Picks 东港海事处, 城区港, 城区港2号泊位, a time, draughts 3 and 4, 进港. */
	static void fillDeclareForm(Activity a, int jg, int gk, int bw, int time, int qcs, int hcs, int jcg) throws Exception {
		// Each pick opens the field's list dialog and taps the given item. The time dialog is
		// accepted with its default value.
		pick(a, jg, 1);
		pick(a, gk, 0);
		pick(a, bw, 1);
		a.findViewById(time).performClick();
		press(AlertDialog.BUTTON_POSITIVE);
		setText(a, qcs, "3");
		setText(a, hcs, "4");
		pick(a, jcg, 0);
	}

	static void pick(Activity a, int id, int item) {
		a.findViewById(id).performClick();
		// The tap goes to the dialog returned by the dialog() helper, the one the click has just
		// opened.
		shadowOf(dialog()).clickOnItem(item);
	}

	static Intent update(String code, String update) {
		return new Intent().putExtra("declareInfoCode", code).putExtra("update", update);
	}

	static List<DeclareInfo> mine(String pagesize, String start) throws Exception {
		// The arguments go in the order page size, login, start. Callers pass page size "20" and
		// start "0" to get the first page.
		return new GanzhouLifeServices().getDeclareInfolist(pagesize, CommonUtils.loginUser, start);
	}

	/** A declaration n of the current user for ship CBn (type 3, 西港, arriving 2026-03-n 08:30), sent as the declare screen sends it. */
	static void post(int n) throws Exception {
		// The arrival day is n padded to two digits and URL-encoded, so n=7 gives "2026年03月07日
		// 08:30". The codes HS03, GK03 and BW0301 are what the update screen shows as 西港.
		new GanzhouLifeServices().postFrom(CommonUtils.aisIpPathUrl + "xxzx/Ycsb!remoteDeclare.action?declareInfo.shipCode=CB" + n
				+ "&declareInfo.loginName=" + CommonUtils.loginUser + "&declareInfo.acceptingInstitutionCode=HS03&declareInfo.portCode=GK03"
				+ "&declareInfo.berthCode=BW0301&declareInfo.arriveTimeStr=" + URLEncoder.encode(String.format("2026年03月%02d日 08:30", n), "UTF-8")
				+ "&declareInfo.shipQcs=3&declareInfo.shipHcs=4&declareInfo.declareType=1&declareInfo.shipType=3&declareInfo.declareState=0"
				+ "&declareCargoShip.hwlb=" + URLEncoder.encode("煤炭", "UTF-8") + "&declareCargoShip.hwds=800");
	}
}
