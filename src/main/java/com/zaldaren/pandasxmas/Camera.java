package com.zaldaren.pandasxmas;

import android.graphics.PointF;

/**
 * Scrolls the view along the level. currentPosition3.x is added to x, currentPosition.y taken
 * from y. The thrower's end of the level is x = 0, the far end the level's width less the screen's.
 */
public class Camera {
	public static PointF currentPosition3 = new PointF();
	public static PointF currentPosition = new PointF();
	/** Pixels per update the view keeps scrolling after the player lets go; update slows it down. */
	public static float scrollspeed = 0;

	/** Back to the thrower's end, the ground at the bottom of the screen. */
	public void reset() {
		scrollspeed = 0;
		currentPosition3.x = 0;
		update();
	}

	/** The far end: the lowest currentPosition3.x. */
	public static float endX() {
		return Level.mBackgroundImage == null ? 0
				: Math.min(0, GravityView.mWidth - Level.mBackgroundImage.getWidth());
	}

	/** Moves the view by dx, kept within the level. */
	public void scroll(float dx) {
		currentPosition3.x = Math.max(endX(), Math.min(0, currentPosition3.x + dx));
	}

	/** Keeps the ground at the bottom of the screen and lets a fling run out. */
	public void update() {
		currentPosition.y = Level.mBackgroundImage == null ? 0
				: Math.max(0, Level.mBackgroundImage.getHeight() - GravityView.mHeight);
		if (scrollspeed == 0) return;
		scroll(scrollspeed);
		scrollspeed *= 0.9f;
		if (Math.abs(scrollspeed) < 1) scrollspeed = 0;
	}

	/** Moves speed pixels toward the thrower's end; true once there. */
	public boolean moveToStartSpeed(int speed) {
		scroll(speed);
		return currentPosition3.x >= 0;
	}

	/** Moves speed pixels toward the far end; true once there. */
	public boolean moveToEndSpeed(int speed) {
		scroll(-speed);
		return currentPosition3.x <= endX();
	}
}
