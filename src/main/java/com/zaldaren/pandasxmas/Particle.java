package com.zaldaren.pandasxmas;

import android.graphics.Bitmap;
import android.graphics.Point;

/**
 * One particle. (TODO issue 3)
 */
public class Particle {
	public void setOffset(Point p) {}
	public void setSpread() {}
	public void setDirection() {}
	public void setGravity(float min, float max) {}
	public void setSpeed(float min, float max) {}
	public void setRotation(float min, float max) {}
	public void setSize(float min, float max) {}
	public void setScaleSpeed(float min, float max) {}
	public void setSprite(Bitmap sprite) {}
	public void setSprite(Bitmap[] sprites) {}
	public void setSpin(float min, float max) {}
	public void setRadialAcceleration(float min, float max) {}
	public void setRotatable(boolean rotatable) {}
}
