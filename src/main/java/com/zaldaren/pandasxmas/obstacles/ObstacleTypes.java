/*
 * The eight obstacle materials; the tests pass their names to Obstacle.createObstacle as strings.
 */
package com.zaldaren.pandasxmas.obstacles;

public enum ObstacleTypes {
	BRICK, GLASS, STONE, WOOD, METAL, RUBBER, CLAY, BOX
}
