/*
 * Each test builds activities through Robolectric, fills fields and clicks views, then checks
 * dialogs, started intents, the "global" preferences, CommonUtils statics and the requests that
 * StubServer recorded. Background work is awaited with waitFor, and answer() skips the loading
 * dialog so assertions see the result. Login state lives in static fields, so it is reset around
 * every test.
 */
package com.talnolin.ganzhoulife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alvitix.hkx.R;
import com.talnolin.ganzhoulife.utils.CommonUtils;
import com.talnolin.ganzhoulife.ws.GanzhouLifeServices;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Reply;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import stubs.StubServer;

/** Account, my orders, settings, share, about, feedback and web pages against the stand-in server. */
public class AccountTest extends AppTestSupport {

	/**
	 * Runs both before and after each test, because CommonUtils and MyViewActivity keep login
	 * state in static fields that would otherwise carry from one test into the next.
	 */
	@Before
	@After
	public void loggedOut() {
		CommonUtils.loginUser = null;
		CommonUtils.userid = null;
		CommonUtils.comid = null;
		MyViewActivity.allowNonLoginUserManager = false;
	}

	/**
	 * Checks that the register and forget-password rows start their activities, then that a
	 * confirmed login finishes the page and stores the user, ids and password.
	 */
	@Test
	public void loginStoresUserAndLinks() {
		LoginActivity login = login(LoginActivity.page_mode_login);
		assertEquals(View.GONE, login.findViewById(R.id.noRigseterUserOrderRow).getVisibility());
		login.findViewById(R.id.registerRow).performClick();
		assertEquals(RegisterActivity.class.getName(), started(login).getComponent().getClassName());
		login.findViewById(R.id.forgetPwRow).performClick();
		assertEquals(ForgetPwdActivity.class.getName(), started(login).getComponent().getClassName());
		type(login, R.id.telephoneEt, "13800000001");
		type(login, R.id.passwordEt, "123456");
		login.findViewById(R.id.confirmBtn).performClick();
		assertEquals("登录成功", shadowOf(answer()).getTitle().toString());
		press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(login.isFinishing());
		assertEquals("13800000001", CommonUtils.loginUser);
		// userid and comid come from the server's login reply for this account, not from anything
		// typed.
		assertEquals("1001", CommonUtils.userid);
		assertEquals("2001", CommonUtils.comid);
		// The password and autoLogin flag are stored as strings, so the check compares against
		// "true", not a boolean.
		assertEquals("123456", prefs().getString("password", null));
		assertEquals("true", prefs().getString("autoLogin", null));
	}

	/**
	 * Registers a new number, then proves the server kept it by logging in with the same
	 * credentials through GanzhouLifeServices directly, bypassing the UI.
	 */
	@Test
	public void registerStoresUserOnServer() {
		RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		registerWith(reg, "13712345678", "654321", "654321");
		assertEquals("注册成功", shadowOf(answer()).getTitle().toString());
		press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(reg.isFinishing());
		assertTrue(new GanzhouLifeServices().userlogin("13712345678", "654321").contains("\"result\":\"1\""));
	}

	@Test
	public void passwordWithAmpersandAndSpaceReachesServerWhole() {
		RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		registerWith(reg, "13712340000", "A&B 1234", "A&B 1234");
		assertEquals("注册成功", shadowOf(answer()).getTitle().toString());
		press(AlertDialog.BUTTON_POSITIVE);
		// StubServer.last gives the latest request recorded for that path, and param reads one
		// parameter of it.
		assertEquals("A&B 1234", StubServer.last("/wap/register.ashx").param("pwd"));
		LoginActivity login = login(LoginActivity.page_mode_login);
		type(login, R.id.telephoneEt, "13712340000");
		type(login, R.id.passwordEt, "A&B 1234");
		login.findViewById(R.id.confirmBtn).performClick();
		assertEquals("登录成功", shadowOf(answer()).getTitle().toString());
		assertEquals("A&B 1234", StubServer.last("/wap/login.ashx").param("pass"));
	}

	@Test
	public void forgetPwdShowsItsRows() {
		ForgetPwdActivity fp = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
		assertEquals("忘记密码", ((TextView) fp.findViewById(R.id.title_title)).getText().toString());
		assertTrue(fp.findViewById(R.id.registerRow).isShown());
		assertTrue(fp.findViewById(R.id.forgetPwRow).isShown());
	}

	@Test
	public void myViewAsksForLoginThenExits() {
		Intent tab = new Intent(RuntimeEnvironment.getApplication(), MyViewActivity.class).putExtra("enableCustomTitle", false);
		MyViewActivity my = Robolectric.buildActivity(MyViewActivity.class, tab).setup().get();
		my.findViewById(R.id.hotelRow).performClick();
		Intent next = started(my);
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		// Building LoginActivity from the captured intent keeps whatever extras MyViewActivity put
		// in it.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
		assertEquals(View.GONE, login.findViewById(R.id.noRigseterUserBookRow).getVisibility());
		login.findViewById(R.id.noRigseterUserorderQueryBtn).performClick();
		// Both must hold: the flag opens the manager pages to guests, and the login page closes.
		assertTrue(MyViewActivity.allowNonLoginUserManager && login.isFinishing());
		my.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("真的要退出吗？", shadowOf(dialog()).getMessage().toString());
		press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(my.isFinishing());
	}

