/*
 * Runs real levels and small hand-built worlds with no activity. level builds a Level for a fresh
 * christmas scenario. ground cuts the world down to the ground box. run advances physics and then
 * the level in 16 ms steps. The tests check what a level loads from its data, how ninjas die and
 * end a level, the pandas' abilities, and the texture store.
 */
package com.zaldaren.pandasxmas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.zaldaren.pandasxmas.activities.SelectScenarios;
import com.zaldaren.pandasxmas.obstacles.Landscape;
import com.zaldaren.pandasxmas.obstacles.Obstacle;
import com.zaldaren.pandasxmas.pandas.Panda;
import com.zaldaren.pandasxmas.pandas.PandaMini;
import com.zaldaren.pandasxmas.pandas.PandaTypes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class LevelTest {

	/** Level n+1 of the Christmas scenario, loaded as the game does, with fresh static state. */
	public static Level level(int n) {
		Context ctx = RuntimeEnvironment.getApplication();
		Textures.initResources(ctx.getResources());
		SoundSystem.init(ctx);
		Scenario sc = new Scenario();
		sc.name = "christmas";
		// Three empty stat entries, one per level of the scenario, so the level can record into
		// its own entry.
		for (int i = 0; i < 3; i++) sc.level.add(new LevelCompleteStat());
		SelectScenarios.currentScenario = sc;
		SelectScenarios.indexCurrentScenario = 0;
		Level.currentLevelInt = n;
		Level.backs = new Bitmap[3];
		return new Level(ctx);
	}

	/** A world holding only the ground box (top at y 379 px; data Y gets +80). */
	public static Level ground() {
		Level l = level(0);
		// A new world and an empty list leave the ground box as the only object, at index 0; the
		// tests use it as the ground hitter.
		Box2d.init();
		l.physicalGameObjects.clear();
		Landscape.createGroundBox();
		return l;
	}

	public static void run(Level l, int ms) {
		// Runs whole 16 ms steps and rounds up: run(l, 100) steps 7 times, 112 ms. Physics steps
		// before each level update.
		for (int t = 0; t < ms; t += 16) {
			Box2d.step(16);
			l.update(16);
		}
	}

	static int count(Level l, TypeDinamicalObjects type) {
		int n = 0;
		// Skips the null slots that destroyed objects leave.
		for (PhysicalGameObject o : l.physicalGameObjects) if (o != null && o.typeDinamicalObjects == type) n++;
		return n;
	}

	@Test
	public void levelsLoadWhereTheirDataSaysAndRest() throws Exception {
		for (int n = 0; n < 3; n++) {
			Level l = level(n);
			// The level's data is read as raw text, and tags are counted by splitting on them: n
			// tags give n + 1 pieces.
			InputStream in = RuntimeEnvironment.getApplication().getAssets().open("levels/christmas_" + (n + 1) + ".xml");
			String data = new Scanner(in).useDelimiter("\\A").next();
			// Here there is no -1, so the level holds one landscape more than its data has tags.
			assertEquals(data.split("<landscape").length, count(l, TypeDinamicalObjects.LANDSCAPE));
			assertEquals(data.split("<obstacle").length - 1, count(l, TypeDinamicalObjects.OBSTACLE));
			assertEquals(data.split("<ninja").length - 1, count(l, TypeDinamicalObjects.NINJAS));
			assertEquals(data.split("<panda").length - 1, l.lives);
			assertEquals(n == 0, Level.onTutorial);
			// Every object sits at the index of its Box2D id.
			for (int i = 0; i < l.physicalGameObjects.size(); i++) assertEquals(i, l.physicalGameObjects.get(i).box2dId);
			// Nothing breaks while the level rests.
			run(l, 3000);
			assertEquals(0, Level.score);
			assertFalse(Level.onWin || Level.onCompleteLost);
			l.draw(new Canvas(), new Paint());
		}
		assertNotNull(Textures.tutorial);
		// Level 1: a brick 20 x 60 at (600, 239), a glass circle r 15 at (650, 214), 80 px lower.
		Level l = level(0);
		PhysicalGameObject brick = l.physicalGameObjects.get(3), glass = l.physicalGameObjects.get(6);
		assertEquals(600, Box2d.getX(3) * 100, 0.5f);
		assertEquals(319, Box2d.getY(3) * 100, 0.5f);
		assertEquals(60, brick.height, 0f);
		assertEquals(2, brick.nFrames);
		// The brick's second frame is as wide as twice its radius. The glass circle's frame is 30
		// px high, its diameter.
		assertEquals(2 * brick.radius, brick.frames[1].getWidth(), 0f);
		assertEquals(650, Box2d.getX(6) * 100, 0.5f);
		assertEquals(294, Box2d.getY(6) * 100, 0.5f);
		assertEquals(30, glass.frames[0].getHeight());
		assertEquals(-0.2f, Box2d.getAngle(2), 1e-6f);
		// Clay (lowest threshold, 5) under two metal blocks stays whole.
		l = ground();
		for (int i = 0; i < 3; i++) {
			// Three 40 px squares stacked at x 400..440: clay at y 259..299, with metal above it
			// at 219..259 and 179..219.
			Obstacle.createObstacle(i == 0 ? "CLAY" : "METAL", 400, 259 - 40 * i, 440, 259 - 40 * i, 440, 299 - 40 * i, 400, 299 - 40 * i);
		}
		run(l, 3000);
		assertEquals(0, Level.score);
	}

	@Test
	public void lastNinjaDeathWinsAndSpentPandasLose() {
		Level l = ground();
		Ninja ninja = Ninja.createNinja(NinjaTypes.NORMAL, 400, 364);
		l.pandas.add(PandaTypes.NORMAL);
		l.pandas.add(PandaTypes.NORMAL);
		l.lives = 2;
		// Thrown from (300, 360) with velocity (12, 0), toward the ninja at x 400.
		l.throwerX = 300;
		l.throwerY = 360;
		assertNotNull(l.throwPanda(12, 0));
		run(l, 1000);
		assertNull(l.physicalGameObjects.get(ninja.box2dId));
		assertTrue(Level.onWin);
		assertEquals(5000, Level.score);
		assertEquals(1, SelectScenarios.currentScenario.level.get(0).ninjas);
		assertEquals(1, SelectScenarios.currentScenario.level.get(0).pandaUsed);

		l = ground();
		Ninja.createNinja(NinjaTypes.NORMAL, 400, 364);
		l.pandas.add(PandaTypes.NORMAL);
		l.lives = 1;
		// Thrown left from (900, 100) with one life. The second throw returns null because no life
		// is left.
		l.throwerX = 900;
		l.throwerY = 100;
		l.throwPanda(-20, 0);
		assertNull(l.throwPanda(-20, 0));
		// At 100 ms there is no loss yet. By 1.1 s the panda is counted as gone and the level is
		// lost.
		run(l, 100);
		assertFalse(Level.onCompleteLost);
		run(l, 1000);
		assertTrue(Level.onCompleteLost);
		assertEquals(1, l.livesDisapearedPanda);
	}

	@Test
	public void ninjasTakeTheHitsTheirKindShows() {
		Level l = ground();
		Ninja normal = Ninja.createNinja(NinjaTypes.NORMAL, 100, 364);
		Ninja reinforced = Ninja.createNinja(NinjaTypes.REINFORCED, 200, 364);
		Ninja strong = Ninja.createNinja(NinjaTypes.STRONG, 300, 364);
		Ninja bombed = Ninja.createNinja(NinjaTypes.STRONG, 400, 364);
		int hits = 0;
		// A hit of exactly KILL_FORCE does nothing. A ninja flagged onDestroy dies whatever its
		// kind.
		for (Ninja n : new Ninja[] {normal, reinforced, strong}) n.OnCollision(l.physicalGameObjects.get(0), Ninja.KILL_FORCE);
		bombed.onDestroy = true;
		run(l, 600);
		assertEquals(3, count(l, TypeDinamicalObjects.NINJAS));
		// Each round hits every ninja twice above KILL_FORCE: the normal one dies in round one,
		// the reinforced in round two and the strong in round three.
		while (l.physicalGameObjects.get(strong.box2dId) != null) {
			for (Ninja n : new Ninja[] {normal, reinforced, strong}) {
				n.OnCollision(l.physicalGameObjects.get(0), Ninja.KILL_FORCE + 1);
				n.OnCollision(l.physicalGameObjects.get(0), Ninja.KILL_FORCE + 1);
			}
			hits++;
			run(l, 600);
			if (hits == 1) assertNull(l.physicalGameObjects.get(normal.box2dId));
			if (hits == 2) assertNull(l.physicalGameObjects.get(reinforced.box2dId));
		}
		assertEquals(3, hits);
		assertEquals(4, SelectScenarios.currentScenario.level.get(0).ninjas);
	}

	@Test
	public void pandaAbilitiesSplitAndDropBombsOnce() {
		Level l = ground();
		l.pandas.add(PandaTypes.GHOST);
		l.pandas.add(PandaTypes.BOMBER);
		l.lives = 2;
		l.throwerX = 100;
		l.throwerY = 100;
		Panda ghost = l.throwPanda(3, 0);
		// ability is called twice to show it runs once. The ghost and its two minis make three
		// pandas, and the second mini sits two slots after the ghost.
		ghost.ability();
		ghost.ability();
		assertEquals(3, count(l, TypeDinamicalObjects.PANDA));
		assertTrue(l.physicalGameObjects.get(ghost.box2dId + 2) instanceof PandaMini);
		Panda bomber = l.throwPanda(3, 0);
		int size = l.physicalGameObjects.size();
		bomber.ability();
		bomber.ability();
		// The bomber adds exactly three entries, all Obstacles, although ability is called twice.
		assertEquals(size + 3, l.physicalGameObjects.size());
		for (int i = size; i < size + 3; i++) assertTrue(l.physicalGameObjects.get(i) instanceof Obstacle);
	}

	@Test
	public void texturesLoadFindAndRelease() throws Exception {
		Textures.initResources(RuntimeEnvironment.getApplication().getResources());
		for (Field f : Textures.class.getFields()) {
			Object v = f.get(null);
			// The launcher_papa and score arrays and the tutorial bitmap are left out of the
			// check; the level loading test finds tutorial set after a level loads.
			if (v instanceof Bitmap[] && !f.getName().equals("launcher_papa") && !f.getName().equals("score")) for (Bitmap b : (Bitmap[]) v) assertNotNull(f.getName(), b);
			if (f.getType() == Bitmap.class && !f.getName().equals("tutorial")) assertNotNull(f.getName(), v);
		}
		assertEquals(1000, Textures.getBitmapById(Textures.getBitmapIdByName("back2")).getWidth());
		assertEquals(-1, Textures.getBitmapIdByName("nothing"));
		// Recycling clears isInited and recycles the bitmaps held.
		Textures.recycleBitmaps();
		assertFalse(Textures.isInited);
		assertTrue(Textures.ninjastrong[7].isRecycled() && Textures.medalOff.isRecycled());
	}
}
