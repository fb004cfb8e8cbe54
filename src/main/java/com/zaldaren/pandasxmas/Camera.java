package com.zaldaren.pandasxmas;

import android.graphics.PointF;

/**
 * Scrolls the view along the level. currentPosition3.x is added to x, currentPosition.y taken
 * from y. (TODO issue 4)
 */
public class Camera {
	public static PointF currentPosition3 = new PointF();
	public static PointF currentPosition = new PointF();
	public static float scrollspeed = 0;

	public boolean moveToStartSpeed(int speed) {
		return true;
	}

	public boolean moveToEndSpeed(int speed) {
		return true;
	}
}