	@Test
	public void settingCancelsBoundService() {
		prefs().edit().putString("autopush_water_name", "W2024001").commit();
		SettingActivity set = Robolectric.buildActivity(SettingActivity.class).setup().get();
		TextView water = (TextView) set.findViewById(R.id.waterTv);
		assertEquals("W2024001", water.getText().toString());
		assertEquals("未绑定", ((TextView) set.findViewById(R.id.gasTv)).getText().toString());
		((CheckBox) set.findViewById(R.id.receiveMsgCk)).performClick();
		// One click stores "false", so the checkbox must start checked.
		assertEquals("false", prefs().getString("receiveMsg", null));
		set.findViewById(R.id.waterRow).performClick();
		assertEquals("确定取消自动推送[水费]？", shadowOf(dialog()).getMessage().toString());
		press(AlertDialog.BUTTON_POSITIVE);
		// Cancelling goes through the server, so the label is polled until it reverts rather than
		// checked once.
		waitFor("binding cleared", () -> "未绑定".equals(water.getText().toString()));
		assertEquals("3", StubServer.last("/phone/cancelbindservice.xml").param("bindtype"));
		assertEquals("", prefs().getString("autopush_water_name", null));
		// Once unbound, the row loses its click listener, so the binding can't be cancelled twice.
		assertFalse(set.findViewById(R.id.waterRow).hasOnClickListeners());
	}

	@Test
	public void shareSendsSmsAndLogs() {
		GangzhouLifeApp.initDataset = new GanzhouLifeServices().getInitdata("", "", "0");
		prefs().edit().putString("loginUser", "13900000002").commit();
		ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
		share.findViewById(R.id.shortMsgRow).performClick();
		Intent sms = started(share);
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:", sms.getDataString());
		assertEquals(GangzhouLifeApp.initDataset.getSharetext(), sms.getStringExtra("sms_body"));
		StubServer.Request log = StubServer.last("/phone/sharelog.xml.php");
		assertEquals("POST", log.method);
		// The SMS row logs its share with sharetype 3 and the user from the saved loginUser
		// preference, not from CommonUtils.
		assertEquals("3", log.param("sharetype"));
		assertEquals("13900000002", log.param("shareuser"));
	}

	@Test
	public void aboutShowsAndBackAsksToExit() {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		assertEquals("关于", about.getTitle().toString());
		about.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(about.isFinishing());
	}

	@Test
	public void feedbackSendsThroughAgent() {
		CommonUtils.loginUser = "13800000001";
		FeedBackActivity fb = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
		EditText contact = (EditText) fb.findViewById(R.id.et_feedback_contact);
		assertEquals("用户名：13800000001", contact.getText().toString());
		assertFalse(contact.isEnabled());
		fb.findViewById(R.id.btn_feedback).performClick();
		// Sending with no text is refused with a toast.
		assertEquals("意见不能为空，请填写您想说的话。", ShadowToast.getTextOfLatestToast());
		type(fb, R.id.et_feedback_content, "希望增加航道水位信息");
		fb.findViewById(R.id.btn_feedback).performClick();
		assertEquals("感谢您的反馈！", ShadowToast.getTextOfLatestToast());
		assertTrue(fb.isFinishing());
		// A fresh FeedbackAgent reads back the stored default conversation, so the last reply and
		// the contact show what the page handed to the agent.
		FeedbackAgent agent = new FeedbackAgent(fb);
		List<Reply> replies = agent.getDefaultConversation().getReplyList();
		assertEquals("希望增加航道水位信息", replies.get(replies.size() - 1).getContent());
		assertEquals("用户名：13800000001", agent.getUserInfo().getContact().get("plain"));
	}

