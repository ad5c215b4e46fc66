// Start command, not a test: runs the app in Robolectric (its host here) against the stand-in servers, as Android would.
package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.alvitix.hkx.R;
import com.talnolin.ganzhoulife.AppTestSupport;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Launches the manifest's launcher activity, lets the splash hand over, prints HomeNav and draws it to target/start.png. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp extends AppTestSupport {

	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.alvitix.hkx");
		Activity splash = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
		System.out.println("launcher: " + splash.getClass().getName());
		waitFor("the splash to hand over", () -> shadowOf(splash).peekNextStartedActivity() != null);
		Intent next = shadowOf(splash).getNextStartedActivity();
		Activity nav = Robolectric.buildActivity(activityClass(next), next).setup().get();
		System.out.println("screen: " + nav.getClass().getName());
		System.out.println("title: " + text(nav, R.id.title_title) + " | " + text(nav, R.id.loginTv));
		RadioGroup bar = (RadioGroup) nav.findViewById(R.id.mainMenuBar);
		TabHost tabs = ((android.app.TabActivity) nav).getTabHost();
		for (int i = 0; i < bar.getChildCount(); i++) {
			RadioButton rb = (RadioButton) bar.getChildAt(i);
			System.out.println("tab " + (i + 1) + ": " + rb.getText() + (rb.isChecked() ? " (selected) -> " : " -> ")
					+ shadowOf(shadowOf(tabs).getSpecByTag("rb0" + (i + 1))).getContentAsIntent().getComponent().getShortClassName());
		}
		// Robolectric's TabHost starts no tab activity: start the selected tab's screen and embed it, as the host would
		Intent tabIntent = shadowOf(shadowOf(tabs).getCurrentTabSpec()).getContentAsIntent();
		Activity home = Robolectric.buildActivity(activityClass(tabIntent), tabIntent).create().start().postCreate(null).resume().get();
		GridView grid = (GridView) home.findViewById(R.id.menu_gridView);
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			View item = grid.getAdapter().getView(i, null, grid);
			System.out.println("home entry " + (i + 1) + ": " + ((TextView) item.findViewById(R.id.item_text)).getText());
		}
		((ViewGroup) nav.findViewById(android.R.id.tabcontent)).addView(home.getWindow().getDecorView());
		View decor = nav.getWindow().getDecorView();
		decor.requestLayout();
		waitFor("the layout", () -> !decor.isLayoutRequested());
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		File png = new File(System.getProperty("buildDir", "target"), "start.png");
		FileOutputStream out = new FileOutputStream(png);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("screenshot: " + png.getAbsolutePath());
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
		return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
