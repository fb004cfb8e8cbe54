/*
 * Models a breakable gift box in the physics level. createObstacle builds its four-cornered body
 * and image. Collisions with landscape, ninjas, other obstacles and non-mini pandas wear its
 * durability down, and each update turns the durability left into the frame to draw. When
 * durability reaches zero, update plays a sound, spawns five firework bursts, crushes and destroys
 * the box, and credits the current level with one obstacle and the box's score.
 */
package com.zaldaren.pandasxmas.obstacles;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.Log;

import com.zaldaren.pandasxmas.Box2d;
import com.zaldaren.pandasxmas.Camera;
import com.zaldaren.pandasxmas.Fireworks;
import com.zaldaren.pandasxmas.Level;
import com.zaldaren.pandasxmas.PhysicalGameObject;
import com.zaldaren.pandasxmas.SoundSystem;
import com.zaldaren.pandasxmas.TypeDinamicalObjects;
import com.zaldaren.pandasxmas.activities.MainMenuScreen;
import com.zaldaren.pandasxmas.activities.SelectScenarios;
import com.zaldaren.pandasxmas.pandas.PandaMini;

public class ObstacleBox extends Obstacle {

	/**
	 * Starts at durability 1 and a score of 5000; createObstacle later replaces durability with
	 * the image's frame count.
	 */
	public ObstacleBox(){
		isPlayerPenetratable = true;
		score = 5000;
		durability = 1;
		type = ObstacleTypes.BOX;
	}
	
	
	@Override
	public void OnCollision(PhysicalGameObject obj, float force) {
		
		// The four type checks are separate ifs, and a collision with any other type leaves
		// durability unchanged. Each hit over its threshold costs one durability and plays the hit
		// sound: above 8 for landscape, above 7 for ninjas and obstacles.
		if (obj.typeDinamicalObjects.equals(TypeDinamicalObjects.LANDSCAPE)) {
			
			collisionForce = force;
		
			if(collisionForce > 8.0f){
			
				if (MainMenuScreen.showLogKillObj) {
					Log.i("", "--------------kill----------------s");	
				}
			
				durability --;
			
				SoundSystem.SOUND_ON_GIFTBOX_HIT.play();
			}
		}
		
		if (obj.typeDinamicalObjects.equals(TypeDinamicalObjects.NINJAS)) {
		
			collisionForce = force;
		
			if(collisionForce > 7.0f){
			
				if (MainMenuScreen.showLogKillObj) {
					Log.i("", "--------------kill----------------s");	
				}
			
				durability --;
			
				SoundSystem.SOUND_ON_GIFTBOX_HIT.play();
			}
		}
		
		
		if (obj.typeDinamicalObjects.equals(TypeDinamicalObjects.OBSTACLE)) {
			
			collisionForce = force;
			
			if(collisionForce > 7.0f){
			
				if (MainMenuScreen.showLogKillObj) {
					Log.i("", "--------------kill----------------s");	
				}
			
				durability --;
				
				SoundSystem.SOUND_ON_GIFTBOX_HIT.play();
			}
		}
		
		
		if (obj.typeDinamicalObjects.equals(TypeDinamicalObjects.PANDA)) {
				
			// Mini pandas never damage the box. A force above 21 removes two when exactly two
			// remain, otherwise one. With durability 2 a heavy hit leaves 0 and the next update
			// destroys the box; with durability 3 it leaves 2.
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
					
					
					SoundSystem.SOUND_ON_GIFTBOX_HIT.play();
				}
				else {
					
					if(collisionForce > 8.0f){
						
						if (MainMenuScreen.showLogKillObj) {
							Log.i("", "--------------kill----------------s");	
						}
					
						durability --;
					
						SoundSystem.SOUND_ON_GIFTBOX_HIT.play();
					}
				}
			}
		}
	}
	
	

			
	@Override
	public void draw(Canvas canvas, Paint p) {
			
		// Angle and position come from the Box2d body each frame, so the sprite follows the
		// simulation.
		float angle = Box2d.getAngle(box2dId);
		float x = Box2d.getX(box2dId);
		float y = Box2d.getY(box2dId);
		int nFrame = getCurrentFrame();
			
		canvas.save();
			
		// Radians become whole degrees truncated toward zero, so any tilt under one degree is
		// drawn unrotated: 0.01 rad is 0.57 degrees, which gives 0. Positions are scaled by 100 to
		// pixels, and rotation pivots on the body's screen position.
		int angleInt = (int)(angle * 180.0f / (float)Math.PI);
			
		if(angleInt != 0){
			canvas.rotate(angle * 180.0f / (float)Math.PI, x * 100.0f + Camera.currentPosition3.x, y * 100.0f - Camera.currentPosition.y);
		}


		canvas.drawBitmap(frames[nFrame], x * 100.0f  - radius     + Camera.currentPosition3.x,
				                          y * 100.0f  - radius     - Camera.currentPosition.y, p);

			
		canvas.restore();
			
		super.draw(canvas, p);
	}

	
	@Override
	public void update(long deltaTime) {
			
		super.update(deltaTime);
			
		// Zero or less marks the box for destruction in this same call.
		if(durability <= 0){
			onDestroy = true;
		}
			
		if(onDestroy){
			
			//create explosion && destroy object

			int dx =     (int) (Box2d.getCenterX(box2dId)*100);
						
			SoundSystem.SOUND_ON_GIFTBOX_HIT.play();
			
			// dx is the centre in pixels, so a centre of 2.7 gives 270. Five bursts
			// are placed: dx-100, dx and dx+100 at 60, then dx-50 and dx+50 at 100.
			Fireworks.createParticleExplosion(dx - 100, 60, 5);
			Fireworks.createParticleExplosion(dx,       60, 5);
			Fireworks.createParticleExplosion(dx + 100, 60, 5);
			
			Fireworks.createParticleExplosion(dx - 50,  100, 5);
			Fireworks.createParticleExplosion(dx + 50,  100, 5);
				
			// crushObstacle runs before destroyObstacle, and the level statistics are credited
			// after both.
			super.crushObstacle(this);
				
			destroyObstacle();
			
			//increment statistic in level
			
			SelectScenarios.currentScenario.level.get(Level.currentLevelInt).obstacles ++;
			SelectScenarios.currentScenario.level.get(Level.currentLevelInt).score += score;
				
			
		}else{
	
		
			if(Level.onPlay){
			
				// Durability starts at nFrames, so each lost point moves one frame on. With
				// nFrames 3 and durability 1, frame 2 is shown.
				int difAnim = nFrames - durability;
				
				defaultFrame = difAnim;
			
				
			}
			if(Level.onLost){
				
				    
			} else {			    
			}	
			
		}		
	}
	
	
	/**
	 * The four points are added in the order given and passed to both loadImage and setShape.
	 */
	public static void createObstacle(int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4, String imageName, float angle){
		
		ObstacleBox OB = new ObstacleBox();
		
		java.util.ArrayList<Point> arrayTmpPoints = new java.util.ArrayList<Point>();
		
		OB.restitution = 0.01f;
		OB.friction = 0.9f;
		
		OB.isCrushable = true;
				
		OB.density = 1.5f;  
		
		OB.angle = angle;
		
		OB.imageName = imageName;
		
		arrayTmpPoints.add(new Point(x1, y1));
		arrayTmpPoints.add(new Point(x2, y2));
		arrayTmpPoints.add(new Point(x3, y3));
		arrayTmpPoints.add(new Point(x4, y4));
		
		OB.loadImage(imageName, arrayTmpPoints);
		
		OB.setShape(arrayTmpPoints, false, false);
		
		Box2d.level.physicalGameObjects.add(OB.box2dId, OB);
		
		// Mass is read back from the body only after setShape has built it and the object has been
		// stored under its box2dId.
		OB.mass = Box2d.getMass(OB.box2dId);
		
		// Both damage and durability take the frame count, overriding the constructor's 1, so the
		// image's frames decide how many hits the box takes.
		OB.damage = OB.nFrames;
		OB.durability = OB.nFrames;
				
	}
	
}