	@Test
	public void webViewLoadsUrlAndBackWalksHistory() {
		String url = "http://www.shipquery.example/user/wapshipInfo.aspx?cbbh=12345678901234567890/";
		WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page(WebViewActivity.class, url)).setup().get();
		assertEquals("船舶信息", ((TextView) web.findViewById(R.id.title_title)).getText().toString());
		WebView view = (WebView) web.findViewById(R.id.webView1);
		ShadowWebView sw = shadowOf(view);
		assertEquals(url, sw.getLastLoadedUrl());
		// History entries are pushed by hand so that going back has entries to walk; walkBack
		// needs exactly these two.
		sw.pushEntryToHistory(url);
		// a link followed inside the page stays in this view
		sw.getWebViewClient().shouldOverrideUrlLoading(view, "http://www.shipquery.example/user/a.aspx");
		assertEquals("http://www.shipquery.example/user/a.aspx", sw.getLastLoadedUrl());
		sw.pushEntryToHistory("http://www.shipquery.example/user/a.aspx");
		walkBack(web, view, url);
	}

	@Test
	public void webDemoLoadsUrlAndBackWalksHistory() {
		String url = "http://app.example/user/wapshipmanwzinfo.aspx?name=x&code=1";
		WebDemoActivity web = Robolectric.buildActivity(WebDemoActivity.class, page(WebDemoActivity.class, url)).setup().get();
		WebView view = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
		ShadowWebView sw = shadowOf(view);
		assertEquals(url, sw.getLastLoadedUrl());
		sw.pushEntryToHistory(url);
		view.loadUrl("http://app.example/user/b.aspx");
		sw.pushEntryToHistory("http://app.example/user/b.aspx");
		walkBack(web, view, url);
	}

	@Test
	public void loginAndRegisterErrors() {
		LoginActivity login = login(LoginActivity.page_mode_book_login);
		// the book button no longer falls into the order query: without a page to go to it stays
		login.findViewById(R.id.noRigseterUserBookBtn).performClick();
		assertFalse(MyViewActivity.allowNonLoginUserManager || login.isFinishing());
		type(login, R.id.telephoneEt, "13800000001");
		type(login, R.id.passwordEt, "000000");
		login.findViewById(R.id.confirmBtn).performClick();
		AlertDialog failed = answer();
		assertEquals("登录失败", shadowOf(failed).getTitle().toString());
		assertTrue(shadowOf(failed).getMessage().toString().contains("密码错误"));
		press(AlertDialog.BUTTON_POSITIVE);
		assertNull(CommonUtils.loginUser);

		RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		registerWith(reg, "13900000002", "abcdefg", "abcdefg");
		assertEquals("该用户名已被注册，请重试", shadowOf(answer()).getMessage().toString());
		press(AlertDialog.BUTTON_POSITIVE);
		registerWith(reg, "tel13912345678", "abcdefg", "abcdefg");
		assertEquals("请使用手机号码进行注册，谢谢！", shadowOf(answer()).getMessage().toString());
		press(AlertDialog.BUTTON_POSITIVE);
		registerWith(reg, "13912345678", "abc12", "abc12");
		assertEquals("密码必须为6位以上字符", shadowOf(answer()).getMessage().toString());
		press(AlertDialog.BUTTON_POSITIVE);
		registerWith(reg, "13912345678", "abcdefg", "abcdefh");
		assertEquals("两次输入的密码必须一致", shadowOf(answer()).getMessage().toString());
	}

	@Test
	public void autoLoginThenLogoutFromHomeNav() {
		prefs().edit().putString("loginUser", "15800000003").putString("password", "888888").putString("autoLogin", "true").commit();
		HomeNav nav = Robolectric.buildActivity(HomeNav.class).setup().get();
		TextView loginTv = (TextView) nav.findViewById(R.id.loginTv);
		waitFor("auto login", () -> "15800000003".equals(loginTv.getText().toString()));
		assertEquals("1003", CommonUtils.userid);
		nav.findViewById(R.id.loginBtn).performClick();
		assertEquals("确定注销登录？", shadowOf(dialog()).getMessage().toString());
		press(AlertDialog.BUTTON_POSITIVE);
		assertNull(CommonUtils.loginUser);
		// Logout removes loginUser but keeps autoLogin as the string "false" rather than clearing
		// it.
		assertNull(prefs().getString("loginUser", null));
		assertEquals("false", prefs().getString("autoLogin", null));
		assertEquals("登录", loginTv.getText().toString());
	}

	/**
	 * All app settings used here live in the private preferences file named global.
	 */
	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("global", Context.MODE_PRIVATE);
	}

	/**
	 * Opens a fully set-up LoginActivity with the given pagemode extra.
	 */
	private static LoginActivity login(int pagemode) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("pagemode", pagemode);
		return Robolectric.buildActivity(LoginActivity.class, i).setup().get();
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/**
	 * Fills phone, password and confirmation, then submits; the caller reads the dialog that
	 * answers.
	 */
	private static void registerWith(RegisterActivity reg, String phone, String pwd, String cfm) {
		type(reg, R.id.telephoneEt, phone);
		type(reg, R.id.passwordEt, pwd);
		type(reg, R.id.cfmPasswordEt, cfm);
		reg.findViewById(R.id.confirmBtn).performClick();
	}

	/** The newest dialog that is not the loading one. */
	private static AlertDialog answer() {
		// ProgressDialog is itself an AlertDialog, so it has to be excluded by type, or the
		// loading dialog would satisfy the wait.
		waitFor("an answer", () -> {
			Dialog d = ShadowDialog.getLatestDialog();
			return d instanceof AlertDialog && !(d instanceof ProgressDialog) && d.isShowing();
		});
		return dialog();
	}

	private static Intent page(Class<?> cls, String url) {
		return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("url", url).putExtra("title", "船舶信息");
	}

	/**
	 * Expects two history entries: the first back returns to first and keeps the page open, and
	 * the second has nowhere to go and finishes it.
	 */
	private static void walkBack(Activity web, WebView view, String first) {
		web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(first, view.getOriginalUrl());
		assertFalse(web.isFinishing());
		web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(web.isFinishing());
	}
}
