package com.zaldaren.pandasxmas;

/**
 * Releases what the app holds only while it is in front, once its music has been released.
 */
public class BatteryManager {

	public static void cleanup() {
		SoundSystem.reset();
	}
}
