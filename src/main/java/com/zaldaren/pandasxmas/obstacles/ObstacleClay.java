/*
 * Models a breakable clay obstacle in the physics level. Static createObstacle overloads build
 * four-point, three-point and circular shapes using the shared densityClay. Collisions with
 * landscape, ninjas, other obstacles and non-mini pandas wear durability down, and a very hard
 * panda hit can remove two points at once. Each update maps the durability left to a frame. At
 * zero durability the clay plays its destroy sound, is crushed and removed, and the level gains
 * one obstacle and 50 score.
 */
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

public class ObstacleClay extends Obstacle{

	/**
	 * Shared by every clay creator and read each time one runs, so changing it affects only clay
	 * created afterwards.
	 */
	public static float densityClay = 0.8f;
	
	/**
	 * The force of the latest collision that matched a type check, stored before its threshold is
	 * tested.
	 */
	public float collisionForce = 0.0f;
	
	/**
	 * Scores 50 when destroyed. Durability 1 is replaced by the frame count in every creator.
	 */
	public ObstacleClay(){
		
		isPlayerPenetratable = true;
		score = 50;
		durability = 1;
		type = ObstacleTypes.CLAY;
	}
	
	@Override
	public void OnCollision(PhysicalGameObject obj, float force) {
		
		// The superclass handler sees each collision before the clay's own checks.
		super.OnCollision(obj, force);
		
		
		// The type checks are independent ifs, so a type outside these four causes no damage.
		// Landscape needs a force above 6, ninjas and obstacles above 5, and each passing hit
		// costs one point and plays the caramel hit sound.
		if (obj.typeDinamicalObjects.equals(TypeDinamicalObjects.LANDSCAPE)) {
			
			collisionForce = force;
		
			if(collisionForce > 6.0f){
			
				if (MainMenuScreen.showLogKillObj) {
					Log.i("", "--------------kill----------------s");	
				}
			
				durability --;
			
				SoundSystem.SOUND_ON_CARAMEL_HIT.play();
			}
		}
		
		
		if (obj.typeDinamicalObjects.equals(TypeDinamicalObjects.NINJAS)) {
		
			collisionForce = force;
		
			if(collisionForce > 5.0f){
			
				if (MainMenuScreen.showLogKillObj) {
					Log.i("", "--------------kill----------------s");	
				}
				durability --;
				
				SoundSystem.SOUND_ON_CARAMEL_HIT.play();
			}
		}
		
		
		if (obj.typeDinamicalObjects.equals(TypeDinamicalObjects.OBSTACLE)) {
			
			collisionForce = force;		
		
			if(collisionForce > 5.0f){
			
				if (MainMenuScreen.showLogKillObj) {
					Log.i("", "--------------kill----------------s");	
				}
			
				durability --;
			
				SoundSystem.SOUND_ON_CARAMEL_HIT.play();
			}
		}
		
		
		if (obj.typeDinamicalObjects.equals(TypeDinamicalObjects.PANDA)) {
			
			// Mini pandas never damage clay. Above 21, durability 2 drops straight to 0, while any
			// other value loses one. Between 6 and 21 a panda removes one point: force 15 on
			// durability 3 leaves 2.
			if (!(obj instanceof PandaMini)) {
			
				collisionForce = force;
			
				if(collisionForce > 21.0f){
				
					if (MainMenuScreen.showLogKillObj) {
						Log.i("", "--------------kill----------------s");	
					}
					
					if(durability == 2) {
						
						durability -= 2;	
					}
					else {
						
						durability --;
					}
					
					SoundSystem.SOUND_ON_CARAMEL_HIT.play();
				}
				else {
					
					if(collisionForce > 6.0f){
						
						if (MainMenuScreen.showLogKillObj) {
							Log.i("", "--------------kill----------------s");	
						}
					
						durability --;
					
						SoundSystem.SOUND_ON_CARAMEL_HIT.play();
					}
				}
				
				
			}
		}
	}
	
	
	@Override
	public void draw(Canvas canvas, Paint p) {
		
		float angle = Box2d.getAngle(box2dId);
		float x = Box2d.getX(box2dId);
		float y = Box2d.getY(box2dId);
		int nFrame = getCurrentFrame();
		
		canvas.save();
		
		// Whole degrees truncated toward zero mean tilts under one degree skip the rotation.
		// Positions are Box2d units times 100, giving pixels.
		int angleInt = (int)(angle * 180.0f / (float)Math.PI);
		
		if(angleInt != 0){
			canvas.rotate(angle * 180.0f / (float)Math.PI, x * 100.0f + Camera.currentPosition3.x, y * 100.0f - Camera.currentPosition.y);
		}
		
		
		canvas.drawBitmap(frames[nFrame], x * 100.0f  - radius     + Camera.currentPosition3.x,
				                          y * 100.0f  - radius     - Camera.currentPosition.y, p);

		// Logs the same top-left pixel position that drawBitmap just used.
		if (MainMenuScreen.showLog) {
			Log.i("-","Clay angle="+String.valueOf(angle)+" " + "dx="+String.valueOf(x * 100.0f  - radius + Camera.currentPosition3.x) + " dy="+String.valueOf(y * 100.0f  - radius - Camera.currentPosition.y));
		}
		canvas.restore();
		
		super.draw(canvas, p);
	}

	
	@Override
	public void update(long deltaTime) {
		
		super.update(deltaTime);
		
		// Reaching zero or below sets onDestroy, which the branch below acts on at once.
		if(durability <= 0){
			onDestroy = true;
		}
		
		if(onDestroy){
			
			//destroy object
			SoundSystem.SOUND_ON_CARAMEL_DESTROY.play();
			
			// crushObstacle runs before destroyObstacle, and the level statistics are credited
			// last.
			super.crushObstacle(this);
			
			destroyObstacle();
			
			//increment statistic in level
			
			SelectScenarios.currentScenario.level.get(Level.currentLevelInt).obstacles ++;
			
			SelectScenarios.currentScenario.level.get(Level.currentLevelInt).score += score;

			
		}else{
	
		
		if(Level.onPlay){
			
			// A clay piece with nFrames 3 and durability 1 shows frame 2, one frame per point
			// lost.
			int difAnim = nFrames - durability;
			
			defaultFrame = difAnim;
		
			
		}
		if(Level.onLost){
		    
		} else {
		    
		}		
		}
		
		super.update(deltaTime);
	}
	
	
	/**
	 * Builds a four-point clay piece with the fixed image Clay1, friction 0.9 and no preset angle.
	 */
	public static void createObstacle(int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4){
		
		ObstacleClay OB = new ObstacleClay();
		
		java.util.ArrayList<Point> arrayTmpPoints = new java.util.ArrayList<Point>();
		
		OB.restitution = 0.01f;
		OB.friction = 0.9f;
		
		OB.isCrushable = true;
				
		OB.density = densityClay;
		
		OB.isBullet = false;
		
		arrayTmpPoints.add(new Point(x1, y1));
		arrayTmpPoints.add(new Point(x2, y2));
		arrayTmpPoints.add(new Point(x3, y3));
		arrayTmpPoints.add(new Point(x4, y4));
		
		OB.loadImage("Clay1", arrayTmpPoints);
		
		OB.setShape(arrayTmpPoints, false, false);
		
		Box2d.level.physicalGameObjects.add(OB.box2dId, OB);
		
		OB.mass = Box2d.getMass(OB.box2dId);
		
		OB.damage = OB.nFrames;
		OB.durability = OB.nFrames;
		
				
	}
	
/**
 * Takes its image and angle from the caller and uses friction 0.69, lower than the 0.9 of the
 * other clay creators.
 */
public static void createObstacle(int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4, String imageName, float angle){
		
		ObstacleClay OB = new ObstacleClay();
		
		java.util.ArrayList<Point> arrayTmpPoints = new java.util.ArrayList<Point>();
		
		OB.restitution = 0.01f;
		OB.friction = 0.69f;
		
		OB.isCrushable = true;
				
		OB.density = densityClay;
		
		OB.isBullet = false;
		
		OB.angle = angle;
		
		OB.imageName = imageName;
		
		arrayTmpPoints.add(new Point(x1, y1));
		arrayTmpPoints.add(new Point(x2, y2));
		arrayTmpPoints.add(new Point(x3, y3));
		arrayTmpPoints.add(new Point(x4, y4));
		
		OB.loadImage(imageName, arrayTmpPoints);
		
		OB.setShape(arrayTmpPoints, false, false);
		
		Box2d.level.physicalGameObjects.add(OB.box2dId, OB);
		
		OB.mass = Box2d.getMass(OB.box2dId);
		
		OB.damage = OB.nFrames;
		OB.durability = OB.nFrames;
		
				
	}
	
/**
 * The three points form a triangle, and the image name is stored on the object as well as loaded.
 */
public static void createObstacle(int x1, int y1, int x2, int y2, int x3, int y3, String imageName, float angle){
	
	ObstacleClay OB = new ObstacleClay();
	
	java.util.ArrayList<Point> arrayTmpPoints = new java.util.ArrayList<Point>();
	
	OB.restitution = 0.01f;
	OB.friction = 0.9f;
	
	OB.isCrushable = true;
			
	OB.density = densityClay;
	
	OB.angle = angle;
	
	OB.imageName = imageName;
	
	arrayTmpPoints.add(new Point(x1, y1));
	arrayTmpPoints.add(new Point(x2, y2));
	arrayTmpPoints.add(new Point(x3, y3));
	
	OB.loadImage(imageName, arrayTmpPoints);
	
	OB.setShape(arrayTmpPoints, false, false);
	
	Box2d.level.physicalGameObjects.add(OB.box2dId, OB);
	
	OB.mass = Box2d.getMass(OB.box2dId);
	
	OB.damage = OB.nFrames;
	OB.durability = OB.nFrames;
	
			
}
	
