/*
 * Tests the news screens end to end against StubServer. Each test builds an activity from an
 * intent, then polls with waitFor until the list's wrapped adapter holds the expected row count,
 * since the lists fill from background HTTP calls. initData reloads GangzhouLifeApp.initDataset
 * before every test, because NewsActivity takes its channel names from it. Offline behaviour is
 * tested by setting the ConnectivityManager shadow's active network to null and then restoring the
 * saved NetworkInfo. fetches counts StubServer.requests to show whether a screen asked the server
 * or used what it had stored.
 */
package com.talnolin.ganzhoulife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.alvitix.hkx.R;
import com.talnolin.ganzhoulife.module.news.NewsActivity;
import com.talnolin.ganzhoulife.module.news.NewsNavActivity;
import com.talnolin.ganzhoulife.module.news.NewsWebViewActivity;
import com.talnolin.ganzhoulife.module.newspaper.NewsPaperActivity;
import com.talnolin.ganzhoulife.module.video.VideoActivity;
import com.talnolin.ganzhoulife.picbrowse.PictureBrowseActivity;
import com.talnolin.ganzhoulife.utils.CommonUtils;
import com.talnolin.ganzhoulife.utils.Files;
import com.talnolin.ganzhoulife.vo.ContentItem;
import com.talnolin.ganzhoulife.ws.GanzhouLifeServices;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.StubServer;

/** News channels, news tabs, article page, important news, video menu and picture browser. */
public class NewsTest extends AppTestSupport {

	@Before
	public void initData() throws Exception {
		// This is static state read by every activity built afterwards. Fetching it from
		// StubServer before each test keeps the channel names present even after a test has
		// changed it.
		GangzhouLifeApp.initDataset = new GanzhouLifeServices().getInitdata("", "", "0");
	}

	@Test
	public void newsShowsChannelsFromInitDataAndListsFromServer() {
		// lb 1 selects the channel group titled 政务信息. Its first channel, with 20 rows on the first
		// page, loads at once.
		NewsActivity news = news("政务信息", 1);
		ListView list = (ListView) news.findViewById(R.id.listView1);
		waitFor("channel 101", () -> rows(list) == 20);
		assertEquals("政务信息", text(news, R.id.title_title));
		assertEquals("通知公告", ((RadioButton) news.findViewById(R.id.rd1)).getText().toString());
		// Only channels the init data lists get radio buttons; the unused buttons are hidden with
		// GONE.
		assertEquals(View.GONE, news.findViewById(R.id.rd2).getVisibility());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("赣江航道冬季维护工作全面启动", text(row, R.id.titleTv));
		assertEquals("省港航管理局", text(row, R.id.sourceTv));
		// Row pictures download in the background into the activity's imagesCache. The test waits
		// for at least one before switching channel.
		waitFor("a picture", () -> !news.imagesCache.isEmpty());
		((RadioButton) news.findViewById(R.id.rd1)).setChecked(true);
		waitFor("channel 102", () -> rows(list) == 2);
		assertEquals("11", StubServer.last("/wap/dc.ashx").param("ChannelId"));
		list.performItemClick(null, 1, 0);
		Intent open = started(news);
		assertEquals(NewsWebViewActivity.class.getName(), open.getComponent().getClassName());
		// The clicked row's ContentItem travels to NewsWebViewActivity as the Serializable extra
		// contentItem.
		assertEquals("关于开展船员适任考试的通知", ((ContentItem) open.getSerializableExtra("contentItem")).getTitle());
	}

	@Test
	public void newsNavTabsOpenNewsOfTheirCategory() {
		NewsNavActivity nav = Robolectric.buildActivity(NewsNavActivity.class).setup().get();
		TabHost tabs = nav.getTabHost();
		((RadioButton) nav.findViewById(R.id.rb02)).setChecked(true);
		// The TabHost shadow keeps each tab's spec. Its content intent is built into a
		// NewsActivity here, because Robolectric does not start a tab's activity.
		Intent tab = shadowOf(shadowOf(tabs).getCurrentTabSpec()).getContentAsIntent();
		assertEquals("B", tabs.getCurrentTabTag());
		NewsActivity news = Robolectric.buildActivity(NewsActivity.class, tab).setup().get();
		ListView list = (ListView) news.findViewById(R.id.listView1);
		waitFor("channel 301", () -> rows(list) == 3);
		assertEquals("通航信息", text(news, R.id.title_title));
		assertEquals("通航信息", ((RadioButton) news.findViewById(R.id.rd0)).getText().toString());
	}

