/*
 * Builds rubber obstacles. The constructor fixes the material's values. Each static overload makes
 * one fresh ObstacleRubber, shapes it as a four-corner polygon, a triangle or a circle of radius
 * R, and passes it to create with an image name and an angle, which is 0 for circles.
 */
package com.zaldaren.pandasxmas.obstacles;

import com.zaldaren.pandasxmas.SoundSystem;

public class ObstacleRubber extends ObstacleMaterial{

	public ObstacleRubber(){
		// The obstacle tests bear these out: 150 is the score for breaking it. A hit must pass 18
		// from the ground or a panda, or 16 from a ninja or another obstacle. Unlike the other
		// materials here, rubber plays the caramel sounds.
		super(ObstacleTypes.RUBBER, 150, 18.0f, 16.0f, 1.2f, 0.6f, SoundSystem.SOUND_ON_CARAMEL_HIT, SoundSystem.SOUND_ON_CARAMEL_DESTROY);
	}

	public static void createObstacle(int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4){
		create(new ObstacleRubber(), "rubber_rect1", 0, x1, y1, x2, y2, x3, y3, x4, y4);
	}

	public static void createObstacle(int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4, String imageName, float angle){
		create(new ObstacleRubber(), imageName, angle, x1, y1, x2, y2, x3, y3, x4, y4);
	}

	public static void createObstacle(int x1, int y1, int x2, int y2, int x3, int y3, String imageName, float angle){
		create(triangle(new ObstacleRubber()), imageName, angle, x1, y1, x2, y2, x3, y3);
	}

	public static void createObstacle(int x, int y, int R){
		create(circle(new ObstacleRubber(), R), "rubber_circle1", 0, x, y);
	}

	public static void createObstacle(int x, int y, int R, String imageName){
		create(circle(new ObstacleRubber(), R), imageName, 0, x, y);
	}
}