	/**
	 * A circle is given by its centre and radius R, with the fixed image Clay_circle1.
	 */
	public static void createObstacle(int x, int y, int R){
		
		ObstacleClay OB = new ObstacleClay();
		
		java.util.ArrayList<Point> arrayTmpPoints = new java.util.ArrayList<Point>();
		
		OB.restitution = 0.01f;
		OB.friction = 0.9f;
		
		OB.isCircle = true;
			
		OB.isCrushable = true;
		
		OB.density = densityClay;
		
		// Radius must be set before loadImage and setShape, and draw uses it to offset the bitmap
		// from the body's centre.
		OB.radius = R;
		
		arrayTmpPoints.add(new Point(x, y));
		
		OB.loadImage("Clay_circle1", arrayTmpPoints);
		
		OB.setShape(arrayTmpPoints, false, false);
		
		Box2d.level.physicalGameObjects.add(OB.box2dId, OB);
		
		// Mass can only be read once setShape has created the body behind box2dId.
		OB.mass = Box2d.getMass(OB.box2dId);
		
		OB.damage = OB.nFrames;
		// The loaded frame count becomes both damage and durability, so more frames mean more hits
		// before the clay breaks.
		OB.durability = OB.nFrames;
		
	}
	
	
	public static void createObstacle(int x, int y, int R, String imageName){
		
		ObstacleClay OB = new ObstacleClay();
		
		java.util.ArrayList<Point> arrayTmpPoints = new java.util.ArrayList<Point>();
		
		OB.restitution = 0.01f;
		OB.friction = 0.9f;
		
		OB.isCircle = true;
			
		OB.isCrushable = true;
		
		OB.density = densityClay;
		
		OB.radius = R;
		
		// Stored on the object as well as passed to loadImage.
		OB.imageName = imageName;
		
		arrayTmpPoints.add(new Point(x, y));
		
		OB.loadImage(imageName, arrayTmpPoints);
		
		OB.setShape(arrayTmpPoints, false, false);
		
		Box2d.level.physicalGameObjects.add(OB.box2dId, OB);
		
		OB.mass = Box2d.getMass(OB.box2dId);
		
		OB.damage = OB.nFrames;
		OB.durability = OB.nFrames;
		
		
	}
}
