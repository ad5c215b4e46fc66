/*
 * Tests PushInfoService and the screens around its pushes. startAt puts a location fix into the
 * LocationManager shadow before the service is created. It optionally broadcasts the user name on
 * PushInfoService.ACTION, then starts the service. Tests then poll for notification 1, or for the
 * query reaching StubServer at QUERY. The service controller is kept in a field, so stopService
 * destroys it after each test and releases its receiver and location listener.
 */
package com.talnolin.ganzhoulife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.alvitix.hkx.R;
import com.talnolin.ganzhoulife.service.CommonData;
import com.talnolin.ganzhoulife.service.PushContentActivity;
import com.talnolin.ganzhoulife.service.PushInfoActivity;
import com.talnolin.ganzhoulife.service.PushInfoService;
import com.talnolin.ganzhoulife.utils.CommonUtils;
import com.talnolin.ganzhoulife.ws.GanzhouLifeServices;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import stubs.StubServer;

/** The push service's location query, the saved push list and a push's page. */
public class PushTest extends AppTestSupport {
	/**
	 * The path of the service's location query, used to find its last request in StubServer's log.
	 */
	private static final String QUERY = "/xxzx/Push!getRegionalAndInfo.action";
	/**
	 * Null whenever no service is running; stopService destroys it only when set.
	 */
	private ServiceController<PushInfoService> service;
	private final GangzhouLifeApp app = (GangzhouLifeApp) RuntimeEnvironment.getApplication();
	private final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

	@After
	public void stopService() {
		if (service != null) {
			service.destroy();
		}
	}

	@Test
	public void serviceQueriesPushesOfItsPlaceAndNotifies() {
		// ANDROID_ID is set so the query's clientCode can be checked against it.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
		startAt(29.70, 116.00, "13800000001");
		waitFor("notification 1", () -> shadowOf(nm).getNotification(1) != null);
		StubServer.Request query = StubServer.last(QUERY);
		assertEquals("13800000001", query.param("clientName"));
		assertEquals("a1b2c3", query.param("clientCode"));
		// Latitude 29.70 is sent as the double's string form, 29.7.
		assertEquals("29.7", query.param("latitude"));
		Notification n = shadowOf(nm).getNotification(1);
		assertEquals("九江有新推送消息,点击进去查看~", shadowOf(n).getContentText().toString());
		// The region's two pushes are saved both in the app's list and in CommonData's JSON.
		assertEquals(2, app.getPriList().size());
		assertTrue(CommonData.get().getPriJson().contains("九江长江大桥施工单向通航"));
	}

	@Test
	public void pushListShowsSavedNewestFirstAndOpensOne() {
		startAt(29.70, 116.00, null);
		waitFor("notification 1", () -> shadowOf(nm).getNotification(1) != null);
		// The notification's PendingIntent gives back the intent it wraps, so the list opens the
		// way a tap would open it.
		Intent fromNotification = shadowOf(shadowOf(nm).getNotification(1).contentIntent).getSavedIntent();
		PushInfoActivity pushes = Robolectric.buildActivity(PushInfoActivity.class, fromNotification).setup().get();
		// Opening the list cancels notification 1.
		assertNull(shadowOf(nm).getNotification(1));
		ListView list = (ListView) pushes.findViewById(R.id.PushInfo_lv1);
		TextView title = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.pushinfo_item_title_tv);
		TextView time = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.pushinfo_item_time_tv);
		assertEquals("九江长江大桥施工单向通航", title.getText().toString());
		assertEquals("2026-12-20 18:00", time.getText().toString());
		// The clicked push opens PushContentActivity with a url extra built from aisIpPathUrl and
		// that push's id.
		list.performItemClick(null, 1, 1);
		Intent open = started(pushes);
		assertEquals(PushContentActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(CommonUtils.aisIpPathUrl + "xxzx/Push!getContentInfo.action?id=9001", open.getStringExtra("url"));
	}

	@Test
	public void pushPageLoadsTheMessage() {
		String url = CommonUtils.aisIpPathUrl + "xxzx/Push!getContentInfo.action?id=9101";
		Intent intent = new Intent(app, PushContentActivity.class).putExtra("url", url);
		PushContentActivity page = Robolectric.buildActivity(PushContentActivity.class, intent).setup().get();
		assertEquals(url, shadowOf((WebView) page.findViewById(R.id.push_content_wv1)).getLastLoadedUrl());
		assertTrue(new GanzhouLifeServices().postFrom(url).contains("明晨赣江南昌段有浓雾"));
	}

	@Test
	public void placeOutsideEveryRegionKeepsListAndPostsNothing() {
		startAt(30.50, 114.30, null);
		// Waits for a query with latitude 30.5, because an earlier test's query may still be the
		// last one logged.
		waitFor("the query", () -> StubServer.last(QUERY) != null && StubServer.last(QUERY).param("latitude").equals("30.5"));
		// No region contains this place, so nothing is posted and the saved list stays empty.
		assertNull(shadowOf(nm).getNotification(1));
		assertEquals(0, app.getPriList().size());
	}

	@Test
	public void nameBroadcastWithoutExtrasIsIgnoredAndDestroyReleasesReceiverAndLocation() {
		LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		service = Robolectric.buildService(PushInfoService.class).create();
		// This broadcast has no msg extra; the service must ignore it without failing.
		app.sendBroadcast(new Intent(PushInfoService.ACTION));
		service.startCommand(0, 1);
		waitFor("a location request", () -> !shadowOf(lm).getLocationUpdateListeners().isEmpty());
		// Destroy must remove the location listener and unregister the ACTION receiver. service is
		// set to null so stopService does not destroy it a second time.
		service.destroy();
		service = null;
		assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
		assertFalse(shadowOf(app).hasReceiverForIntent(new Intent(PushInfoService.ACTION)));
	}

	/** Starts the service with a location fix there (and the login broadcast when a user is given). */
	private void startAt(double lat, double lng, String user) {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(lat);
		fix.setLongitude(lng);
		fix.setTime(System.currentTimeMillis());
		// The fix is stored before the service exists, so one is already available when the
		// service asks for a location.
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		service = Robolectric.buildService(PushInfoService.class).create();
		// The login broadcast goes out between create and startCommand.
		if (user != null) {
			app.sendBroadcast(new Intent(PushInfoService.ACTION).putExtra("msg", user));
		}
		service.startCommand(0, 1);
	}
}
