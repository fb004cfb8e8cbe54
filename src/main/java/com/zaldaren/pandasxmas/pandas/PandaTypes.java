package com.zaldaren.pandasxmas.pandas;

/**
 * The pandas a level throws: the normal one, the ghost that splits into minis, the bomber that
 * drops bomb cores.
 */
public enum PandaTypes {
	NORMAL, GHOST, BOMBER
}
