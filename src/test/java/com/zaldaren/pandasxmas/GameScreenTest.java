package com.zaldaren.pandasxmas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.zaldaren.pandasxmas.activities.MainMenuScreen;
import com.zaldaren.pandasxmas.activities.SelectLevels;
import com.zaldaren.pandasxmas.activities.SelectScenarios;
import com.zaldaren.pandasxmas.activities.ShowStatistics;
import com.zaldaren.pandasxmas.audio.MusicManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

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
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ctx = RuntimeEnvironment.getApplication();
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

	/** Opens the game and gives it its surface, as the device does; the loop is then stepped by hand. */
	void start() {
		controller = Robolectric.buildActivity(Gravity.class).setup();
		activity = controller.get();
		view = activity.findViewById(R.id.gravity);
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback c : holder.getCallbacks()) {
			c.surfaceCreated(holder);
			c.surfaceChanged(holder, 0, 480, 320);
		}
		assertTrue(GravityView.gravityThread.isAlive());
		view.killGameThread();
	}

	void touch(int action, float x, float y) {
		activity.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		step(1);
	}

	void step(int times) {
		for (int i = 0; i < times; i++) GravityView.gravityThread.updateGame(50);
	}

	void back() {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	String started() {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void pauseStopsTheWorldAndBackGoesOn() {
		tap(20, 20);
		assertTrue(Menu.isDrawPauseUI);
		assertFalse(Menu.isDrawGameUI);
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
		Level first = Box2d.level;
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
		Level.onWin = true;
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
		for (int level = 1; level <= 2; level++) {
			win();
			tap(182, 290); // next level
			assertEquals(level, Level.currentLevelInt);
			assertTrue(Menu.isDrawGameUI);
		}
		win();
		tap(182, 290); // next: off after the last level
		assertTrue(Menu.isDrawEndLevelUI);
		tap(414, 290);
		assertEquals(ShowStatistics.class.getName(), started());
		tap(298, 290); // exit
		assertEquals(SelectLevels.class.getName(), started());
	}

	@Test
	public void leavingAndComingBack() {
		controller.pause().stop();
		assertFalse(GravityView.gravityThread.isAlive());
		assertTrue(Gravity.musicInit); // the music is kept
		controller.restart().resume();
		assertTrue(GravityView.gravityThread.isAlive());
		view.killGameThread();
	}
}
