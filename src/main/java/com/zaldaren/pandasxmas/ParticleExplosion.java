package com.zaldaren.pandasxmas;

import android.graphics.Point;

/**
 * A burst of particles from one emitter. (TODO issue 3)
 */
public class ParticleExplosion extends GameObject {
	public int count;
	public Particle[] mParticles;
	public Point emmiterPosition = new Point();
	public float objAngle;
	public long lifetime;
	public long time;
}
