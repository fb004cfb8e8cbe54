/*
 * Makes the short-lived visual effects added to the level's game objects. Obstacle debris is a
 * ParticleExplosion of 8 pooled particles thrown out from the obstacle's centre. A bomb blast is a
 * SpecialEffect that steps through its frames every 60 ms at the bomb's centre and removes itself
 * after the last.
 */
package com.zaldaren.pandasxmas;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.zaldaren.pandasxmas.obstacles.Obstacle;
import com.zaldaren.pandasxmas.obstacles.ObstacleBomb;
import com.zaldaren.pandasxmas.obstacles.ObstacleTypes;

/**
 * Debris of a broken obstacle (particles of its material's Textures.obstacleCrush) and the
 * bomb's explosion (the Textures.bombeffect frames played once).
 */
public class SpecialEffect extends GameObject {
	static final int FRAME_TIME = 60;
	Bitmap[] frames;
	float x, y;
	long time;

	public static void createDestroyObstacle(Obstacle obstacle) {
		ParticleExplosion debris = new ParticleExplosion();
		debris.count = 8;
		debris.mParticles = ParticleSystem.allocateParticles(debris.count);
		// When the pool has fewer than 8 particles left, no debris is shown, and nothing was taken
		// from the pool.
		if (debris.mParticles == null) return;
		ObstacleTypes t = obstacle.type;
		// Slot by material: glass 1, wood 2, stone and metal 3, clay and rubber 4, any other type
		// 0.
		Bitmap crush = Textures.obstacleCrush[t == ObstacleTypes.GLASS ? 1 : t == ObstacleTypes.WOOD ? 2
				: t == ObstacleTypes.STONE || t == ObstacleTypes.METAL ? 3
				: t == ObstacleTypes.CLAY || t == ObstacleTypes.RUBBER ? 4 : 0];
		// Box2d positions are multiplied by 100 to get world pixels, as the draw code does.
		debris.emmiterPosition.set((int) (Box2d.getCenterX(obstacle.box2dId) * 100), (int) (Box2d.getCenterY(obstacle.box2dId) * 100));
		for (Particle p : debris.mParticles) {
			p.setOffset(debris.emmiterPosition);
			p.setSpread();
			p.setDirection();
			p.setGravity(.5f, .5f);
			p.setSpeed(1f, 3f);
			p.setRotation(0, 359);
			p.setSize(.8f, 1.2f);
			p.setScaleSpeed(.02f, .04f);
			p.setSprite(crush);
			p.setSpin(-10, 10);
			p.setRotatable(true);
		}
		// The burst lives 1000 ms, about 30 ticks, then removes itself and hands its 8 particles
		// back.
		debris.lifetime = 1000;
		Box2d.level.gameObjects.add(debris);
	}

	public static void createSpecialBomb(ObstacleBomb bomb) {
		SpecialEffect effect = new SpecialEffect();
		effect.frames = Textures.bombeffect;
		effect.x = Box2d.getCenterX(bomb.box2dId) * 100;
		effect.y = Box2d.getCenterY(bomb.box2dId) * 100;
		Box2d.level.gameObjects.add(effect);
	}

	@Override
	public void update(long dt) {
		time += dt;
		// The effect lasts frames.length * 60 ms: 8 frames give 480 ms.
		if (time >= frames.length * FRAME_TIME) Box2d.level.gameObjects.remove(this);
	}

	@Override
	public void draw(Canvas canvas, Paint paint) {
		// The min keeps the index on the last frame when a draw comes before the update that
		// removes the effect.
		Bitmap b = frames[(int) Math.min(time / FRAME_TIME, frames.length - 1)];
		canvas.drawBitmap(b, x - b.getWidth() / 2 + Camera.currentPosition3.x, y - b.getHeight() / 2 - Camera.currentPosition.y, paint);
	}
}
