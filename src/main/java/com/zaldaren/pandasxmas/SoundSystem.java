/*
 * Plays the game's effect sounds. init loads every sound into a new SoundPool and keeps each
 * returned id. play uses that pool at the master volume held by sm. reset releases the pool, and
 * play is then silent until the next init.
 */
package com.zaldaren.pandasxmas;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

/**
 * The effect sounds, played through one SoundPool at the master volume. sm exists before init,
 * since the screens set its master volume first.
 */
public class SoundSystem {
	public static SoundSystem sm = new SoundSystem();
	public static boolean isInited = false;

	public static final Sound SOUND_ON_BRICK_HIT = new Sound(R.raw.brick_hit);
	public static final Sound SOUND_ON_BRICK_DESTROY = new Sound(R.raw.brick_destroy);
	public static final Sound SOUND_ON_CARAMEL_HIT = new Sound(R.raw.caramel_hit);
	public static final Sound SOUND_ON_CARAMEL_DESTROY = new Sound(R.raw.caramel_destroy);
	public static final Sound SOUND_ON_GIFTBOX_HIT = new Sound(R.raw.giftbox_hit);
	private static final Sound[] SOUNDS = {SOUND_ON_BRICK_HIT, SOUND_ON_BRICK_DESTROY,
			SOUND_ON_CARAMEL_HIT, SOUND_ON_CARAMEL_DESTROY, SOUND_ON_GIFTBOX_HIT};

	static SoundPool pool;
	private float masterVolume = 1f;

	public void setMasterVolume(float volume) {
		masterVolume = volume;
	}

	public float getMasterVolume() {
		return masterVolume;
	}

	@SuppressWarnings("deprecation")
	public static synchronized void init(Context context) {
		// One stream per sound, so all five effects can sound at once.
		pool = new SoundPool(SOUNDS.length, AudioManager.STREAM_MUSIC, 0);
		for (Sound sound : SOUNDS) sound.soundId = pool.load(context, sound.rawId, 1);
		isInited = true;
	}

	public static synchronized void reset() {
		if (pool != null) pool.release();
		pool = null;
		isInited = false;
	}

	public static class Sound {
		final int rawId;
		int soundId;

		Sound(int rawId) {
			this.rawId = rawId;
		}

		/**
		 * Does nothing before init or after reset, and at master volume 0.
		 */
		public void play() {
			// The pool is read once into a local, so the null check and the play call see the same
			// pool even if reset runs meanwhile.
			SoundPool p = pool;
			float v = sm.masterVolume;
			// Both channels get the master volume, with priority 1, no loop (0) and normal rate 1.
			if (p != null && v > 0) p.play(soundId, v, v, 1, 0, 1f);
		}
	}
}
