/*
 * Robolectric tests that drive the crew-jobs and ship-sales screens and their detail pages against
 * answers from StubServer. Each test launches a screen through the BianMingTest helpers and polls
 * with waitFor until the list shows the expected row count. It then checks row texts, the query
 * parameters of the last request the stub server saw, and the intent that a click started. The
 * position-bar tests give the shadow LocationManager a last-known fix first, then check the
 * reverse-geocoding request and which bar views are visible.
 */
package com.talnolin.ganzhoulife.module.bianming;

import static com.talnolin.ganzhoulife.module.bianming.BianMingTest.click;
import static com.talnolin.ganzhoulife.module.bianming.BianMingTest.clickRow;
import static com.talnolin.ganzhoulife.module.bianming.BianMingTest.launch;
import static com.talnolin.ganzhoulife.module.bianming.BianMingTest.rowText;
import static com.talnolin.ganzhoulife.module.bianming.BianMingTest.shows;
import static com.talnolin.ganzhoulife.module.bianming.BianMingTest.text;
import static com.talnolin.ganzhoulife.module.bianming.BianMingTest.type;
import static com.talnolin.ganzhoulife.module.bianming.BianMingTest.url;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.alvitix.hkx.R;
import com.talnolin.ganzhoulife.AppTestSupport;
import com.talnolin.ganzhoulife.GangzhouLifeApp;
import com.talnolin.ganzhoulife.TalnolinListView;
import com.talnolin.ganzhoulife.bean.cxw_normal_cbmm;
import com.talnolin.ganzhoulife.picbrowse.PictureBrowseActivity;
import com.talnolin.ganzhoulife.vo.DiscountStore;
import com.talnolin.ganzhoulife.ws.GanzhouLifeServices;
import com.veltebex.mapapi.GeoPoint;
import com.veltebex.mapapi.Geocoder;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubs.StubServer;

/** Crew jobs, ship sales, their details and the position bar; then the filters, search and paging. */
public class BianMingTradeTest extends AppTestSupport {

	@Before
	public void loadInitData() {
		// The static init data is fetched from the stub server again before every test, so every
		// launch finds it set whatever order the tests run in.
		GangzhouLifeApp.initDataset = new GanzhouLifeServices().getInitdata("", "", "0");
	}

	@Test
	public void crewJobsListsSeekersAndRecruitsAndOpensTheirPages() {
		CrewJobsActivity jobs = launch(CrewJobsActivity.class, new Intent());
		TalnolinListView lv = (TalnolinListView) jobs.findViewById(R.id.listView1);
		// 20 is the first page of seekers; crewJobsFilterSearchAndPage shows 25 in all once the
		// next page is in.
		waitFor("job seekers", () -> shows(lv, 20));
		assertEquals("姓      名: 王海", rowText(lv, 0, R.id.CrewNameTv));
		clickRow(lv, 0);
		// A seeker row opens a page keyed by that row's perid, here the first row's 5001.
		assertEquals("http://www.crew-portal.example/user/Job/admin/wap_sal_view.aspx?perid=5001", url(started(jobs)));
		((Spinner) jobs.findViewById(R.id.areaSorBy)).setSelection(1);
		waitFor("recruits", () -> shows(lv, 5));
		assertEquals("招聘职位: 轮机长（长江中游）", rowText(lv, 1, R.id.CrewNameTv));
		clickRow(lv, 1);
		// Recruit rows open a different page, keyed by recid instead of perid.
		assertEquals("http://www.crew-portal.example/user/Job/admin/wap_RecruitView.aspx?recid=7002", url(started(jobs)));
	}

	@Test
	public void shipSalesListsShipsAndOpensTheDetail() {
		ShipSalesActivity sales = launch(ShipSalesActivity.class, new Intent());
		TalnolinListView lv = (TalnolinListView) sales.findViewById(R.id.listView1);
		waitFor("ships for sale", () -> shows(lv, 3));
		assertEquals("CB2403", rowText(lv, 1, R.id.nameTv));
		assertEquals("发布时间:2024-05-05", rowText(lv, 1, R.id.effectiveDateTv));
		clickRow(lv, 1);
		Intent detail = started(sales);
		assertEquals(ShipSalesDetailActivity.class.getName(), detail.getComponent().getClassName());
		// The detail screen gets the whole row record as a Serializable under the key "discount",
		// not just an id.
		assertEquals("CB2403", ((cxw_normal_cbmm) detail.getSerializableExtra("discount")).getShip_num());
	}

	@Test
	public void shipSalesDetailShowsTheRecord() {
		// The record is built by hand with no server call, so the detail screen only binds what
		// the intent carries; its title is the ship number behind "详情：".
		cxw_normal_cbmm ship = new cxw_normal_cbmm();
		ship.setShip_num("CB2403");
		ship.setShip_price("250万元");
		ship.setShip_phone("13907920102");
		Intent intent = new Intent();
		intent.putExtra("discount", ship);
		ShipSalesDetailActivity detail = launch(ShipSalesDetailActivity.class, intent);
		assertEquals("详情：CB2403", text(detail, R.id.title_title));
		assertEquals("250万元", text(detail, R.id.ship_price));
		assertEquals("13907920102", text(detail, R.id.ship_phone));
	}

