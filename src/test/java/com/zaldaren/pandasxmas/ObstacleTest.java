/*
 * Checks how obstacles take damage, score and break, in worlds built by LevelTest.ground. block
 * stands a 40 x 40 obstacle on the ground box and returns it. Each test either throws pandas and
 * runs the world, or calls OnCollision and update directly with a chosen force. countOf counts
 * objects in the level's gameObjects list, not its physical objects.
 */
package com.zaldaren.pandasxmas;

import static com.zaldaren.pandasxmas.LevelTest.ground;
import static com.zaldaren.pandasxmas.LevelTest.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.zaldaren.pandasxmas.activities.SelectScenarios;
import com.zaldaren.pandasxmas.obstacles.Obstacle;
import com.zaldaren.pandasxmas.obstacles.ObstacleBomb;
import com.zaldaren.pandasxmas.pandas.Panda;
import com.zaldaren.pandasxmas.pandas.PandaMini;
import com.zaldaren.pandasxmas.pandas.PandaTypes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ObstacleTest {

	/** A 40 x 40 obstacle of the type standing on the ground at x (box through its overload). */
	static Obstacle block(Level l, String type, int x, String image) {
		// A bottom at y 299 rests on the ground top at 379 once loading shifts it 80 px.
		if (image == null) Obstacle.createObstacle(type, x, 259, x + 40, 259, x + 40, 299, x, 299);
		else Obstacle.createObstacle(type, x, 259, x + 40, 259, x + 40, 299, x, 299, image, 0);
		// The new obstacle is the last entry in the list.
		return (Obstacle) l.physicalGameObjects.get(l.physicalGameObjects.size() - 1);
	}

	static int countOf(Level l, Class<?> c) {
		int n = 0;
		for (Object o : l.gameObjects) if (c.isInstance(o)) n++;
		return n;
	}

	@Test
	public void hardPandaHitsShowTheNextFrameThenBreak() {
		Level l = ground();
		Obstacle brick = block(l, "BRICK", 400, null);
		l.pandas.add(PandaTypes.NORMAL);
		l.pandas.add(PandaTypes.NORMAL);
		l.lives = 2;
		l.throwerX = 330;
		l.throwerY = 355;
		// The first panda, thrown 70 px left of the brick, cracks it to frame 1 for 100 points.
		// The second is thrown 70 px left of wherever the brick now is.
		l.throwPanda(12, 0);
		run(l, 1100);
		assertEquals(1, brick.getCurrentFrame());
		assertEquals(100, Level.score);
		l.throwerX = (int) (Box2d.getX(brick.box2dId) * 100) - 70;
		l.throwPanda(12, 0);
		run(l, 300);
		assertNull(l.physicalGameObjects.get(brick.box2dId));
		assertEquals(200, Level.score);
		assertEquals(1, countOf(l, Point_system.class));
		assertEquals(1, countOf(l, ParticleExplosion.class));
		assertTrue(shadowOf(SoundSystem.pool).wasResourcePlayed(R.raw.brick_destroy));
		assertEquals(1, SelectScenarios.currentScenario.level.get(0).obstacles);
		assertEquals(100, SelectScenarios.currentScenario.level.get(0).score);
		// A hard hit passes 21: clay at durability 2 breaks at once.
		Obstacle clay = block(l, "CLAY", 100, null);
		l.pandas.add(PandaTypes.NORMAL);
		l.lives = 1;
		l.throwerX = 30;
		l.throwPanda(12, 0);
		run(l, 300);
		assertNull(l.physicalGameObjects.get(clay.box2dId));
	}

	@Test
	public void eachTypeTakesDamageAboveItsThresholds() {
		Level l = ground();
		// The hitters are in the order of each thresholds row: ground, ninja, brick, panda. The
		// panda is never added to the world.
		PhysicalGameObject[] hitters = {l.physicalGameObjects.get(0), new Ninja(), block(l, "BRICK", 0, null), new Panda()};
		String[] types = {"BRICK", "GLASS", "STONE", "WOOD", "METAL", "RUBBER", "CLAY", "BOX"};
		float[][] thresholds = {{7, 6, 6, 7}, {6, 5, 5, 6}, {12, 10, 10, 12}, {8, 7, 7, 8}, {16, 14, 14, 16},
				{18, 16, 16, 18}, {6, 5, 5, 6}, {8, 7, 7, 8}};
		int[] points = {100, 80, 200, 60, 300, 150, 50, 5000};
		for (int t = 0; t < types.length; t++) {
			for (int k = 0; k < 4; k++) {
				Obstacle o = block(l, types[t], 100, t == 7 ? "box_gift" : null);
				// A hit equal to the threshold scores nothing, and 0.1 above it scores the type's
				// points. For example, METAL hit by a ninja scores 0 at 14 and 300 at 14.1.
				o.OnCollision(hitters[k], thresholds[t][k]);
				o.update(16);
				assertEquals(types[t] + k, 0, Level.score);
				o.OnCollision(hitters[k], thresholds[t][k] + 0.1f);
				o.update(16);
				assertEquals(types[t] + k, points[t], Level.score);
				Level.score = 0;
				// Removes any obstacle left standing, so the next block at x 100 starts in an
				// empty spot.
				if (l.physicalGameObjects.contains(o)) o.destroyObstacle();
			}
		}
	}

	@Test
	public void pandaHitsAbove21AndMinis() {
		Level l = ground();
		Panda panda = new Panda();
		String[] types = {"BRICK", "CLAY", "BOX"};
		int[] lost = {100, 100, 10000};
		for (int t = 0; t < 3; t++) {
			Obstacle o = block(l, types[t], 100, t == 2 ? "brick_rect1" : null);
			// A mini's hit of 30 does nothing to these three, while a normal panda's hit of 21.5
			// takes durability off.
			o.OnCollision(new PandaMini(), 30);
			o.update(16);
			assertEquals(0, Level.score);
			o.OnCollision(panda, 21.5f);
			o.update(16);
			// Clay and box at durability 2 lose both; a brick loses one.
			assertEquals(types[t], lost[t], Level.score);
			assertEquals(t == 0, l.physicalGameObjects.contains(o));
			Level.score = 0;
		}
	}

	@Test
	public void lostDurabilityIsScoredOnceUpToWhatWasLeft() {
		Level l = ground();
		Obstacle clay = block(l, "CLAY", 100, null);
		// Three ground hits of 7, each above clay's 6, score only 100 in all, because the loss is
		// capped at the durability left.
		for (int i = 0; i < 3; i++) clay.OnCollision(l.physicalGameObjects.get(0), 7);
		clay.update(16);
		assertEquals(100, Level.score);
		Obstacle stone = block(l, "STONE", 200, null);
		stone.OnCollision(l.physicalGameObjects.get(0), 13);
		stone.update(16);
		// Forcing destruction scores the stone's remaining durability, bringing the total to 500.
		stone.onDestroy = true;
		stone.update(16);
		assertEquals(500, Level.score);
		assertFalse(l.physicalGameObjects.contains(stone));
		assertEquals(250, SelectScenarios.currentScenario.level.get(0).score);
	}

	@Test
	public void giftBoxSetsOffFiveFireworksThatEnd() {
		Level l = ground();
		Obstacle box = block(l, "BOX", 400, "box_gift");
		// The flag breaks the box on the next update, which sets off the fireworks.
		box.onDestroy = true;
		run(l, 16);
		assertEquals(5, countOf(l, Fireworks.class));
		assertEquals(5000, Level.score);
		// 3.1 s later every effect has ended and every particle is back in the pool.
		run(l, 3100);
		assertEquals(0, l.gameObjects.size());
		assertEquals(ParticleSystem.MAX_PARTICLES, ParticleSystem.free);
	}

	@Test
	public void bomberCoresDestroyWhatTheyHitAndThemselves() {
		Level l = ground();
		Obstacle brick = block(l, "BRICK", 400, null);
		l.pandas.add(PandaTypes.BOMBER);
		l.lives = 1;
		l.throwerX = 420;
		l.throwerY = 300;
		// Thrown from (420, 300) with zero velocity over the brick at x 400..440, the bomber drops
		// its cores at once.
		l.throwPanda(0, 0).ability();
		run(l, 300);
		assertNull(l.physicalGameObjects.get(brick.box2dId));
		assertEquals(200, Level.score);
		for (PhysicalGameObject o : l.physicalGameObjects) assertFalse(o instanceof ObstacleBomb);
		assertTrue(countOf(l, SpecialEffect.class) > 0);
	}

	@Test
	public void bombCoreCases() {
		Level l = ground();
		Ninja ninja = Ninja.createNinja(NinjaTypes.STRONG, 100, 364);
		Obstacle metal = block(l, "METAL", 200, null);
		// Each core is placed 60 px further along y from the metal than the last. The cores meet,
		// in turn, a ninja, the metal, the ground, a panda outside the world and a second core.
		PhysicalGameObject[] others = {ninja, metal, l.physicalGameObjects.get(0), new Panda(), null};
		for (int k = 0; k < others.length; k++) {
			ObstacleBomb bomb = (ObstacleBomb) l.physicalGameObjects.get(ObstacleBomb.createObstacle(metal, 0, -60 * k - 60));
			if (others[k] == null) others[k] = l.physicalGameObjects.get(ObstacleBomb.createObstacle(metal, 0, -300));
			bomb.OnCollision(others[k], 0);
			// A core breaks itself on the first three, and marks only the ninja and the metal for
			// destruction.
			assertEquals(k < 3, bomb.onDestroy);
			assertEquals(k < 2, others[k].onDestroy);
		}
		run(l, 500);
		assertNull(l.physicalGameObjects.get(ninja.box2dId));
		assertNull(l.physicalGameObjects.get(metal.box2dId));
		// 300 for the metal and 5000 for the strong ninja.
		assertEquals(300 + 5000, Level.score);
	}
}
