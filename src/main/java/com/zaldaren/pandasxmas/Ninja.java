package com.zaldaren.pandasxmas;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.zaldaren.pandasxmas.activities.SelectScenarios;

import java.util.ArrayList;

/**
 * A ninja of the level. A hit above KILL_FORCE (or a bomb core) kills a normal one; a strong one
 * loses its helmet and goes on as reinforced, a reinforced one is stunned and goes on as normal.
 * While a hit plays, further hits are not felt.
 */
public class Ninja extends PhysicalGameObject {
	public static final float KILL_FORCE = 5f;
	public NinjaTypes type;
	int score = 5000;
	boolean dying = false;
	long time;
	/** Time into the hit being played; -1 when none is. */
	long hitTime = -1;

	public Ninja() {
		typeDinamicalObjects = TypeDinamicalObjects.NINJAS;
		isCircle = true;
		fixedRotation = true;
		radius = 15f;
		density = 1f;
		friction = 0.9f;
		restitution = 0.1f;
	}

	/** A ninja of the type centred at (x, y) world pixels, in the world and the level's list. */
	public static Ninja createNinja(NinjaTypes type, int x, int y) {
		Ninja ninja = new Ninja();
		ninja.setType(type);
		ArrayList<Point> points = new ArrayList<Point>();
		points.add(new Point(x, y));
		ninja.setShape(points, false, false);
		Box2d.level.physicalGameObjects.add(ninja.box2dId, ninja);
		ninja.mass = Box2d.getMass(ninja.box2dId);
		return ninja;
	}

	void setType(NinjaTypes type) {
		this.type = type;
		frames = type == NinjaTypes.STRONG ? Textures.ninjastrong
				: type == NinjaTypes.REINFORCED ? Textures.ninjareinforced : Textures.ninjanormal;
		nFrames = frames.length;
	}

	@Override
	public void OnCollision(PhysicalGameObject obj, float force) {
		if (force <= KILL_FORCE || dying || hitTime >= 0) return;
		if (type == NinjaTypes.NORMAL) {
			dying = true;
			time = 0;
		} else hitTime = 0;
	}

	/** Frames 0-3 stand, 4-6 play a hit and 7 is the look after it; a dying ninja shows ninja_die. */
	@Override
	public int getCurrentFrame() {
		if (dying) return 4 + (int) Math.min(3, time / 100);
		if (hitTime >= 0) return 4 + (int) Math.min(3, hitTime / 120);
		return (int) (time / 250 % 4);
	}

	@Override
	public void update(long dt) {
		time += dt;
		if (onDestroy && !dying) {
			dying = true;
			time = 0;
		}
		if (dying) {
			if (time > 400) die();
		} else if (hitTime >= 0) {
			hitTime += dt;
			if (hitTime > 480) {
				hitTime = -1;
				setType(type == NinjaTypes.STRONG ? NinjaTypes.REINFORCED : NinjaTypes.NORMAL);
			}
		}
	}

	void die() {
		Point_system.createPoints(this, score);
		Level.score += score;
		SelectScenarios.currentScenario.level.get(Level.currentLevelInt).ninjas++;
		SelectScenarios.currentScenario.level.get(Level.currentLevelInt).score += score;
		Box2d.destroyGameObject(box2dId);
		Box2d.level.physicalGameObjects.set(box2dId, null);
		Box2d.level.checkEndLevel();
	}

	@Override
	public void draw(Canvas canvas, Paint paint) {
		Bitmap frame = dying ? Textures.ninjanormal[getCurrentFrame()] : frames[getCurrentFrame()];
		canvas.drawBitmap(frame, Box2d.getX(box2dId) * 100 - radius + Camera.currentPosition3.x,
				Box2d.getY(box2dId) * 100 - radius - Camera.currentPosition.y, paint);
	}
}
