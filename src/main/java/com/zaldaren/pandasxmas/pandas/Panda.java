package com.zaldaren.pandasxmas.pandas;

import com.zaldaren.pandasxmas.PhysicalGameObject;
import com.zaldaren.pandasxmas.TypeDinamicalObjects;

/**
 * The panda that is thrown. (TODO issue 3)
 */
public class Panda extends PhysicalGameObject {
	public Panda() {
		typeDinamicalObjects = TypeDinamicalObjects.PANDA;
		panda = true;
	}
}
