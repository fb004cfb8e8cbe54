package com.zaldaren.pandasxmas.pandas;

/**
 * The small pandas a ghost panda splits into. (TODO issue 3)
 */
public class PandaMini extends Panda {
}
