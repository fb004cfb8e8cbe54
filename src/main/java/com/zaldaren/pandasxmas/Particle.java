/*
 * Moves and draws one particle of a burst. The setters seed its values, update advances them by
 * the elapsed time counted in 33 ms ticks, and draw renders the sprite centred, turned and scaled
 * at its world position shifted by the camera.
 */
package com.zaldaren.pandasxmas;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import java.util.Random;

/**
 * One particle. Each setter with a range draws the particle's own value from it; speeds and
 * accelerations are in pixels per 33 ms tick. The particle shrinks by its scale speed and is
 * gone at size 0.
 */
public class Particle {
	static final Random random = new Random();
	float x, y, angle, dirX, dirY, speed, gravity, fall, rotation, size, scaleSpeed, spin, radial;
	Bitmap sprite;
	boolean rotatable;

	private static float rnd(float min, float max) {
		return min + random.nextFloat() * (max - min);
	}

	public void setOffset(Point p) { x = p.x; y = p.y; }
	public void setSpread() { angle = rnd(0, 2 * (float) Math.PI); }
	/**
	 * Reads angle, so it must come after setSpread; angle 0 gives the heading (1, 0), straight
	 * right.
	 */
	public void setDirection() { dirX = (float) Math.cos(angle); dirY = (float) Math.sin(angle); }
	public void setGravity(float min, float max) { gravity = rnd(min, max); }
	public void setSpeed(float min, float max) { speed = rnd(min, max); }
	public void setRotation(float min, float max) { rotation = rnd(min, max); }
	public void setSize(float min, float max) { size = rnd(min, max); }
	public void setScaleSpeed(float min, float max) { scaleSpeed = rnd(min, max); }
	public void setSprite(Bitmap sprite) { this.sprite = sprite; }
	public void setSprite(Bitmap[] sprites) { sprite = sprites[random.nextInt(sprites.length)]; }
	public void setSpin(float min, float max) { spin = rnd(min, max); }
	public void setRadialAcceleration(float min, float max) { radial = rnd(min, max); }
	public void setRotatable(boolean rotatable) { this.rotatable = rotatable; }

	public void update(long dt) {
		// t counts ticks: dt 66 gives t 2, so with no radial acceleration a particle of speed 3
		// heading right moves 6 pixels.
		float t = dt / 33f;
		speed += radial * t;
		// fall is built from gravity alone and added to y on top of the heading, so a positive
		// gravity bends the path down the screen.
		fall += gravity * t;
		x += dirX * speed * t;
		y += (dirY * speed + fall) * t;
		rotation += spin * t;
		// From size 1.0 at 0.03 per tick the particle reaches 0 after about 33 ticks, about 1.1 s,
		// and draw then skips it.
		size -= scaleSpeed * t;
	}

	public void draw(Canvas canvas, Paint paint) {
		if (size <= 0 || sprite == null) return;
		canvas.save();
		canvas.translate(x + Camera.currentPosition3.x, y - Camera.currentPosition.y);
		if (rotatable) canvas.rotate(rotation);
		canvas.scale(size, size);
		// Drawing from minus half the sprite size puts its centre on the translated origin, so the
		// turn and scale pivot on the particle.
		canvas.drawBitmap(sprite, -sprite.getWidth() / 2, -sprite.getHeight() / 2, paint);
		canvas.restore();
	}
}
