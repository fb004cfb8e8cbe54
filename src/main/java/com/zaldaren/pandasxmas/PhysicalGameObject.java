package com.zaldaren.pandasxmas;

import android.graphics.Bitmap;
import android.graphics.Point;

import java.util.ArrayList;

/**
 * A level object with a body in the physics world; its id in Box2d is also its index in
 * level.physicalGameObjects.
 */
public class PhysicalGameObject extends GameObject {
	public int box2dId = -1;
	public TypeDinamicalObjects typeDinamicalObjects;
	public boolean isStatic = false;
	public boolean isCircle = false;
	public boolean isBullet = false;
	public boolean fixedRotation = false;
	public boolean isPlayerPenetratable = false;
	public boolean onDestroy = false;
	public float restitution = 0f;
	public float friction = 0.5f;
	public float density = 1f;
	public float angle = 0f;
	public float radius = 0f;
	public float width = 0f;
	public float height = 0f;
	public float mass = 0f;
	public Bitmap[] frames;
	public int nFrames = 0;
	public int defaultFrame = 0;
	public String imageName;

	public int getCurrentFrame() {
		return defaultFrame;
	}

	/**
	 * Creates the body from the points (pixels) and sets box2dId.
	 */
	public void setShape(ArrayList<Point> points, boolean unused1, boolean unused2) {
		box2dId = Box2d.createBody(this, points);
	}

	/**
	 * Fills frames and nFrames from the numbered images name1, name2, ... (TODO issue 3).
	 */
	public void loadImage(String name, ArrayList<Point> points) {
	}

	public void OnCollision(PhysicalGameObject other, float force) {
	}
}
