package com.zaldaren.pandasxmas;

/**
 * Normal ninjas die at the first hard hit; reinforced ones are stunned once first, strong ones
 * lose their helmet and then fight on as reinforced.
 */
public enum NinjaTypes {
	NORMAL, REINFORCED, STRONG
}
