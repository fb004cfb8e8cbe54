package com.zaldaren.pandasxmas;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.RectF;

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
	 * Fills frames and nFrames from the drawables of the lower-cased name: a name ending in 1 is
	 * the first of the numbered frames name1, name2, ... that exist (a preset nFrames is kept).
	 * Each frame is a square of side 2*radius with the body origin at its centre, as the draw
	 * code puts it: a circle fills it; a polygon, whose origin is the top-left of its points, is
	 * drawn from the centre over its width and height, and radius is set to hold it.
	 */
	public void loadImage(String name, ArrayList<Point> points) {
		Resources res = Box2d.level.context.getResources();
		String pkg = Box2d.level.context.getPackageName();
		name = name.toLowerCase();
		String base = name.endsWith("1") ? name.substring(0, name.length() - 1) : null;
		ArrayList<Bitmap> images = new ArrayList<Bitmap>();
		for (int i = 1; nFrames == 0 || images.size() < nFrames; i++) {
			int id = res.getIdentifier(base == null || i == 1 ? name : base + i, "drawable", pkg);
			if (id == 0) break;
			images.add(BitmapFactory.decodeResource(res, id));
			if (base == null) break;
		}
		RectF dst;
		if (isCircle) {
			dst = new RectF(0, 0, 2 * radius, 2 * radius);
		} else {
			int minX = points.get(0).x, minY = points.get(0).y, maxX = minX, maxY = minY;
			for (Point p : points) {
				minX = Math.min(minX, p.x);
				minY = Math.min(minY, p.y);
				maxX = Math.max(maxX, p.x);
				maxY = Math.max(maxY, p.y);
			}
			width = maxX - minX;
			height = maxY - minY;
			radius = Math.max(width, height);
			dst = new RectF(radius, radius, radius + width, radius + height);
		}
		nFrames = images.size();
		frames = new Bitmap[nFrames];
		for (int i = 0; i < nFrames; i++) {
			frames[i] = Bitmap.createBitmap((int) (2 * radius), (int) (2 * radius), Bitmap.Config.ARGB_8888);
			new Canvas(frames[i]).drawBitmap(images.get(i), null, dst, null);
			images.get(i).recycle();
		}
	}

	public void OnCollision(PhysicalGameObject other, float force) {
	}
}
