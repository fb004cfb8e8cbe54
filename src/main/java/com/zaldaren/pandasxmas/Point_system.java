package com.zaldaren.pandasxmas;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * The points label that rises from where an object scored, for a second.
 */
public class Point_system extends GameObject {
	/** The values of Textures.points, slot by slot. */
	static final int[] VALUES = {50, 100, 200, 300, 400, 1000, 2000, 3000, 5000};
	Bitmap image;
	float x, y;
	long time;

	/** Shows the label of the largest value not above points (the smallest for less). */
	public static void createPoints(PhysicalGameObject obj, int points) {
		if (points <= 0) return;
		int n = 0;
		while (n < VALUES.length - 1 && VALUES[n + 1] <= points) n++;
		Point_system label = new Point_system();
		label.image = Textures.points[n];
		label.x = Box2d.getCenterX(obj.box2dId) * 100 - label.image.getWidth() / 2;
		label.y = Box2d.getCenterY(obj.box2dId) * 100 - label.image.getHeight();
		Box2d.level.gameObjects.add(label);
	}

	@Override
	public void update(long dt) {
		time += dt;
		y -= dt * 0.04f;
		if (time > 1000) Box2d.level.gameObjects.remove(this);
	}

	@Override
	public void draw(Canvas canvas, Paint paint) {
		canvas.drawBitmap(image, x + Camera.currentPosition3.x, y - Camera.currentPosition.y, paint);
	}
}
