/*
 * Models a breakable brick in the physics level. Static createObstacle overloads build rectangles,
 * triangles or circles and register them with Box2d. Collisions wear durability down by at most
 * one per hit, and update maps the durability left to the frame to draw. At zero durability the
 * brick plays its destroy sound, is crushed and removed, and the current level gains one obstacle
 * and 100 score. draw reads angle and position from the Box2d body each frame.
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

public class ObstacleBrick extends Obstacle{
	
	
	public float landscapeKill = 3.23f / (density/100.0f);
	/**
	 * Holds the force of the latest collision whose type matched one of the checks in OnCollision;
	 * it is stored before the threshold comparison.
	 */
	public float collisionForce = 0.0f;
	

	/**
	 * Durability 1 here is temporary; every creator sets it to the frame count after loading the
	 * image.
	 */
	public ObstacleBrick(){
		
		isPlayerPenetratable = true;
		score = 100;
		durability = 1;
		type = ObstacleTypes.BRICK;
	}
	
	@Override
	public void OnCollision(PhysicalGameObject obj, float force) {

		// The superclass handler runs first with the same object and force, before the brick's own
		// damage checks.
		super.OnCollision(obj, force);
		
		// Each type check is an independent if; only these four types can cost durability.
		// Thresholds are above 7 for landscape and above 6 for ninjas and obstacles. Each passing
		// hit removes one durability and plays the brick hit sound.
		if (obj.typeDinamicalObjects.equals(TypeDinamicalObjects.LANDSCAPE)) {
			
			collisionForce = force;
		
			if(collisionForce > 7.0f){
			
				if (MainMenuScreen.showLogKillObj) {
					Log.i("", "--------------kill----------------s");	
				}
			
				durability --;
			
				SoundSystem.SOUND_ON_BRICK_HIT.play();
			}
		}
		
		if (obj.typeDinamicalObjects.equals(TypeDinamicalObjects.NINJAS)) {
		
			collisionForce = force;
		
			if(collisionForce > 6.0f){
			
				if (MainMenuScreen.showLogKillObj) {
					Log.i("", "--------------kill----------------s");	
				}
			
				durability --;
			
				SoundSystem.SOUND_ON_BRICK_HIT.play();
			}
		}
		
		
		if (obj.typeDinamicalObjects.equals(TypeDinamicalObjects.OBSTACLE)) {
			
			collisionForce = force;
			
			if(collisionForce > 6.0f){
			
				if (MainMenuScreen.showLogKillObj) {
					Log.i("", "--------------kill----------------s");	
				}
			
				durability --;
			
				SoundSystem.SOUND_ON_BRICK_HIT.play();
			}
		}
		
		
		if (obj.typeDinamicalObjects.equals(TypeDinamicalObjects.PANDA)) {
			
			// Mini pandas are ignored. Other pandas need a force above 7, and even a heavy hit
			// removes just one point, unlike the box and clay.
			if (!(obj instanceof PandaMini)) {
				
				collisionForce = force;			
			
				if(collisionForce > 7.0f){
				
					if (MainMenuScreen.showLogKillObj) {
						Log.i("", "--------------kill----------------s");	
					}
				
					durability --;
				
					SoundSystem.SOUND_ON_BRICK_HIT.play();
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
		
		// Truncating to whole degrees skips the rotate call for tilts under one degree. For
		// example, 0.015 rad is 0.86 degrees and gives 0.
		int angleInt = (int)(angle * 180.0f / (float)Math.PI);
		
		if(angleInt != 0){			
			canvas.rotate(angle * 180.0f / (float)Math.PI, x * 100.0f + Camera.currentPosition3.x, y * 100.0f - Camera.currentPosition.y);
		}
		
		canvas.drawBitmap(frames[nFrame], x * 100.0f  - radius     + Camera.currentPosition3.x,
				                          y * 100.0f  - radius     - Camera.currentPosition.y, p);

		// The logged dx and dy are the same top-left pixel coordinates passed to drawBitmap.
		if (MainMenuScreen.showLog) {
			Log.i("-","Brick angle="+String.valueOf(angle)+" " + "dx="+String.valueOf(x * 100.0f  - radius + Camera.currentPosition3.x) + " dy="+String.valueOf(y * 100.0f  - radius - Camera.currentPosition.y));
		}
		canvas.restore();
		
		super.draw(canvas, p);
	}

	
	@Override
	public void update(long deltaTime) {
		
		super.update(deltaTime);
		
		// Once onDestroy is set, the destroy branch runs in the same call.
		if(durability <= 0){
			onDestroy = true;
		}
		
		if(onDestroy){
			
			//destroy object
			
			SoundSystem.SOUND_ON_BRICK_DESTROY.play();
			
			super.crushObstacle(this);
			
			// The level's obstacle count and score are credited after the brick is crushed and
			// destroyed.
			destroyObstacle();
			
			//increment statistic in level
			
			SelectScenarios.currentScenario.level.get(Level.currentLevelInt).obstacles ++;
			
			SelectScenarios.currentScenario.level.get(Level.currentLevelInt).score += score;

			
		}else{
	
		
		if(Level.onPlay){
			
			// Each lost durability point advances one frame. With nFrames 4 and durability 2,
			// frame 2 is shown.
			int difAnim = nFrames - durability;
			
			defaultFrame = difAnim;
		
			
		}
		if(Level.onLost){
		    
		} else {
		    
		}		
		}
	}
	
	
	/**
	 * Builds a four-point brick with the fixed image name brick_rect1 and density 2.0, leaving the
	 * angle unset.
	 */
	public static void createObstacle(int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4){
		
		ObstacleBrick OB = new ObstacleBrick();
		
		java.util.ArrayList<Point> arrayTmpPoints = new java.util.ArrayList<Point>();
		
		OB.restitution = 0.01f;
		OB.friction = 0.9f;
			
		OB.isCrushable = true;
				
		OB.density = 2.0f;
		
		arrayTmpPoints.add(new Point(x1, y1));
		arrayTmpPoints.add(new Point(x2, y2));
		arrayTmpPoints.add(new Point(x3, y3));
		arrayTmpPoints.add(new Point(x4, y4));
		
		OB.loadImage("brick_rect1", arrayTmpPoints);
		
		OB.setShape(arrayTmpPoints, false, false);
		
		Box2d.level.physicalGameObjects.add(OB.box2dId, OB);
		
		OB.mass = Box2d.getMass(OB.box2dId);
		
		OB.damage = OB.nFrames;
		OB.durability = OB.nFrames;
				
	}
	
	/**
	 * Same as the fixed-image rectangle, but takes the image name and initial angle from the
	 * caller.
	 */
	public static void createObstacle(int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4, String imageName, float angle){
		
		ObstacleBrick OB = new ObstacleBrick();
		
		java.util.ArrayList<Point> arrayTmpPoints = new java.util.ArrayList<Point>();
		
		OB.restitution = 0.01f;
		OB.friction = 0.9f;
		
		OB.isCrushable = true;
				
		OB.density = 2.0f;
		
		OB.angle = angle;
		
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
	 * Builds a three-point brick. Its density is 0.5, a quarter of the 2.0 used by the other brick
	 * shapes.
	 */
	public static void createObstacle(int x1, int y1, int x2, int y2, int x3, int y3, String imageName, float angle){
		
		ObstacleBrick OB = new ObstacleBrick();
		
		java.util.ArrayList<Point> arrayTmpPoints = new java.util.ArrayList<Point>();
		
		OB.restitution = 0.01f;
		OB.friction = 0.9f;
		
		OB.isCrushable = true;
				
		OB.density = 0.5f;
		
		OB.angle = angle;
		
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
	 * A circle is described by its centre point alone, with radius R, and uses the fixed image
	 * brick_circle1.
	 */
	public static void createObstacle(int x, int y, int R){

		ObstacleBrick OB = new ObstacleBrick();
		
		java.util.ArrayList<Point> arrayTmpPoints = new java.util.ArrayList<Point>();
		
		OB.restitution = 0.01f;
		OB.friction = 0.9f;
		
		OB.isCircle = true;
			
		OB.isCrushable = true;
		
		OB.density = 2.0f;  
		
		// Radius is set before loadImage and setShape run, and draw later subtracts it to find the
		// bitmap's top-left corner.
		OB.radius = R;
		
		arrayTmpPoints.add(new Point(x, y));
		
		OB.loadImage("brick_circle1", arrayTmpPoints);
		
		OB.setShape(arrayTmpPoints, false, false);
		
		
		Box2d.level.physicalGameObjects.add(OB.box2dId, OB);
		
		OB.mass = Box2d.getMass(OB.box2dId);
		
		OB.damage = OB.nFrames;
		// The frame count becomes the hit budget: an image with three frames survives two
		// qualifying hits and breaks on the third.
		OB.durability = OB.nFrames;
		
	}
	
	public static void createObstacle(int x, int y, int R, String imageName){

		ObstacleBrick OB = new ObstacleBrick();
		
		java.util.ArrayList<Point> arrayTmpPoints = new java.util.ArrayList<Point>();
		
		OB.restitution = 0.01f;
		OB.friction = 0.9f;
		
		OB.isCircle = true;
			
		OB.isCrushable = true;
		
		OB.density = 2.0f;  
		
		OB.radius = R;
		
		arrayTmpPoints.add(new Point(x, y));
		
		OB.loadImage(imageName, arrayTmpPoints);
		
		OB.setShape(arrayTmpPoints, false, false);
		
		
		Box2d.level.physicalGameObjects.add(OB.box2dId, OB);
		
		OB.mass = Box2d.getMass(OB.box2dId);
		
		OB.damage = OB.nFrames;
		OB.durability = OB.nFrames;
		
		
	}
}
