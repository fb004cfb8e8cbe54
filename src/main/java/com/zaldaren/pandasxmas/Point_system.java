package com.zaldaren.pandasxmas;

/**
 * The rising points label. (TODO issue 3)
 */
public class Point_system {
	public static void createPoints(PhysicalGameObject obj, int points) {
	}
}
