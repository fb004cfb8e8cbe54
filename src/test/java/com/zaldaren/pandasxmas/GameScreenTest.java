/*
 * Plays the game activity under Robolectric as a player would. setUp resets the static scenario,
 * level, texture and menu state. start builds Gravity, feeds it its surface, then kills the loop
 * thread, so each test moves the game only through updateGame in 50 ms steps. Touches and keys go
 * through the activity's own handlers. Assertions read the static state of Level, Menu, Camera and
 * GravityThread, and which activity was started.
 */
package com.zaldaren.pandasxmas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.zaldaren.pandasxmas.activities.MainMenuScreen;
import com.zaldaren.pandasxmas.activities.SelectLevels;
import com.zaldaren.pandasxmas.activities.SelectScenarios;
import com.zaldaren.pandasxmas.activities.ShowStatistics;
import com.zaldaren.pandasxmas.audio.MusicManager;
import com.zaldaren.pandasxmas.pandas.PandaMini;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.util.ArrayList;

/** The game screen as a player plays it: touches and keys into Gravity, the loop stepped by hand. */
@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {
	ActivityController<Gravity> controller;
	Gravity activity;
	GravityView view;
	Context ctx;

	@Before
	public void setUp() {
		// Gives every media source a 1000 ms duration, so the game's music can be prepared under
		// Robolectric's media player shadow.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ctx = RuntimeEnvironment.getApplication();
		// The game keeps its scenario and level in static fields, so each test reloads the
		// reserved scenarios and starts on the first level of the first scenario.
		SelectScenarios.scenarios = new ArrayList<Scenario>();
		XMLScenarioRW.readScenariosReserved(ctx);
		SelectScenarios.indexCurrentScenario = 0;
		SelectScenarios.currentScenario = SelectScenarios.scenarios.get(0);
		XMLScenarioRW.readScenarioReserved(ctx, SelectScenarios.currentScenario);
		Level.currentLevelInt = 0;
		Textures.initResources(ctx.getResources());
		for (int i = 0; i < Level.backs.length; i++) Level.backs[i] = Textures.getBitmapById(i);
		Gravity.musicInit = false;
		MusicManager.musicKeepPlaying = false;
		Menu.onUItouched = false;
		start();
	}

	@After
	public void tearDown() {
		// The loop thread may be running again here, for example after leavingAndComingBack
		// resumes the activity.
		view.killGameThread();
	}

	/** Opens the game and gives it its surface, as the device does; the loop is then stepped by hand. */
	void start() {
		// setup takes the activity through create, start and resume. The surface callbacks are
		// then called by hand at 480 x 320, after which the loop thread must be alive.
		controller = Robolectric.buildActivity(Gravity.class).setup();
		activity = controller.get();
		view = activity.findViewById(R.id.gravity);
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback c : holder.getCallbacks()) {
			c.surfaceCreated(holder);
			c.surfaceChanged(holder, 0, 480, 320);
		}
		assertTrue(GravityView.gravityThread.isAlive());
		// Killing the thread here means the game moves only when a test calls step. A test that
		// changes the level calls start again.
		view.killGameThread();
	}

	void touch(int action, float x, float y) {
		activity.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		// One step lets the game act on the touch before the next assertion.
		step(1);
	}

	void step(int times) {
		for (int i = 0; i < times; i++) GravityView.gravityThread.updateGame(50);
	}

	void drag(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		touch(MotionEvent.ACTION_MOVE, x2, y2);
		touch(MotionEvent.ACTION_UP, x2, y2);
		step(1);
	}

	/** Throws a panda the way of the drag from the thrower, which stands at (80, 230) on the screen. */
	void throwPanda(float x, float y) {
		drag(80, 230, x, y);
	}

	/** Throws the level's pandas where they hit nothing. */
	void spendPandas() {
		// Each throw spends one life, so lives counts down to 0.
		for (int i = Box2d.level.lives; i > 0; i--) throwPanda(60, 230);
		assertEquals(0, Box2d.level.lives);
	}

	int count(Class<?> kind) {
		int n = 0;
		// isInstance also matches subclasses, so a PandaMini counts as a Panda; the null slots of
		// destroyed objects never match.
		for (PhysicalGameObject o : Box2d.level.physicalGameObjects) if (kind.isInstance(o)) n++;
		return n;
	}

	/** The ninjas die as a bomb makes them. */
	void killNinjas() {
		// This only sets the flag; the ninjas leave the list during later update steps.
		for (PhysicalGameObject o : Box2d.level.physicalGameObjects) if (o instanceof Ninja) o.onDestroy = true;
	}

	File saved() {
		return new File(ctx.getFilesDir(), "scenario_" + SelectScenarios.currentScenario.name + ".xml");
	}

	void back() {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	String started() {
		// Robolectric's getNextStartedActivity removes the intent it returns, so each start is
		// seen once and null means none is left.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void aLevelPlays() {
		LevelCompleteStat stat = SelectScenarios.currentScenario.level.get(0);
		int used = stat.pandaUsed;
		assertTrue(Level.onTutorial);
		tap(400, 100); // the tutorial goes at the first touch, and only that
		assertFalse(Level.onTutorial);
		assertEquals(3, Box2d.level.lives);
		// Holding the touch after a move puts the thrower in aiming. Drawing one frame then runs
		// the aiming draw on a plain Canvas.
		touch(MotionEvent.ACTION_DOWN, 80, 230);
		touch(MotionEvent.ACTION_MOVE, 139, 220);
		step(1);
		assertTrue(GravityThread.aiming);
		GravityView.gravityThread.doDraw(new Canvas());
		touch(MotionEvent.ACTION_UP, 139, 220);
		step(1);
		assertEquals(2, Box2d.level.lives);
		assertEquals(used + 1, stat.pandaUsed);
		float x = Box2d.getX(GravityThread.flying.box2dId);
		step(5);
		// Five steps are 250 ms of game time. The panda must move more than 0.5 Box2D units, which
		// is 50 px.
		assertTrue(Box2d.getX(GravityThread.flying.box2dId) > x + 0.5f);
		assertTrue(Camera.currentPosition3.x < 0); // the view follows it
		step(100);
		assertTrue(Level.score > 0);
		assertEquals(1, count(Ninja.class));
		assertNull(GravityThread.flying); // gone, and the view is back at the thrower
		assertEquals(0, Camera.currentPosition3.x, 0);
	}

	@Test
	public void aTapWhileAPandaFliesSetsOffItsAbility() {
		Level.currentLevelInt = 2; // its first panda is a ghost
		// start builds a new activity, which loads the level set just before.
		start();
		throwPanda(150, 180);
		step(5);
		tap(400, 100);
		assertEquals(2, count(PandaMini.class));
	}

	@Test
	public void winWithPandasLeft() throws Exception {
		tap(400, 100);
		drag(400, 100, 100, 100); // the player looks along the level
		// A drag of 300 px to the left moves the camera offset to -300.
		assertEquals(-300, Camera.currentPosition3.x, 1);
		killNinjas();
		step(100);
		assertTrue(Menu.isDrawEndLevelUI);
		assertEquals(0, Camera.currentPosition3.x, 0); // back at the thrower
		// This end score and the bronze medal come with all three pandas unthrown.
		assertEquals(5000, Menu.endScore);
		assertSame(Textures.medalBronze, Menu.medal);
		assertTrue(Menu.nextOn);
		// The saved file is read into a fresh Scenario, so the check sees what was written and not
		// the objects in memory.
		Scenario read = new Scenario();
		read.name = SelectScenarios.currentScenario.name;
		XMLScenarioRW.readScenarioReserved(ctx, read);
		assertTrue(read.level.get(0).isComplete);
		assertEquals("bronze", read.level.get(0).medal);
		assertTrue(read.level.get(1).isOpen);
		assertTrue(saved().delete());
		step(20);
		assertFalse(saved().exists()); // once
	}

	@Test
	public void lossAfterTheGraceTime() {
		tap(400, 100);
		spendPandas();
		// 50 steps (2.5 s) after the last throw, the level is in its grace state, and 60 steps
		// later the end UI is still not up.
		step(50);
		assertTrue(Level.onCompleteLost);
		step(60);
		assertFalse(Menu.isDrawEndLevelUI);
		// Only when the grace time runs out does the loss show, with the camera at the level's far
		// end, the progress saved and no medal.
		step(100);
		assertTrue(Level.onLost);
		assertTrue(Menu.isDrawEndLevelUI);
		assertEquals(Camera.endX(), Camera.currentPosition3.x, 0); // at the far end
		assertTrue(saved().exists());
		assertSame(Textures.medalOff, Menu.medal);
		assertFalse(Menu.nextOn);
		assertFalse(SelectScenarios.currentScenario.level.get(0).isComplete);
	}

	@Test
	public void theGraceTimeTurnsIntoAWinWithNoPandaLeft() {
		tap(400, 100);
		spendPandas();
		step(50);
		assertTrue(Level.onCompleteLost);
		// The camera moves and the ninjas die during the grace time, so a win replaces the pending
		// loss.
		drag(400, 100, 300, 100);
		killNinjas();
		step(100);
		assertFalse(Level.onLost);
		assertTrue(Menu.isDrawEndLevelUI);
		assertEquals(-100, Camera.currentPosition3.x, 1); // the view stays
		assertTrue(SelectScenarios.currentScenario.level.get(0).isComplete);
	}

	@Test
	public void pauseStopsTheWorldAndBackGoesOn() {
		tap(400, 100);
		throwPanda(159, 216);
		// (20, 20) is the pause button.
		tap(20, 20);
		assertTrue(Menu.isDrawPauseUI);
		assertFalse(Menu.isDrawGameUI);
		float x = Box2d.getX(GravityThread.flying.box2dId);
		step(5);
		// While paused, five steps leave the flying panda exactly where it was.
		assertEquals(x, Box2d.getX(GravityThread.flying.box2dId), 0);
		back();
		assertTrue(Menu.isDrawGameUI);
		back();
		assertTrue(Menu.isDrawPauseUI);
		tap(240, 60); // resume
		assertTrue(Menu.isDrawGameUI);
		// Leaving the app during play comes back paused.
		controller.pause().resume();
		assertTrue(Menu.isDrawPauseUI);
		// The back key does nothing on the end-level UI.
		Menu.endGame();
		back();
		assertTrue(Menu.isDrawEndLevelUI);
		assertFalse(Menu.isDrawGameUI || Menu.isDrawPauseUI);
	}

	@Test
	public void pauseButtons() {
		// The pause menu's buttons are at x 240: resume at y 60, restart at 108, select level at
		// 156, main menu at 204 and sound at 252.
		Level first = Box2d.level;
		tap(400, 100);
		back();
		tap(240, 108); // restart
		assertTrue(Menu.isDrawGameUI);
		assertNotSame(first, Box2d.level);
		back();
		tap(240, 252); // sound off
		assertFalse(MainMenuScreen.soundOn);
		assertFalse(MainMenuScreen.settings.getBoolean("soundOn", true));
		assertEquals(0, MainMenuScreen.music.getVolume(), 0);
		assertEquals(0, SoundSystem.sm.getMasterVolume(), 0);
		// Turning sound back on reads the music volume from the preferences, so the 0.5 written
		// here is what the music gets.
		MainMenuScreen.editor.putFloat("musicVolume", 0.5f).commit();
		tap(240, 252); // sound on
		assertTrue(MainMenuScreen.settings.getBoolean("soundOn", false));
		assertEquals(0.5f, MainMenuScreen.music.getVolume(), 0);
		assertEquals(1f, SoundSystem.sm.getMasterVolume(), 0);
		tap(240, 156); // select level
		assertEquals(SelectLevels.class.getName(), started());
		assertTrue(activity.isFinishing());
		tap(240, 204); // main menu
		assertEquals(MainMenuScreen.class.getName(), started());
	}

	/** Ends the level as checkEndLevel does on a win, and lets the end-of-level sequence run. */
	void win() {
		tap(400, 100);
		killNinjas();
		step(100);
		assertTrue(Menu.isDrawEndLevelUI);
	}

	@Test
	public void endLevelButtons() {
		win();
		tap(414, 290); // statistics: off until the last level is won
		assertNull(shadowOf(activity).getNextStartedActivity());
		Level first = Box2d.level;
		tap(66, 290); // restart
		assertTrue(Menu.isDrawGameUI);
		assertNotSame(first, Box2d.level);
		assertEquals(0, Level.currentLevelInt);
		// Wins levels 0 and 1 and goes to the next level after each. The scenario has three
		// levels, so level 2 is the last.
		for (int level = 1; level <= 2; level++) {
			win();
			tap(182, 290); // next level
			assertEquals(level, Level.currentLevelInt);
			assertTrue(Menu.isDrawGameUI);
		}
		win();
		tap(182, 290); // next: off after the last level
		assertTrue(Menu.isDrawEndLevelUI);
		// Once the last level is won, statistics (x 414) opens ShowStatistics and exit (x 298)
		// opens SelectLevels.
		tap(414, 290);
		assertEquals(ShowStatistics.class.getName(), started());
		tap(298, 290); // exit
		assertEquals(SelectLevels.class.getName(), started());
	}

	@Test
	public void leavingAndComingBack() throws Exception {
		// Stopping the activity ends the loop thread and releases the music. Restarting brings
		// both back and shows the pause menu.
		controller.pause().stop();
		assertFalse(GravityView.gravityThread.isAlive());
		assertFalse(Gravity.musicInit); // the music is released
		controller.restart().resume();
		assertTrue(MainMenuScreen.music.isPlaying());
		assertTrue(GravityView.gravityThread.isAlive());
		assertTrue(Menu.isDrawPauseUI);
		// With a live loop thread, the touch is handled on that thread, so the test polls up to
		// 100 times, 20 ms apart, for the game UI.
		touch(MotionEvent.ACTION_DOWN, 240, 60); // resume, taken by the running loop
		touch(MotionEvent.ACTION_UP, 240, 60);
		for (int i = 0; i < 100 && !Menu.isDrawGameUI; i++) Thread.sleep(20);
		assertTrue(Menu.isDrawGameUI);
	}
}
