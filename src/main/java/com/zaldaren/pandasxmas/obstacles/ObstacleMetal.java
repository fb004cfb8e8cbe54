/*
 * Builds metal obstacles. The constructor fixes the material's values. Each static overload makes
 * one fresh ObstacleMetal, shapes it as a four-corner polygon, a triangle or a circle of radius R,
 * and passes it to create with an image name and an angle, which is 0 for circles.
 */
package com.zaldaren.pandasxmas.obstacles;

import com.zaldaren.pandasxmas.SoundSystem;

public class ObstacleMetal extends ObstacleMaterial{

	public ObstacleMetal(){
		// The obstacle tests bear these out: 300 is the score for breaking it. A hit must pass 16
		// from the ground or a panda, or 14 from a ninja or another obstacle. Metal plays the
		// brick sounds.
		super(ObstacleTypes.METAL, 300, 16.0f, 14.0f, 4.0f, 0.01f, SoundSystem.SOUND_ON_BRICK_HIT, SoundSystem.SOUND_ON_BRICK_DESTROY);
	}

	public static void createObstacle(int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4){
		create(new ObstacleMetal(), "metal_rect1", 0, x1, y1, x2, y2, x3, y3, x4, y4);
	}

	public static void createObstacle(int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4, String imageName, float angle){
		create(new ObstacleMetal(), imageName, angle, x1, y1, x2, y2, x3, y3, x4, y4);
	}

	public static void createObstacle(int x1, int y1, int x2, int y2, int x3, int y3, String imageName, float angle){
		create(triangle(new ObstacleMetal()), imageName, angle, x1, y1, x2, y2, x3, y3);
	}

	public static void createObstacle(int x, int y, int R){
		create(circle(new ObstacleMetal(), R), "metal_circle1", 0, x, y);
	}

	public static void createObstacle(int x, int y, int R, String imageName){
		create(circle(new ObstacleMetal(), R), imageName, 0, x, y);
	}
}