	@Test
	public void articleShowsItemAndLoadsItsPage() throws Exception {
		// The item is fetched straight through the service, so the intent carries the same
		// ContentItem the list would pass.
		ContentItem item = new GanzhouLifeServices().getContentItemList("13", "301", "2", "1", "").getContentItems().get(0);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsWebViewActivity.class).putExtra("contentItem", item);
		NewsWebViewActivity page = Robolectric.buildActivity(NewsWebViewActivity.class, intent).setup().get();
		assertEquals("长江九江段施工水域通航公告", text(page, R.id.titleTv));
		assertEquals("九江海事局", text(page, R.id.sourceTv));
		assertEquals(item.getCreateDate(), text(page, R.id.createDateTv));
		// The WebView shadow records the URL the page loaded. The page's body is then fetched
		// separately to check that the server serves that article.
		String url = shadowOf((android.webkit.WebView) page.findViewById(R.id.webView1)).getLastLoadedUrl();
		assertEquals("http://news.example/wap/wapContent.aspx?id=30103", url);
		assertTrue(new GanzhouLifeServices().postFrom(url).contains("大桥维修施工期间实施单向通航"));
	}

	@Test
	public void newsPaperListsImportantNewsAndOpensItem() {
		NewsPaperActivity paper = paper();
		ListView list = (ListView) paper.findViewById(R.id.listView1);
		waitFor("important news", () -> rows(list) == 20);
		assertEquals("要闻", text(paper, R.id.title_title));
		assertEquals(0, ((ViewFlipper) paper.findViewById(R.id.viewFlipper1)).getDisplayedChild());
		// The important-news row is opened the same way as a news row, through the contentItem
		// extra of the intent it starts.
		list.performItemClick(null, 2, 1);
		ContentItem item = (ContentItem) started(paper).getSerializableExtra("contentItem");
		assertEquals("九江港口岸开放验收通过", item.getTitle());
	}

	@Test
	public void videoMenuWalksDownAndBack() {
		VideoActivity video = Robolectric.buildActivity(VideoActivity.class).setup().get();
		ListView list = (ListView) video.findViewById(R.id.listView1);
		// The top menu has three entries. Clicking one replaces the adapter with that entry's
		// submenu, and title_left goes back one level. At the top level, title_left finishes the
		// activity.
		assertEquals(3, list.getAdapter().getCount());
		list.performItemClick(null, 1, 1);
		assertEquals("旅游景点", text(video, R.id.title_title));
		assertEquals("旅游景点2", text(list.getAdapter().getView(1, null, list), R.id.nameTv));
		list.performItemClick(null, 0, 0);
		assertEquals("旅游景点", text(video, R.id.title_title));
		video.findViewById(R.id.title_left).performClick();
		assertEquals("在线视频", text(video, R.id.title_title));
		assertEquals("交通实况", text(list.getAdapter().getView(0, null, list), R.id.nameTv));
		video.findViewById(R.id.title_left).performClick();
		assertTrue(video.isFinishing());
	}

	@Test
	public void pictureBrowserDownloadsOnceAndKeepsFiles() {
		// Two picture URLs under serverBasePathUrl. The title shows the title extra with the
		// position and count appended, here 1/2.
		String a = CommonUtils.serverBasePathUrl + "pic/a.png", b = CommonUtils.serverBasePathUrl + "pic/b.png";
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PictureBrowseActivity.class)
				.putStringArrayListExtra("images", new ArrayList<String>(Arrays.asList(a, b))).putExtra("title", "船舶照片");
		ActivityController<PictureBrowseActivity> first = Robolectric.buildActivity(PictureBrowseActivity.class, intent).setup();
		waitFor("both pictures", () -> PictureBrowseActivity.imagesCache.containsKey(a) && PictureBrowseActivity.imagesCache.containsKey(b));
		assertEquals("船舶照片1/2", text(first.get(), R.id.title_title));
		assertTrue(Files.compare(a));
		// The first activity is destroyed while imagesCache, which is static, and the saved files
		// stay. The fetch count taken next must not grow when a second activity opens the same
		// pictures.
		first.pause().stop().destroy();
		int fetched = fetches("/phone/pic/a.png");
		Robolectric.buildActivity(PictureBrowseActivity.class, intent).setup();
		waitFor("the picture again", () -> PictureBrowseActivity.imagesCache.get(a) != null);
		assertEquals(fetched, fetches("/phone/pic/a.png"));
	}

	@Test
	public void pagingCacheAndEmptyResults() {
		// next page: channel 101 holds 23 items
		NewsActivity news = news("政务信息", 1);
		TalnolinListView list = (TalnolinListView) news.findViewById(R.id.listView1);
		waitFor("first page", () -> rows(list) == 20);
		// 23 items against a page of 20 leave 3 more, so the next-page button shows.
		assertEquals(View.VISIBLE, list.nextPageBtn.getVisibility());
		// offline, the channel's cache file is shown and nothing is asked
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = cm.getActiveNetworkInfo();
		// With no active network, a fresh NewsActivity for the same channel must show the 20
		// stored rows without a request reaching /wap/dc.ashx.
		shadowOf(cm).setActiveNetworkInfo(null);
		int asked = fetches("/wap/dc.ashx");
		NewsActivity cached = news("政务信息", 1);
		assertEquals(20, rows((ListView) cached.findViewById(R.id.listView1)));
		assertEquals(asked, fetches("/wap/dc.ashx"));
		shadowOf(cm).setActiveNetworkInfo(online);
		// Back online, the next page is asked from startrow 20, which brings the list to 23 rows.
		// With no items left, the button hides.
		list.nextPageBtn.performClick();
		waitFor("next page", () -> rows(list) == 23);
		assertEquals("20", StubServer.last("/wap/dc.ashx").param("startrow"));
		assertEquals(View.GONE, list.nextPageBtn.getVisibility());
		// important news: 34 items over two pages
		NewsPaperActivity paper = paper();
		TalnolinListView papers = (TalnolinListView) paper.findViewById(R.id.listView1);
		waitFor("important news", () -> rows(papers) == 20);
		papers.nextPageBtn.performClick();
		waitFor("second page", () -> rows(papers) == 34);
		// a channel without items: empty list, no next page
		NewsActivity empty = news("综合新闻", 4);
		TalnolinListView none = (TalnolinListView) empty.findViewById(R.id.listView1);
		// getLastesttime turns non-empty once a reply arrives. That is the only sign of an empty
		// channel, since its row count stays 0 throughout.
		waitFor("the reply", () -> !none.getLastesttime().isEmpty());
		assertEquals(0, rows(none));
		assertEquals(View.GONE, none.nextPageBtn.getVisibility());
	}

	@Test
	public void recycledRowShowsNoEarlierPicture() {
		NewsActivity news = news("政务信息", 1);
		ListView list = (ListView) news.findViewById(R.id.listView1);
		waitFor("a picture", () -> !news.imagesCache.isEmpty());
		// Both NewsActivity and NewsPaperActivity are checked, each against its own imagesCache.
		assertRecycledRowDropsPicture(list, news.imagesCache);
		NewsPaperActivity paper = paper();
		ListView papers = (ListView) paper.findViewById(R.id.listView1);
		waitFor("a picture", () -> !paper.imagesCache.isEmpty());
		assertRecycledRowDropsPicture(papers, paper.imagesCache);
	}

	@Test
	public void pagesKeepToTheirChannel() throws Exception {
		NewsActivity news = news("政务信息", 1);
		TalnolinListView list = (TalnolinListView) news.findViewById(R.id.listView1);
		waitFor("first page", () -> rows(list) == 20);
		list.nextPageBtn.performClick();
		waitFor("next page", () -> rows(list) == 23);
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		// a next page leaves the channel's cache with its first page
		assertEquals(20, rows((ListView) news("政务信息", 1).findViewById(R.id.listView1)));
		// back on channel 101 (offline) before channel 102's first page arrives: that page is dropped
		shadowOf(cm).setActiveNetworkInfo(online);
		((RadioButton) news.findViewById(R.id.rd1)).setChecked(true);
		// Channel 102's request is already on its way when the network goes away. The switch back
		// to channel 101 is then served from what was stored.
		shadowOf(cm).setActiveNetworkInfo(null);
		((RadioButton) news.findViewById(R.id.rd0)).setChecked(true);
		long end = System.currentTimeMillis() + 15000;
		// Waits in real time until messageHandler holds a message with what 1, then idles the
		// looper so that late message is handled. The list must still show channel 101's 20 rows
		// afterwards.
		while (!news.messageHandler.hasMessages(1) && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(20, rows(list));
		assertEquals(20, rows((ListView) news("政务信息", 1).findViewById(R.id.listView1)));
		shadowOf(cm).setActiveNetworkInfo(online);
	}

	/** A first page that fails (the server answers an error) leaves the channel's cache as it was. */
	@Test
	public void failedFirstPageKeepsTheCache() {
		ListView list = (ListView) news("政务信息", 1).findViewById(R.id.listView1);
		waitFor("first page", () -> rows(list) == 20);
		// op swaps in a handler that throws and returns the previous one, which the finally block
		// puts back so later tests get normal pages.
		StubServer.Endpoint pages = StubServer.op("GetNewsList", r -> {
			throw new IllegalStateException("server error");
		});
		try {
			ListView failed = (ListView) news("政务信息", 1).findViewById(R.id.listView1);
			// The failing reply leaves the new screen's list with no rows.
			waitFor("the failed page", () -> rows(failed) == 0);
		} finally {
			StubServer.op("GetNewsList", pages);
		}
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = cm.getActiveNetworkInfo();
		// Offline, a fresh screen must still show the 20 rows saved before the failure.
		shadowOf(cm).setActiveNetworkInfo(null);
		assertEquals(20, rows((ListView) news("政务信息", 1).findViewById(R.id.listView1)));
		shadowOf(cm).setActiveNetworkInfo(online);
	}

	/** binds a row showing a loaded picture again to another item whose picture is not loaded yet */
	private static void assertRecycledRowDropsPicture(ListView list, Map<String, Bitmap> cache) {
		// Unwraps the header adapter so positions match items. shown becomes the first item whose
		// picture is cached. other becomes the next item, other than shown, that has a picture
		// URL.
		Adapter adapter = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		int shown = 0, other = 1;
		while (!cache.containsKey(CommonUtils.serverBasePathUrl + ((ContentItem) adapter.getItem(shown)).getPicUrl())) {
			shown++;
		}
		while (other == shown || CommonUtils.isBlank(((ContentItem) adapter.getItem(other)).getPicUrl())) {
			other++;
		}
		Bitmap picture = cache.get(CommonUtils.serverBasePathUrl + ((ContentItem) adapter.getItem(shown)).getPicUrl());
		ImageView picImg = (ImageView) adapter.getView(shown, null, list).findViewById(R.id.picImg);
		assertSame(picture, ((BitmapDrawable) picImg.getDrawable()).getBitmap());
		// Clearing the cache leaves other's picture unloaded, so the rebound row has to drop the
		// old bitmap instead of keeping it.
		cache.clear();
		// The earlier row, passed as convertView, is reused by the adapter, so picImg is the same
		// ImageView that is checked below.
		adapter.getView(other, (View) picImg.getParent(), list);
		assertNotSame(picture, ((BitmapDrawable) picImg.getDrawable()).getBitmap());
	}

	private static NewsActivity news(String title, int lb) {
		// title is shown in the title bar; lb picks the channel group.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsActivity.class).putExtra("title", title).putExtra("lb", lb);
		return Robolectric.buildActivity(NewsActivity.class, intent).setup().get();
	}

	private static NewsPaperActivity paper() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsPaperActivity.class).putExtra("title", "要闻");
		return Robolectric.buildActivity(NewsPaperActivity.class, intent).setup().get();
	}

	/** rows of a list, its header and footer left out */
	private static int rows(ListView list) {
		// Counts the wrapped adapter only, so header rows and the next-page footer are left out.
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
	}

	private static int fetches(String path) {
		// Reads the request log under its own lock, because server threads may append to it while
		// it is read.
		synchronized (StubServer.requests) {
			return (int) StubServer.requests.stream().filter(r -> r.path.equals(path)).count();
		}
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}
}
