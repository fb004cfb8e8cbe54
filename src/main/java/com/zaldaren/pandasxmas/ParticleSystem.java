package com.zaldaren.pandasxmas;

/**
 * Pool of particles: at most MAX_PARTICLES are out at once; a burst gives its own back when it
 * ends, and a new level starts with a full pool.
 */
public class ParticleSystem {
	static final int MAX_PARTICLES = 500;
	static int free = MAX_PARTICLES;

	/** n new particles, or null when the pool has fewer left. */
	public static Particle[] allocateParticles(int n) {
		if (n > free) return null;
		free -= n;
		Particle[] particles = new Particle[n];
		for (int i = 0; i < n; i++) particles[i] = new Particle();
		return particles;
	}

	static void release(int n) {
		free += n;
	}

	static void reset() {
		free = MAX_PARTICLES;
	}
}
