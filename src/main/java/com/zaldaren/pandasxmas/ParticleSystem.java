package com.zaldaren.pandasxmas;

/**
 * Pool of particles. (TODO issue 3)
 */
public class ParticleSystem {
	public static Particle[] allocateParticles(int n) {
		return null;
	}
}
