/*
 * Wraps one MediaPlayer track. Each call checks the player first, so nothing happens after release
 * nulls it.
 */
package com.zaldaren.pandasxmas.audio;

import android.media.MediaPlayer;

/**
 * One music track over a MediaPlayer. Calls after release do nothing.
 */
public class Music {
	MediaPlayer player;
	private float volume = 1f;

	Music(MediaPlayer player) {
		this.player = player;
	}

	public void play() {
		// The isPlaying check makes play a no-op while the track is playing.
		if (player != null && !player.isPlaying()) player.start();
	}

	public void pause() {
		if (player != null && player.isPlaying()) player.pause();
	}

	public boolean isPlaying() {
		return player != null && player.isPlaying();
	}

	public void setLooping(boolean looping) {
		if (player != null) player.setLooping(looping);
	}

	public void setVolume(float volume) {
		// The value is kept even with no player, so getVolume still returns it.
		this.volume = volume;
		if (player != null) player.setVolume(volume, volume);
	}

	public float getVolume() {
		return volume;
	}

	void release() {
		if (player != null) player.release();
		player = null;
	}
}
