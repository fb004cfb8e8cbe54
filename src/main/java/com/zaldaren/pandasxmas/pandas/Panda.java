/*
 * Simulates a thrown panda as a Box2D circle. create registers the body and stores the panda in
 * the level's list at its body id. update, run each frame, removes it and asks the level to check
 * for its end. Box2D positions are multiplied by 100 to get pixels throughout.
 */
package com.zaldaren.pandasxmas.pandas;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.zaldaren.pandasxmas.Box2d;
import com.zaldaren.pandasxmas.Camera;
import com.zaldaren.pandasxmas.Level;
import com.zaldaren.pandasxmas.PhysicalGameObject;
import com.zaldaren.pandasxmas.Textures;
import com.zaldaren.pandasxmas.TypeDinamicalObjects;
import com.zaldaren.pandasxmas.obstacles.ObstacleBomb;

import java.util.ArrayList;

/**
 * The panda that is thrown. Its ability, once while it flies: the ghost splits into two
 * PandaMini, the bomber drops three bomb cores. A panda at rest for a second or out of the level
 * goes away.
 */
public class Panda extends PhysicalGameObject {
	public PandaTypes type = PandaTypes.NORMAL;
	public boolean abilityUsed = false;
	/**
	 * time is the milliseconds lived, which drive the animation; restTime is the consecutive
	 * milliseconds spent at near-zero speed.
	 */
	long time;
	long restTime;

	public Panda() {
		typeDinamicalObjects = TypeDinamicalObjects.PANDA;
		panda = true;
		isCircle = true;
		// A Box2D bullet gets continuous collision, so a fast panda does not tunnel through thin
		// obstacles.
		isBullet = true;
		radius = 15f;
		density = 3f;
		restitution = 0.3f;
		friction = 0.6f;
	}

	/** A panda of the type at (x, y) world pixels, in the world and the level's list. */
	public static Panda createPanda(PandaTypes type, int x, int y) {
		Panda panda = new Panda();
		panda.type = type;
		panda.frames = type == PandaTypes.GHOST ? Textures.pandaGhost
				: type == PandaTypes.BOMBER ? Textures.pandaKamikaze : Textures.pandaNormal;
		return create(panda, x, y);
	}

	static Panda create(Panda panda, int x, int y) {
		ArrayList<Point> points = new ArrayList<Point>();
		points.add(new Point(x, y));
		panda.nFrames = panda.frames.length;
		panda.setShape(points, false, false);
		// The list is indexed by body id, so the panda goes in at its own id. Mass is read only
		// after setShape has made the body.
		Box2d.level.physicalGameObjects.add(panda.box2dId, panda);
		panda.mass = Box2d.getMass(panda.box2dId);
		return panda;
	}

	public void ability() {
		if (abilityUsed) return;
		abilityUsed = true;
		float vx = Box2d.getVelocityX(box2dId);
		float vy = Box2d.getVelocityY(box2dId);
		int x = (int) (Box2d.getX(box2dId) * 100);
		int y = (int) (Box2d.getY(box2dId) * 100);
		if (type == PandaTypes.GHOST) {
			// i takes only -1 and 1, giving two minis 25 px either side. For example, a ghost at y
			// 300 with vy 4 gives minis at y 275 with vy 2 and at y 325 with vy 6. Minis never
			// split again, because PandaMini starts with abilityUsed set.
			for (int i = -1; i <= 1; i += 2) {
				Panda mini = create(new PandaMini(), x, y + i * 25);
				Box2d.setVelocity(mini.box2dId, vx, vy + i * 2f);
			}
		}
		if (type == PandaTypes.BOMBER) {
			// Three cores, offset -15, 0 and 15 px in x and radius + 8 = 23 px in y from the
			// panda. Each takes the panda's velocity. createObstacle returns the body id.
			for (int i = -1; i <= 1; i++) {
				Box2d.setVelocity(ObstacleBomb.createObstacle(this, i * 15, (int) radius + 8), vx, vy);
			}
		}
	}

	@Override
	public int getCurrentFrame() {
		// One frame per 100 ms; for example, at time 350 with 2 frames this gives 3 % 2 = 1.
		return (int) (time / 100 % nFrames);
	}

	@Override
	public void update(long dt) {
		time += dt;
		float x = Box2d.getX(box2dId) * 100;
		float y = Box2d.getY(box2dId) * 100;
		if (Math.abs(Box2d.getVelocityX(box2dId)) + Math.abs(Box2d.getVelocityY(box2dId)) < 0.2f) restTime += dt;
		else restTime = 0;
		// The panda goes after more than 1000 ms at rest, more than 100 px past either side of the
		// background, or below its bottom. Nothing bounds the top. Its slot is nulled rather than
		// removed, so the other objects keep their ids as indices.
		if (restTime > 1000 || x < -100 || x > Level.mBackgroundImage.getWidth() + 100
				|| y > Level.mBackgroundImage.getHeight()) {
			Box2d.destroyGameObject(box2dId);
			Box2d.level.physicalGameObjects.set(box2dId, null);
			Box2d.level.livesDisapearedPanda++;
			Box2d.level.checkEndLevel();
		}
	}

	@Override
	public void draw(Canvas canvas, Paint paint) {
		float a = Box2d.getAngle(box2dId);
		float x = Box2d.getX(box2dId) * 100 + Camera.currentPosition3.x;
		float y = Box2d.getY(box2dId) * 100 - Camera.currentPosition.y;
		canvas.save();
		canvas.rotate(180 * a / (float) Math.PI, x, y);
		canvas.drawBitmap(frames[getCurrentFrame()], x - radius, y - radius, paint);
		canvas.restore();
	}
}
