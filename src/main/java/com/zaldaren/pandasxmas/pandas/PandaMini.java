package com.zaldaren.pandasxmas.pandas;

import com.zaldaren.pandasxmas.Textures;

/**
 * The small pandas a ghost panda splits into: they break no brick, clay or box, but a ninja.
 */
public class PandaMini extends Panda {
	public PandaMini() {
		radius = 8f;
		frames = Textures.pandaGhostMini;
		abilityUsed = true;
	}
}