	@Test
	public void storeDetailShowsTheStoreAndItsPicture() {
		DiscountStore store = new DiscountStore();
		store.setId("8");
		store.setStoretype("1");
		Intent intent = new Intent();
		intent.putExtra("store", store);
		ShipSalesStoreDetailActivity detail = launch(ShipSalesStoreDetailActivity.class, intent);
		// The store is loaded after launch from its id and storetype, so the test polls until the
		// name field fills.
		waitFor("store", () -> text(detail, R.id.nameTv).length() > 0);
		assertEquals("九江长江船舶交易所", text(detail, R.id.title_title));
		assertEquals("0792-8123456", text(detail, R.id.telTv));
		// The count text keeps its trailing space.
		assertEquals("共1张 ", text(detail, R.id.morePicTv));
		// The test waits for the logo request to reach the stub server before it taps the picture.
		waitFor("logo", () -> StubServer.last("/phone/upload/store8.png") != null);
		click(detail, R.id.picView);
		Intent pictures = started(detail);
		assertEquals(PictureBrowseActivity.class.getName(), pictures.getComponent().getClassName());
		// The picture browser gets full URLs, the service host joined to the upload path, in a
		// string list under "images".
		assertEquals(Arrays.asList("http://www.service.example/phone/upload/store8.png"), pictures.getStringArrayListExtra("images"));
	}

	@Test
	public void positionBarShowsThePlace() {
		// Only the network provider has a fix here; positionBarStopsEveryProviderItAsked covers
		// the GPS-only case.
		lastKnownAtJiujiang(LocationManager.NETWORK_PROVIDER);
		ShipSalesActivity sales = launch(ShipSalesActivity.class, new Intent());
		click(sales, R.id.positionRefresh);
		// Once a place is found, positionCurrent shows and the progress view is set to GONE.
		waitFor("place", () -> sales.findViewById(R.id.positionCurrent).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, sales.findViewById(R.id.positionProgress).getVisibility());
		// The fix goes to the geocoder as "lat,lng" with the same decimal digits it was given.
		assertEquals("29.71234,115.99876", StubServer.last("/regeocoding").param("l"));
		// the place is what the reverse geocoder answers for this position
		String place = new Geocoder().getFromLocation(new GeoPoint(2971234, 11599876));
		// When the geocoder gives null, the bar shows the fallback message instead.
		assertEquals(place == null ? "没有获取到当前位置" : place, text(sales, R.id.positionText));
	}

	@Test
	public void positionBarStopsEveryProviderItAsked() {
		// no network fix, a GPS one: both providers were asked, and both stop once the place is found
		LocationManager lm = lastKnownAtJiujiang(LocationManager.GPS_PROVIDER);
		CrewJobsActivity jobs = launch(CrewJobsActivity.class, new Intent());
		click(jobs, R.id.positionRefresh);
		waitFor("place", () -> jobs.findViewById(R.id.positionCurrent).getVisibility() == View.VISIBLE);
		assertEquals(0, shadowOf(lm).getLocationUpdateListeners().size());
	}

	// ---- checks the jobs rest on

	@Test
	public void crewJobsFilterSearchAndPage() {
		CrewJobsActivity jobs = launch(CrewJobsActivity.class, new Intent());
		TalnolinListView lv = (TalnolinListView) jobs.findViewById(R.id.listView1);
		waitFor("first page", () -> shows(lv, 20));
		// A full first page of 20 shows the next-page button.
		assertEquals(View.VISIBLE, lv.nextPageBtn.getVisibility());
		lv.nextPageBtn.performClick();
		waitFor("next page", () -> shows(lv, 25));
		// The second page is asked for as page=2. With 25 seekers in all, it adds 5 and the button
		// hides.
		assertEquals("2", StubServer.last("/user/Job/ajax.aspx").param("page"));
		assertEquals(View.GONE, lv.nextPageBtn.getVisibility());
		// 职能, 证书 and 船型 go as recpos, recnzs and recstype
		((Spinner) jobs.findViewById(R.id.areaSp)).setSelection(2);
		waitFor("长江中游", () -> shows(lv, 8));
		((Spinner) jobs.findViewById(R.id.bigstoreSp)).setSelection(2);
		waitFor("宜昌", () -> shows(lv, 2));
		StubServer.Request r = StubServer.last("/user/Job/ajax.aspx");
		assertEquals("2", r.param("recpos"));
		assertEquals("", r.param("recnzs"));
		assertEquals("12", r.param("recstype"));
		assertEquals("船舶类型: 宜昌", rowText(lv, 1, R.id.CrewStypeTv));
		// the search bar's word goes as kname
		((CheckBox) jobs.findViewById(R.id.searchCk)).setChecked(true);
		assertEquals(View.VISIBLE, jobs.findViewById(R.id.searchBar).getVisibility());
		type(jobs, R.id.keywordEt, "何");
		click(jobs, R.id.searchBtn);
		waitFor("何", () -> shows(lv, 1));
		assertEquals("姓      名: 何江", rowText(lv, 0, R.id.CrewNameTv));
		type(jobs, R.id.keywordEt, "马");
		click(jobs, R.id.searchBtn);
		waitFor("nobody", () -> shows(lv, 0));
		// An empty search result shows the keyword in quotes in the message bar.
		assertEquals("未搜索到含\"马\"的信息，请重新输入", text(jobs, R.id.messageTv));
	}

