package com.zaldaren.pandasxmas;

import android.graphics.Point;

import java.util.ArrayList;

/**
 * The physics world over JBox2D. Bodies are kept by int id; 1 m = 100 px. (TODO issue 3)
 */
public class Box2d {
	public static Level level;

	public static int createBody(PhysicalGameObject obj, ArrayList<Point> points) {
		return 0;
	}

	public static void step(long dt) {
	}

	public static float getX(int id) { return 0; }

	public static float getY(int id) { return 0; }

	public static float getAngle(int id) { return 0; }

	public static float getMass(int id) { return 0; }

	public static float getCenterX(int id) { return 0; }

	public static float getCenterY(int id) { return 0; }

	public static void destroyGameObject(int id) {
	}
}
