package com.zaldaren.pandasxmas;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

/**
 * A burst of particles from one emitter (world pixels); it leaves the level, giving its
 * particles back to ParticleSystem, when its lifetime is over.
 */
public class ParticleExplosion extends GameObject {
	public int count;
	public Particle[] mParticles;
	public Point emmiterPosition = new Point();
	public float objAngle;
	public long lifetime;
	public long time;

	@Override
	public void update(long dt) {
		time += dt;
		for (Particle p : mParticles) p.update(dt);
		if (time >= lifetime) {
			Box2d.level.gameObjects.remove(this);
			ParticleSystem.release(count);
		}
	}

	@Override
	public void draw(Canvas canvas, Paint paint) {
		for (Particle p : mParticles) p.draw(canvas, paint);
	}
}
