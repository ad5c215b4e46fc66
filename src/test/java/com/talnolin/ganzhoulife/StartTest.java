/*
 * Tests the app's start path. SplashActivity fetches the init data, saves it to the file
 * CommonUtils.getInitDatasetFiles names, and starts HomeNav. HomeNav's tabs are checked through
 * the intents Robolectric's TabHost shadow keeps for each spec. On setup, HomeNav posts the init
 * data's message as notification 7 and starts PushInfoService, unless the global preference
 * receiveMsg is "false". Tests that build HomeNav directly load GangzhouLifeApp.initDataset first,
 * because HomeNav reads it.
 */
package com.talnolin.ganzhoulife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TextView;

import com.alvitix.hkx.R;
import com.talnolin.ganzhoulife.module.bianming.BianMingActivity;
import com.talnolin.ganzhoulife.module.newspaper.NewsPaperActivity;
import com.talnolin.ganzhoulife.service.PushInfoService;
import com.talnolin.ganzhoulife.utils.CommonUtils;
import com.talnolin.ganzhoulife.vo.InitDataset;
import com.talnolin.ganzhoulife.ws.GanzhouLifeServices;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.simpleframework.xml.core.Persister;

/** Splash → init data cached → HomeNav with its tabs (and the 接收消息 setting as HomeNav reads it) → a home entry opens its screen. */
public class StartTest extends AppTestSupport {

	@Test
	public void splashCachesInitDataAndOpensHomeNav() throws Exception {
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// The splash works in the background. peekNextStartedActivity leaves the intent in place,
		// so started can take it next.
		waitFor("HomeNav started", () -> shadowOf(splash).peekNextStartedActivity() != null);
		Intent next = started(splash);
		assertEquals(HomeNav.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		// Reads the saved XML back with Simple's Persister, which checks the file's contents and
		// not only the static field.
		InitDataset cached = new Persister().read(InitDataset.class, CommonUtils.getInitDatasetFiles());
		assertEquals("政务信息", cached.getnewszwxx().get(0).getName());
		assertEquals(3, GangzhouLifeApp.initDataset.getAreaCatalogs().size());
		assertTrue(GangzhouLifeApp.initDataset.getSharetext().startsWith("我在用长信通"));
	}

	@Test
	public void homeNavSwitchesTabsAndPostsMessages() throws Exception {
		GangzhouLifeApp.initDataset = new GanzhouLifeServices().getInitdata("", "", "0");
		HomeNav nav = Robolectric.buildActivity(HomeNav.class).setup().get();
		// Robolectric's TabHost keeps the tab specs; each tab's screen is the intent it would start
		TabHost tabs = nav.getTabHost();
		// With no user logged in, the login label reads 登录.
		assertEquals("登录", ((TextView) nav.findViewById(R.id.loginTv)).getText().toString());
		assertEquals("rb01", tabs.getCurrentTabTag());
		assertEquals(HomeActivity.class.getName(), tabIntent(tabs).getComponent().getClassName());
		((RadioButton) nav.findViewById(R.id.rb02)).setChecked(true);
		// The second tab's intent must carry enableCustomTitle as false. The default of true makes
		// a missing extra fail.
		assertFalse(tabIntent(tabs).getBooleanExtra("enableCustomTitle", true));
		((RadioButton) nav.findViewById(R.id.rb03)).setChecked(true);
		assertEquals(SettingActivity.class.getName(), tabIntent(tabs).getComponent().getClassName());
		((RadioButton) nav.findViewById(R.id.rb04)).setChecked(true);
		assertEquals("rb04", tabs.getCurrentTabTag());
		assertEquals(ShareActivity.class.getName(), tabIntent(tabs).getComponent().getClassName());
		// the init data's message became notification 7 and was cleared from the cache
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals("长江汛期通告", shadowOf(shadowOf(nm).getNotification(7)).getContentTitle().toString());
		// Posting empties the init data's message list, so the same messages are not posted a
		// second time.
		assertEquals(0, GangzhouLifeApp.initDataset.getMessages().size());
		assertEquals(PushInfoService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void receiveMsgOffPostsNoMessageAndStartsNoService() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// Written before HomeNav is built, because HomeNav reads the preference during setup.
		app.getSharedPreferences("global", Context.MODE_PRIVATE).edit().putString("receiveMsg", "false").commit();
		GangzhouLifeApp.initDataset = new GanzhouLifeServices().getInitdata("", "", "0");
		Robolectric.buildActivity(HomeNav.class).setup();
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// With receiveMsg false, no notification is posted and no service is started.
		assertEquals(0, shadowOf(nm).size());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
		// ticked again: the next start posts and starts again
		app.getSharedPreferences("global", Context.MODE_PRIVATE).edit().putString("receiveMsg", "true").commit();
		// The init data is fetched again, because the previous HomeNav left it without messages.
		GangzhouLifeApp.initDataset = new GanzhouLifeServices().getInitdata("", "", "0");
		Robolectric.buildActivity(HomeNav.class).setup();
		assertEquals(1, shadowOf(nm).size());
		assertEquals(PushInfoService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
	}

	private static Intent tabIntent(TabHost tabs) {
		// The TabHost shadow keeps the current tab's spec, and the spec's shadow gives the intent
		// the tab would start.
		return shadowOf(shadowOf(tabs).getCurrentTabSpec()).getContentAsIntent();
	}

	@Test
	public void homeEntryOpensItsScreen() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		GridView grid = (GridView) home.findViewById(R.id.menu_gridView);
		// The grid has 15 home entries. Position 2 opens BianMingActivity; position 1 opens
		// NewsPaperActivity with the title extra 要闻.
		assertEquals(15, grid.getAdapter().getCount());
		grid.performItemClick(null, 2, 2);
		assertEquals(BianMingActivity.class.getName(), started(home).getComponent().getClassName());
		grid.performItemClick(null, 1, 1);
		Intent paper = started(home);
		assertEquals(NewsPaperActivity.class.getName(), paper.getComponent().getClassName());
		assertEquals("要闻", paper.getStringExtra("title"));
	}
}
