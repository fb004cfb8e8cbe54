package com.zaldaren.pandasxmas.obstacles;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.Log;

import com.zaldaren.pandasxmas.Box2d;
import com.zaldaren.pandasxmas.Camera;
import com.zaldaren.pandasxmas.Level;
import com.zaldaren.pandasxmas.PhysicalGameObject;
import com.zaldaren.pandasxmas.SoundSystem;
import com.zaldaren.pandasxmas.TypeDinamicalObjects;
import com.zaldaren.pandasxmas.activities.MainMenuScreen;
import com.zaldaren.pandasxmas.activities.SelectScenarios;
import com.zaldaren.pandasxmas.pandas.PandaMini;

import java.util.ArrayList;

/**
 * The materials beside brick, clay and the gift box (glass, stone, wood, metal, rubber). Each
 * takes damage, draws, breaks and scores as ObstacleBrick does, with its own thresholds, score,
 * density, images and sounds.
 */
public abstract class ObstacleMaterial extends Obstacle {

	/** A hit above it costs one durability: by the landscape or a panda, by a ninja or an obstacle. */
	final float hitForce, crashForce;
	final SoundSystem.Sound hitSound, destroySound;

	ObstacleMaterial(ObstacleTypes type, int score, float hitForce, float crashForce, float density,
			float restitution, SoundSystem.Sound hitSound, SoundSystem.Sound destroySound) {
		isPlayerPenetratable = true;
		this.score = score;
		durability = 1;
		this.type = type;
		this.hitForce = hitForce;
		this.crashForce = crashForce;
		this.density = density;
		this.restitution = restitution;
		friction = 0.9f;
		this.hitSound = hitSound;
		this.destroySound = destroySound;
	}

	@Override
	public void OnCollision(PhysicalGameObject obj, float force) {

		super.OnCollision(obj, force);

		TypeDinamicalObjects t = obj.typeDinamicalObjects;
		float threshold = t.equals(TypeDinamicalObjects.LANDSCAPE) || t.equals(TypeDinamicalObjects.PANDA) ? hitForce : crashForce;

		// PandaMini never damages these materials. Several hits before update can push durability
		// below zero, and update still treats that as broken.
		if (!(obj instanceof PandaMini) && force > threshold) {

			collisionForce = force;

			if (MainMenuScreen.showLogKillObj) {
				Log.i("", "--------------kill----------------s");
			}

			durability --;

			hitSound.play();
		}
	}

	@Override
	public void draw(Canvas canvas, Paint p) {

		float angle = Box2d.getAngle(box2dId);
		float x = Box2d.getX(box2dId);
		float y = Box2d.getY(box2dId);
		int nFrame = getCurrentFrame();

		canvas.save();

		// Tilts under one whole degree are drawn unrotated because the cast truncates.
		if((int)(angle * 180.0f / (float)Math.PI) != 0){
			canvas.rotate(angle * 180.0f / (float)Math.PI, x * 100.0f + Camera.currentPosition3.x, y * 100.0f - Camera.currentPosition.y);
		}

		canvas.drawBitmap(frames[nFrame], x * 100.0f - radius + Camera.currentPosition3.x,
				y * 100.0f - radius - Camera.currentPosition.y, p);

		canvas.restore();
	}

	@Override
	public void update(long deltaTime) {

		super.update(deltaTime);

		if(durability <= 0){
			onDestroy = true;
		}

		if(onDestroy){

			destroySound.play();

			super.crushObstacle(this);

			destroyObstacle();

			//increment statistic in level

			SelectScenarios.currentScenario.level.get(Level.currentLevelInt).obstacles ++;

			SelectScenarios.currentScenario.level.get(Level.currentLevelInt).score += score;

		} else if(Level.onPlay){

			defaultFrame = nFrames - durability;
		}
	}

	/**
	 * Puts OB into the world: its points (x, y pairs; a circle's centre), image and angle. Its
	 * durability is the number of frames of the image.
	 */
	static void create(ObstacleMaterial OB, String imageName, float angle, int... xy) {

		ArrayList<Point> arrayTmpPoints = new ArrayList<Point>();

		for (int i = 0; i < xy.length; i += 2) arrayTmpPoints.add(new Point(xy[i], xy[i + 1]));

		OB.angle = angle;

		OB.imageName = imageName;

		OB.loadImage(imageName, arrayTmpPoints);

		OB.setShape(arrayTmpPoints, false, false);

		// The box2dId index must not exceed the list size; it is read only after setShape.
		Box2d.level.physicalGameObjects.add(OB.box2dId, OB);

		OB.mass = Box2d.getMass(OB.box2dId);

		OB.damage = OB.nFrames;
		OB.durability = OB.nFrames;
	}

	/** A circle of radius R around its one point. */
	static ObstacleMaterial circle(ObstacleMaterial OB, int R) {
		OB.isCircle = true;
		OB.radius = R;
		return OB;
	}

	/** Triangles weigh half as much for their size, as brick triangles do against quads. */
	static ObstacleMaterial triangle(ObstacleMaterial OB) {
		OB.density /= 2;
		return OB;
	}
}
