package com.zaldaren.pandasxmas;

import com.zaldaren.pandasxmas.obstacles.Obstacle;
import com.zaldaren.pandasxmas.obstacles.ObstacleBomb;

/**
 * Debris of a broken obstacle and the bomb's explosion. (TODO issue 3)
 */
public class SpecialEffect {
	public static void createDestroyObstacle(Obstacle obstacle) {
	}

	public static void createSpecialBomb(ObstacleBomb bomb) {
	}
}
