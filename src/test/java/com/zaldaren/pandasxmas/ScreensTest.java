/*
 * Robolectric tests of the screens around the game: the menu, the scenario and level choosers,
 * statistics, loading, music handover and sound settings. Each test builds activities through
 * their real lifecycle, taps views and checks which activity each one started. The app keeps its
 * progress and music in static fields and a preferences file, so reset puts those into a known
 * start state before every test. The helpers read started intents, advance the main looper past
 * delayed fades, and build levels with predictable totals.
 */
package com.zaldaren.pandasxmas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldaren.pandasxmas.activities.LoadingScreen;
import com.zaldaren.pandasxmas.activities.MainMenuScreen;
import com.zaldaren.pandasxmas.activities.SelectLevels;
import com.zaldaren.pandasxmas.activities.SelectScenarios;
import com.zaldaren.pandasxmas.activities.ShowStatistics;
import com.zaldaren.pandasxmas.audio.Music;
import com.zaldaren.pandasxmas.audio.MusicManager;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The screens around the game, each through the app's own code. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	/**
	 * The test application, used for preferences, resources and private files.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void reset() {
		// Every track the shadow media player opens reports a length of 1000 ms.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// No scenarios are loaded, so each screen that needs them reads them again.
		SelectScenarios.scenarios = null;
		SelectScenarios.currentScenario = null;
		SelectScenarios.indexCurrentScenario = 0;
		Gravity.musicInit = false;
		MusicManager.musicKeepPlaying = false;
		// The preferences file the app uses, so tests can preset or read its values.
		MainMenuScreen.settings = app.getSharedPreferences("PvsNPrefsFile", Context.MODE_PRIVATE);
		MainMenuScreen.editor = MainMenuScreen.settings.edit();
	}

	private static String started(Activity a) {
		// getNextStartedActivity removes the intent it returns, so a second call gives the next
		// start or null.
		Intent i = shadowOf(a).getNextStartedActivity();
		return i == null ? null : i.getComponent().getClassName();
	}

	private static void idle(int ms) {
		// Advances only the main looper's clock, which is enough for delayed steps posted by the
		// screens.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private static void tap(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	/** Adds a level: medal null for a level not complete; n scales its totals. */
	private void level(Scenario sc, boolean open, String medal, int n) {
		// For example, n=2 gives 2 pandas used, 4 obstacles, 6 ninjas and score 200. The button id
		// follows the level's 1-based position, so the third level added gets lantern3.
		LevelCompleteStat l = new LevelCompleteStat();
		l.isOpen = open;
		l.isComplete = medal != null;
		l.medal = medal == null ? "no" : medal;
		l.pandaUsed = n;
		l.obstacles = 2 * n;
		l.ninjas = 3 * n;
		l.score = 100 * n;
		l.idButton = app.getResources().getIdentifier("lantern" + (sc.level.size() + 1), "id", app.getPackageName());
		sc.level.add(l);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The menu's play control opens the scenarios and finishes the menu. */
	@Test
	public void menuOpensScenarios() {
		MainMenuScreen m = Robolectric.buildActivity(MainMenuScreen.class).setup().get();
		// The menu starts the music during setup.
		assertTrue(MainMenuScreen.music.isPlaying());
		tap(m, R.id.play);
		assertEquals(SelectScenarios.class.getName(), started(m));
		assertTrue(m.isFinishing());
	}

	/** SelectScenarios: the packaged scenario; the market buttons with no market; the fade into SelectLevels; Back. */
	@Test
	public void scenariosOpenLevelsAfterFade() {
		// With this set, starting an intent that no activity resolves fails. The paid and free
		// taps therefore pass only if the app copes with having no market to take them.
		shadowOf(app).checkActivities(true);
		SelectScenarios s = Robolectric.buildActivity(SelectScenarios.class).setup().get();
		Scenario sc = SelectScenarios.scenarios.get(0);
		assertTrue(sc.isOpen);
		assertEquals(3, sc.level.size());
		assertTrue(sc.level.get(0).isOpen);
		assertFalse(sc.level.get(1).isOpen);
		tap(s, R.id.paid);
		tap(s, R.id.free);
		tap(s, R.id.scenario1);
		// Tapping the scenario starts nothing at once, because the switch waits for a fade that
		// the 400 ms idle lets finish.
		assertNull(started(s));
		idle(400);
		assertEquals(View.INVISIBLE, s.findViewById(R.id.scenario1).getVisibility());
		assertEquals(SelectLevels.class.getName(), started(s));
		assertSame(sc, SelectScenarios.currentScenario);
		// A fresh instance is needed to test Back, since the first one has already left.
		s = Robolectric.buildActivity(SelectScenarios.class).setup().get();
		tap(s, R.id.BackScenario);
		idle(400);
		assertEquals(MainMenuScreen.class.getName(), started(s));
	}

	/** The first launch deletes saved files and writes "full"; later launches keep them. */
	@Test
	public void firstLaunchDeletesSavedFilesOnce() {
		Scenario saved = new Scenario();
		saved.name = "christmas";
		// The saved level 2 is open, unlike in the packaged scenario.
		level(saved, true, "gold", 1);
		level(saved, true, null, 0);
		XMLScenarioRW.writeScenarioFile(app, saved);
		Robolectric.buildActivity(SelectScenarios.class).setup();
		// After the first launch no saved files remain, full is set to 2, and level 2 is closed
		// again as packaged.
		assertEquals(0, app.fileList().length);
		assertEquals(2, MainMenuScreen.settings.getInt("full", 1));
		assertFalse(SelectScenarios.scenarios.get(0).level.get(1).isOpen);
		// The same file is written again; with full now 2, it survives the next start, and level 2
		// reads back as open.
		XMLScenarioRW.writeScenarioFile(app, saved);
		SelectScenarios.scenarios = null;
		Robolectric.buildActivity(SelectScenarios.class).setup();
		assertTrue(SelectScenarios.scenarios.get(0).level.get(1).isOpen);
	}

	/** SelectLevels: a closed level does nothing; an open one sets the level and opens LoadingScreen; Back; the ad. */
	@Test
	public void openLevelOpensLoadingScreen() {
		Robolectric.buildActivity(SelectScenarios.class).setup();
		SelectScenarios.currentScenario = SelectScenarios.scenarios.get(0);
		// 5 is only a marker; the tap on level 1 must overwrite it.
		Level.currentLevelInt = 5;
		SelectLevels s = Robolectric.buildActivity(SelectLevels.class).setup().get();
		// The ad banner layout has been placed inside the Ad container.
		assertSame(AdBanner.adLayout, ((ViewGroup) s.findViewById(R.id.Ad)).getChildAt(0));
		// Level 2 is closed in the packaged scenario, so even after the fade nothing starts.
		tap(s, R.id.level2T);
		idle(400);
		assertNull(started(s));
		tap(s, R.id.level1T);
		assertEquals(0, Level.currentLevelInt);
		assertEquals("1", Level.currentLevelStr);
		idle(400);
		assertEquals(LoadingScreen.class.getName(), started(s));
		s = Robolectric.buildActivity(SelectLevels.class).setup().get();
		tap(s, R.id.BackSelectLevels);
		assertEquals(SelectScenarios.class.getName(), started(s));
	}

	/** Each level's lantern by its state; open levels' labels are red and take taps. */
	@Test
	public void lanternsShowMedals() {
		Scenario sc = new Scenario();
		// The medals gold, silver, bronze and "no", plus an incomplete level (stored as "no"), all
		// open, followed by one closed level.
		for (String medal : new String[] {"gold", "silver", "bronze", "no", null}) level(sc, true, medal, 0);
		level(sc, false, null, 0);
		SelectScenarios.currentScenario = sc;
		SelectLevels s = Robolectric.buildActivity(SelectLevels.class).setup().get();
		// "no" and incomplete levels both show lantern_on; only the closed level shows
		// lantern_off.
		int[] lanterns = {R.drawable.lantern_on_gold, R.drawable.lantern_on_silver, R.drawable.lantern_on_bronz,
				R.drawable.lantern_on, R.drawable.lantern_on, R.drawable.lantern_off};
		for (int i = 0; i < lanterns.length; i++) {
			ImageView lantern = s.findViewById(sc.level.get(i).idButton);
			assertEquals(lanterns[i], shadowOf(lantern.getDrawable()).getCreatedFromResId());
			TextView label = s.findViewById(s.getResources().getIdentifier("level" + (i + 1) + "T", "id", s.getPackageName()));
			assertEquals(i < 5, label.hasOnClickListeners());
			assertEquals(i < 5, label.getCurrentTextColor() == s.getColor(R.color.Red));
		}
	}

	/**
	 * ShowStatistics: totals over every level of every scenario; Back to the next scenario's levels,
	 * after the last to the menu.
	 */
	@Test
	public void statisticsSumAllLevels() {
		Scenario a = new Scenario(), b = new Scenario();
		// Totals: scores 100+200+300+0=600, ninjas 3+6+9+0=18, pandas 1+2+3=6, obstacles 2+4+6=12;
		// two golds, one silver, no bronze.
		level(a, true, "gold", 1);
		level(a, true, "silver", 2);
		level(b, true, "gold", 3);
		level(b, false, null, 0);
		SelectScenarios.scenarios = new ArrayList<>();
		SelectScenarios.scenarios.add(a);
		SelectScenarios.scenarios.add(b);
		ShowStatistics s = Robolectric.buildActivity(ShowStatistics.class).setup().get();
		assertEquals("Score:  600", text(s, R.id.scoreT));
		assertEquals("X 2", text(s, R.id.medalGoldT));
		assertEquals("X 1", text(s, R.id.medalSilverT));
		assertEquals("X 0", text(s, R.id.medalBronzeT));
		assertEquals("X 18", text(s, R.id.ninjaT));
		assertEquals("X 6", text(s, R.id.pandaUseT));
		assertEquals("X 12", text(s, R.id.obstacleT));
		// With indexCurrentScenario 0 from reset, Back opens the levels of scenario b. The next
		// statistics screen's Back is past the last scenario and goes to the menu.
		tap(s, R.id.BackScenario);
		assertEquals(SelectLevels.class.getName(), started(s));
		assertSame(b, SelectScenarios.currentScenario);
		s = Robolectric.buildActivity(ShowStatistics.class).setup().get();
		tap(s, R.id.BackScenario);
		assertEquals(MainMenuScreen.class.getName(), started(s));
	}

	/** A won level is saved into private storage and read back on the next start; deleteFiles removes it. */
	@Test
	public void progressIsSavedAndReadBack() {
		// full at 2 marks a launch that is not the first, so the start keeps saved files.
		MainMenuScreen.editor.putInt("full", 2).commit();
		Robolectric.buildActivity(SelectScenarios.class).setup();
		Scenario sc = SelectScenarios.currentScenario = SelectScenarios.scenarios.get(0);
		Level.currentLevelInt = 0;
		Box2d.level = new Level(app);
		Box2d.level.goldScore = 3000;
		Box2d.level.silverScore = 2000;
		Box2d.level.bronzeScore = 1000;
		// 2500 lies between silver 2000 and gold 3000, so the level earns silver. The later 1500
		// must not replace it, as the silver assertion below checks.
		Level.score = 2500;
		sc.saveResult();
		Level.score = 1500;
		sc.saveResult();
		// Changed after saving, so reading back 3 proves the file holds the value written next.
		sc.level.get(0).pandaUsed = 3;
		XMLScenarioRW.writeScenariosFile(app);
		XMLScenarioRW.writeScenarioFile(app, sc);
		SelectScenarios.scenarios = null;
		Robolectric.buildActivity(SelectScenarios.class).setup();
		sc = SelectScenarios.scenarios.get(0);
		assertTrue(sc.level.get(0).isComplete);
		assertEquals("silver", sc.level.get(0).medal);
		assertEquals(3, sc.level.get(0).pandaUsed);
		assertTrue(sc.level.get(1).isOpen);
		assertFalse(sc.level.get(2).isOpen);
		assertEquals(1, sc.levelsComplete);
		// One file for the scenarios list and one for the scenario.
		assertEquals(2, app.fileList().length);
		XMLScenarioRW.deleteFiles(app);
		assertEquals(0, app.fileList().length);
	}

	/** One Music plays on into the next screen; a stop with no screen taking over releases it; a resume makes it again. */
	@Test
	public void musicKeepsPlayingAcrossScreens() {
		ActivityController<MainMenuScreen> m = Robolectric.buildActivity(MainMenuScreen.class).setup();
		Music music = MainMenuScreen.music;
		tap(m.get(), R.id.play);
		// As on a device, the menu pauses and the next screen is created before the menu stops, so
		// the Music object is handed over instead of released.
		m.pause();
		ActivityController<SelectScenarios> s = Robolectric.buildActivity(SelectScenarios.class).setup();
		m.stop().destroy();
		assertSame(music, MainMenuScreen.music);
		assertTrue(music.isPlaying());
		assertFalse(MusicManager.musicKeepPlaying);
		// The user leaves the app: no screen takes over.
		s.pause().stop();
		// After the stop no screen takes over, so the music is released.
		assertFalse(Gravity.musicInit);
		assertFalse(music.isPlaying());
		// Resuming builds a new Music, which plays.
		s.restart().resume();
		assertNotSame(music, MainMenuScreen.music);
		assertTrue(MainMenuScreen.music.isPlaying());
	}

	/** Sound off puts music and effects to 0; sound on takes the saved volumes. */
	@Test
	public void soundSettingSetsVolumes() {
		// Sound off with saved volumes 0.5 for music and 0.25 for effects.
		MainMenuScreen.editor.putBoolean("soundOn", false).putFloat("musicVolume", 0.5f).putFloat("effectVolume", 0.25f).commit();
		ActivityController<SelectLevels> c = Robolectric.buildActivity(SelectLevels.class).setup();
		assertEquals(0, MainMenuScreen.music.getVolume(), 0);
		assertEquals(0, SoundSystem.sm.getMasterVolume(), 0);
		MainMenuScreen.editor.putBoolean("soundOn", true).commit();
		// A stop and restart cycle makes the screen apply the changed setting, now taking the
		// saved volumes.
		c.pause().stop().restart().resume();
		assertEquals(0.5f, MainMenuScreen.music.getVolume(), 0);
		assertEquals(0.25f, SoundSystem.sm.getMasterVolume(), 0);
	}

	/** LoadingScreen loads the textures and the scenario's backgrounds, then opens the game. */
	@Test
	public void loadingScreenLoadsAndOpensGame() {
		// Both flags are cleared, so loading has to do its work again.
		Textures.isInited = false;
		SelectScenarios.isLoadedScenarioBacks = false;
		// Only create runs: the loading and the start of the game happen in onCreate.
		LoadingScreen l = Robolectric.buildActivity(LoadingScreen.class).create().get();
		assertTrue(Textures.isInited);
		assertNotNull(Level.backs[0]);
		assertTrue(SelectScenarios.isLoadedScenarioBacks);
		assertEquals(0, SelectScenarios.indexLoadedScenario);
		assertEquals(Gravity.class.getName(), started(l));
		assertTrue(l.isFinishing());
	}
}
