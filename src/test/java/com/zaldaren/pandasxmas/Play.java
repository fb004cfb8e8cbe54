/*
 * Drives the app under Robolectric the way a device would: it launches the launcher activity, then
 * runs each action in the semicolon-separated play system property and prints the screen after
 * each one. The field shown holds the controller of the one activity in front. After every action
 * and every idle slice, follow moves that activity through its lifecycle to whatever it started,
 * and surface fires the game view's surface callbacks whenever an activity appears or goes away.
 * Once the app closes, shown becomes null and the remaining actions are skipped.
 */
package com.zaldaren.pandasxmas;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldaren.pandasxmas.activities.MainMenuScreen;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The start runner (README, "Start"): starts the app from its launcher as a device would and plays
 * the actions of -Dplay. It does only the device's part; everything else is the app's own code.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play {
	/**
	 * The activity in front, or null once the app has closed; null ends both the action loop and
	 * follow.
	 */
	private ActivityController<? extends Activity> shown;

	@Test
	public void play() throws Exception {
		// Tracks ten minutes long: the host's looping player doubles its queued events at each loop.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(600000, 0));
		// The intent carries the MAIN action and LAUNCHER category, as a home-screen launch would.
		shown = Robolectric.buildActivity(MainMenuScreen.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
		shown.setup();
		// Setup alone does not create the game view's surface, so its callbacks are fired here.
		surface(shown.get(), true);
		// The launcher activity may already have started another screen during setup, so that
		// screen is shown before the first print.
		follow();
		System.out.println("> start");
		print();
		// For example, "tap play; wait 500" gives the steps "tap play" and " wait 500", which
		// split into [tap, play] and [wait, 500]. An empty property or a trailing ';' yields an
		// empty first word, which is skipped.
		for (String step : System.getProperty("play", "").split(";")) {
			String[] a = step.trim().split("\\s+");
			if (a[0].isEmpty()) continue;
			// Some earlier action closed the app, so no later action has an activity to act on.
			if (shown == null) break;
			System.out.println("> " + step.trim());
			act(a);
			follow();
			print();
		}
		if (shown != null) close();
	}

	/**
	 * Runs one action. Its first word chooses the kind, and the other words are arguments.
	 */
	private void act(String[] a) throws Exception {
		Activity act = shown.get();
		switch (a[0]) {
		case "tap":
			// The argument is a view id name resolved in the app's package. A name that finds no
			// view, or only a hidden one, is reported rather than clicked.
			View v = act.findViewById(act.getResources().getIdentifier(a[1], "id", act.getPackageName()));
			if (v == null || !v.isShown()) System.out.println("  no view shown: " + a[1]);
			else v.performClick();
			break;
		case "back":
			// A back press is a down event followed by an up event, as the key produces on a
			// device.
			act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			break;
		case "home": // the user leaves the app with the home key and comes back
			// Pause, surface destroyed, then stop is the order a device follows. The print shows
			// whether Gravity.musicInit survived the stop.
			shown.pause();
			surface(act, false);
			shown.stop();
			System.out.println("  away: music " + (Gravity.musicInit ? "kept" : "released"));
			// Coming back runs restart then resume, and only then does the surface exist again.
			shown.restart().resume();
			surface(act, true);
			break;
		case "touch":
		case "drag":
			// touch has only x and y, so n is 0 and the loop sends DOWN at i=0 and UP at i=1. drag
			// adds x2 and y2, so n is 10: DOWN, ten MOVEs, then UP, twelve events in all.
			int n = a.length > 3 ? 10 : 0;
			float x = Float.parseFloat(a[1]), y = Float.parseFloat(a[2]);
			float x2 = n > 0 ? Float.parseFloat(a[3]) : x, y2 = n > 0 ? Float.parseFloat(a[4]) : y;
			long down = SystemClock.uptimeMillis();
			for (int i = 0; i <= n + 1; i++) {
				int action = i == 0 ? MotionEvent.ACTION_DOWN : i > n ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
				// For drag 0 0 100 50, i=3 gives f=0.3, so the point is (30, 15). The UP at i=11
				// is clamped to f=1 and lands on the end point.
				float f = n > 0 ? Math.min(i, n) / (float) n : 0;
				// Every event of one gesture shares the DOWN time as its down time.
				act.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action,
						x + (x2 - x) * f, y + (y2 - y) * f, 0));
				// The 20 ms pause lets both the game thread and the main looper handle each event
				// before the next one.
				idle(20);
			}
			break;
		case "wait":
			// Time passes in slices of at most 10 ms and stops early if the app closes. For
			// example, wait 25 idles 10, 10, then 5.
			for (long t = Long.parseLong(a[1]); t > 0 && shown != null; t -= 10) idle(Math.min(t, 10));
			break;
		case "shot":
			View d = act.getWindow().getDecorView();
			// Bitmap.createBitmap rejects a zero width or height, so an unlaid-out window still
			// gets a 1x1 image.
			Bitmap b = Bitmap.createBitmap(Math.max(d.getWidth(), 1), Math.max(d.getHeight(), 1), Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(b);
			d.draw(c);
			// The game thread paints on the SurfaceView's surface, which the decor view's draw
			// does not include, so it is asked to paint onto the same canvas.
			if (act instanceof Gravity && GravityView.gravityThread != null) GravityView.gravityThread.doDraw(c);
			try (FileOutputStream out = new FileOutputStream(a[1])) {
				b.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("  saved " + a[1]);
			break;
		default:
			System.out.println("  unknown action: " + a[0]);
		}
	}

	/** Lets ms pass: real time for the game thread, looper time for the main thread. */
	private void idle(long ms) throws Exception {
		// Both kinds of time must pass: the game thread runs on real time, while the main looper
		// only advances when told to.
		Thread.sleep(ms);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
		// Anything started during the wait is shown at once, so the next slice acts on the new
		// screen.
		follow();
	}

	/** Shows what the shown activity started, in the device's order. */
	private void follow() throws Exception {
		// Loops because a newly opened activity may itself have started or finished at once.
		while (shown != null) {
			Activity old = shown.get();
			Intent i = shadowOf(old).getNextStartedActivity();
			// An intent that no activity in the package resolves is reported and dropped, and the
			// loop looks at the next started intent.
			if (i != null && old.getPackageManager().resolveActivity(i, 0) == null) {
				System.out.println("  no app takes " + i.getAction() + " " + i.getData());
				continue;
			}
			// Nothing was started and nothing is finishing, so the current activity stays in
			// front.
			if (i == null && !old.isFinishing()) return;
			// The old activity pauses before the next one is built, as on a device.
			shown.pause();
			ActivityController<? extends Activity> next = i == null ? null : open(i);
			// The started activity finished during its onCreate without starting anything further,
			// so the old activity simply resumes.
			if (next == null && !old.isFinishing()) {
				shown.resume();
				return;
			}
			// The old activity is finishing and nothing replaces it, so the app is gone.
			if (next == null) {
				System.out.println("  app closed");
				close();
				return;
			}
			// The old activity loses its surface and stops after the next one is visible. It is
			// destroyed only if it was finishing; otherwise it stays in the back stack.
			surface(old, false);
			shown.stop();
			if (old.isFinishing()) shown.destroy();
			shown = next;
		}
	}

	/** Builds and shows the started activity; one that finishes in onCreate goes straight to onDestroy. */
	private ActivityController<? extends Activity> open(Intent i) throws Exception {
		// The intent's component names the class to build, and the intent is passed on so the
		// activity sees its extras.
		ActivityController<? extends Activity> c = Robolectric.buildActivity(
				Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).create();
		// An activity that finishes in onCreate is never shown. Whatever it started is opened in
		// its place, recursively, and null means it started nothing.
		if (c.get().isFinishing()) {
			Intent n = shadowOf(c.get()).getNextStartedActivity();
			c.destroy();
			return n == null ? null : open(n);
		}
		// visible() attaches the window, so views report isShown for taps and for print.
		c.start().postCreate(null).resume().visible();
		surface(c.get(), true);
		return c;
	}

	/**
	 * Ends the app the same way home leaves it (pause, surface destroyed, stop), then destroys it
	 * and clears shown.
	 */
	private void close() {
		shown.pause();
		surface(shown.get(), false);
		shown.stop().destroy();
		shown = null;
	}

	/** The surface of the game's GravityView: created and sized 480x320, or destroyed. */
	private void surface(Activity act, boolean created) {
		// Activities without the game view are left alone.
		View v = act.findViewById(R.id.gravity);
		if (!(v instanceof GravityView)) return;
		ShadowSurfaceView.FakeSurfaceHolder h = shadowOf((GravityView) v).getFakeSurfaceHolder();
		// The callbacks are iterated over a copy, so one that registers or removes callbacks does
		// not disturb the loop.
		for (SurfaceHolder.Callback cb : new ArrayList<>(h.getCallbacks())) {
			if (!created) cb.surfaceDestroyed(h);
			else {
				cb.surfaceCreated(h);
				cb.surfaceChanged(h, PixelFormat.RGBA_8888, 480, 320);
			}
		}
	}

	/**
	 * Prints the activity's name and its visible texts, then whether the menu music plays. For the
	 * game it also prints the score, the remaining pandas and ninjas, and which UI layers are on,
	 * with "-" when no level is loaded.
	 */
	private void print() {
		if (shown == null) return;
		Activity act = shown.get();
		StringBuilder s = new StringBuilder("  ").append(act.getClass().getSimpleName()).append(':');
		texts(act.getWindow().getDecorView(), s);
		s.append(MainMenuScreen.music != null && MainMenuScreen.music.isPlaying() ? " (music playing)" : " (silent)");
		if (act instanceof Gravity) {
			Level l = Box2d.level;
			int ninjas = 0;
			for (int i = 0; l != null && i < l.physicalGameObjects.size(); i++) {
				PhysicalGameObject o = l.physicalGameObjects.get(i);
				// Null slots in the object list are skipped, and only objects of type NINJAS are
				// counted.
				if (o != null && o.typeDinamicalObjects == TypeDinamicalObjects.NINJAS) ninjas++;
			}
			s.append("\n  score ").append(Level.score).append(", pandas left ").append(l == null ? "-" : "" + l.lives)
					.append(", ninjas left ").append(l == null ? "-" : "" + ninjas).append(", UI:")
					.append(Menu.isDrawGameUI ? " game" : "").append(Menu.isDrawPauseUI ? " pause" : "")
					.append(Menu.isDrawEndLevelUI ? " end-level" : "");
		}
		System.out.println(s);
	}

	/**
	 * Depth-first over the view tree. A view that is not shown cuts off its whole subtree, because
	 * isShown also checks its ancestors.
	 */
	private void texts(View v, StringBuilder s) {
		if (!v.isShown()) return;
		if (v instanceof TextView) s.append(" [").append(((TextView) v).getText()).append(']');
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), s);
	}
}
