/*
 * Shared base for the Robolectric tests. StubServer.start runs before each test class. The static
 * helpers drive the main looper by hand, and waitFor polls a condition while idling it, because
 * screens fill themselves from background threads and HTTP replies. After each test,
 * finishBackgroundWork drains the AsyncTask serial queue twice. It then waits until no other
 * thread has a frame from the app's packages on its stack, so nothing one test started is still
 * running when the next begins. dialog, press and started read what Robolectric's shadows
 * recorded.
 */
package com.talnolin.ganzhoulife;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.StubServer;

/** Base of the app's tests: the stand-in servers run, the main looper is driven by waitFor. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

	@BeforeClass
	public static void startServers() throws Exception {
		StubServer.start();
	}

	/**
	 * Lets the work a test started off the main thread finish: the AsyncTasks it left queued, the ones their results
	 * queue in turn, and the app's own threads. A result that reached the main looper while the next test was being
	 * set up would run there with no application.
	 */
	@After
	public void finishBackgroundWork() throws Exception {
		// The first pass runs the tasks already queued. Their onPostExecute may queue further
		// tasks, which only the second pass finishes.
		runQueuedTasks();
		runQueuedTasks();
		// Walks the stack of every live thread except this one. The wait ends once no frame's
		// class starts with com.talnolin. or cn.nornemex., so app threads such as socket readers
		// must have returned.
		waitFor("the app's threads", () -> Thread.getAllStackTraces().entrySet().stream()
				.noneMatch(t -> t.getKey() != Thread.currentThread() && Arrays.stream(t.getValue())
						.anyMatch(f -> f.getClassName().startsWith("com.talnolin.") || f.getClassName().startsWith("cn.nornemex."))));
	}

	/**
	 * Waits for what the screens queued on AsyncTask's serial executor, then runs their onPostExecute. The main
	 * looper stays still meanwhile: DecalarListActivity fills its list in doInBackground, so a layout pass then
	 * would see the adapter change under it.
	 */
	public static void runQueuedTasks() throws Exception {
		AtomicBoolean done = new AtomicBoolean();
		// The serial executor runs tasks one after another, so this marker runs only once every
		// task queued before it has finished.
		AsyncTask.SERIAL_EXECUTOR.execute(() -> done.set(true));
		// Up to 1500 polls of 10 ms each, about 15 s of real time, before the assert below fails.
		for (int i = 0; i < 1500 && !done.get(); i++) {
			Thread.sleep(10);
		}
		assertTrue("background tasks", done.get());
		// Only now is the main looper idled, which delivers the onPostExecute messages the
		// finished tasks posted.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds (background work such as HTTP calls included). */
	public static void waitFor(String what, BooleanSupplier condition) {
		// The deadline is 15 s of wall-clock time. Each round advances the looper 20 ms of virtual
		// time, then sleeps 20 ms of real time so background threads can progress.
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		// Reached only when the deadline passes, and then it always fails, naming what was
		// awaited.
		assertTrue("timed out waiting for " + what, false);
	}

	/** The newest dialog, once one is showing. */
	public static AlertDialog dialog() {
		// Both checks are needed: the latest dialog may be one already dismissed, or may not be an
		// AlertDialog.
		waitFor("a dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	/** Presses a button of the newest dialog (AlertDialog.BUTTON_POSITIVE ...). */
	public static void press(int which) {
		Dialog d = dialog();
		((AlertDialog) d).getButton(which).performClick();
		// Idles the looper so the work the button's listener posts has run before the test goes
		// on.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The next activity the given one started. */
	public static Intent started(Activity activity) {
		// getNextStartedActivity removes the intent it returns. A second call gives the activity
		// started after it, or null when there is none.
		return shadowOf(activity).getNextStartedActivity();
	}
}