	@Test
	public void crewJobsPageOnAfterASearchAndRowsShowTheirMode() {
		CrewJobsActivity jobs = launch(CrewJobsActivity.class, new Intent());
		TalnolinListView lv = (TalnolinListView) jobs.findViewById(R.id.listView1);
		waitFor("first page", () -> shows(lv, 20));
		// a search loads 50 rows: all 25 seekers; the next page adds none of them twice
		click(jobs, R.id.searchBtn);
		waitFor("search", () -> shows(lv, 25));
		lv.nextPageBtn.performClick();
		// The poll needs both the page=2 request and a count still at 25, so rows already shown
		// are not appended again.
		waitFor("next page", () -> "2".equals(StubServer.last("/user/Job/ajax.aspx").param("page")) && shows(lv, 25));
		assertEquals(View.GONE, lv.nextPageBtn.getVisibility());
		// a row view bound as a recruitment, reused for a seeker, shows hometown and date again
		Spinner mode = (Spinner) jobs.findViewById(R.id.areaSorBy);
		mode.setSelection(1);
		waitFor("recruits", () -> shows(lv, 5));
		// The row view is built at the first data position, after the header views, while the list
		// is in recruit mode.
		View row = lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv);
		mode.setSelection(0);
		waitFor("seekers", () -> shows(lv, 20));
		// Passing the old view as convertView makes the adapter rebind a view that recruit mode
		// set up. Hometown and date must be visible again.
		row = lv.getAdapter().getView(lv.getHeaderViewsCount(), row, lv);
		assertEquals(View.VISIBLE, row.findViewById(R.id.CrewDomTv).getVisibility());
		assertEquals(View.VISIBLE, row.findViewById(R.id.CrewLdateTv).getVisibility());
	}

	@Test
	public void shipSalesNextPageAddsNoRowTwice() {
		ShipSalesActivity sales = launch(ShipSalesActivity.class, new Intent());
		TalnolinListView lv = (TalnolinListView) sales.findViewById(R.id.listView1);
		waitFor("ships for sale", () -> shows(lv, 3));
		// the next page, as a tap on it asks once 20 rows show: the service takes a row count only
		lv.nextPageBtn.performClick();
		// The service takes only a row count, so the next page asks again from the start for 3 +
		// 20 = 23 rows. The list must still show 3 rows, not 6.
		waitFor("next page", () -> "23".equals(StubServer.last("/user/ShipBusiness/ajax.aspx").param("pagesize")) && shows(lv, 3));
		assertEquals("CB2403", rowText(lv, 1, R.id.nameTv));
	}

	@Test
	public void shipSalesFilterByTheInitDataNames() {
		ShipSalesActivity sales = launch(ShipSalesActivity.class, new Intent());
		TalnolinListView lv = (TalnolinListView) sales.findViewById(R.id.listView1);
		waitFor("ships for sale", () -> shows(lv, 3));
		((Spinner) sales.findViewById(R.id.areaSorBy)).setSelection(1);
		// Index 1 of areaSorBy asks for ships wanted, sent as saleorbuy=1.
		waitFor("ships wanted", () -> "1".equals(StubServer.last("/user/ShipBusiness/ajax.aspx").param("saleorbuy")) && shows(lv, 3));
		assertEquals("CB2402", rowText(lv, 0, R.id.nameTv));
		((Spinner) sales.findViewById(R.id.discountCateSp)).setSelection(2);
		// Category index 2 leaves the single 集装箱船 row.
		waitFor("集装箱船", () -> shows(lv, 1));
		assertEquals("集装箱船", rowText(lv, 0, R.id.storeNameTv));
		((Spinner) sales.findViewById(R.id.bigstoreSp)).setSelection(1);
		// A filter with no match empties the list and shows the not-found message.
		waitFor("none", () -> shows(lv, 0));
		assertEquals("未找到相关信息", text(sales, R.id.messageTv));
	}

	/** gives the provider a last known fix at 29.71234,115.99876 */
	private static LocationManager lastKnownAtJiujiang(String provider) {
		// The fix is set for the given provider only; every other provider has no last-known
		// location.
		Location here = new Location(provider);
		here.setLatitude(29.71234);
		here.setLongitude(115.99876);
		// The shadow of the application's own LocationManager is changed, so the screens see the
		// same instance, which is returned so callers can inspect its listeners.
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setLastKnownLocation(provider, here);
		return lm;
	}
}
