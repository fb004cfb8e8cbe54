/*
 * Kinds of physical object; collision code reads them to pick damage thresholds.
 */
package com.zaldaren.pandasxmas;

public enum TypeDinamicalObjects {
	LANDSCAPE, NINJAS, OBSTACLE, PANDA
}
