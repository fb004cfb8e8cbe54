/*
 * Glass obstacles. Each createObstacle overload builds a fresh ObstacleGlass, shapes it as a quad,
 * triangle or circle, and hands it to create with an image, default or given.
 */
package com.zaldaren.pandasxmas.obstacles;

import com.zaldaren.pandasxmas.SoundSystem;

public class ObstacleGlass extends ObstacleMaterial{

	public ObstacleGlass(){
		// Score 80; a hit above 6 from the landscape or a panda, or above 5 from anything else,
		// costs durability; density 1, restitution 0.01, and glass uses the brick sounds.
		super(ObstacleTypes.GLASS, 80, 6.0f, 5.0f, 1.0f, 0.01f, SoundSystem.SOUND_ON_BRICK_HIT, SoundSystem.SOUND_ON_BRICK_DESTROY);
	}

	public static void createObstacle(int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4){
		create(new ObstacleGlass(), "glass_rect1", 0, x1, y1, x2, y2, x3, y3, x4, y4);
	}

	public static void createObstacle(int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4, String imageName, float angle){
		create(new ObstacleGlass(), imageName, angle, x1, y1, x2, y2, x3, y3, x4, y4);
	}

	public static void createObstacle(int x1, int y1, int x2, int y2, int x3, int y3, String imageName, float angle){
		// triangle halves the density before the body is made.
		create(triangle(new ObstacleGlass()), imageName, angle, x1, y1, x2, y2, x3, y3);
	}

	public static void createObstacle(int x, int y, int R){
		create(circle(new ObstacleGlass(), R), "glass_circle1", 0, x, y);
	}

	public static void createObstacle(int x, int y, int R, String imageName){
		create(circle(new ObstacleGlass(), R), imageName, 0, x, y);
	}
}
