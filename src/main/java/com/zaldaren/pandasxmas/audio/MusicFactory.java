package com.zaldaren.pandasxmas.audio;

import android.content.Context;
import android.media.MediaPlayer;

public class MusicFactory {

	/**
	 * Makes a Music from a raw resource and registers it with the manager. Throws when the player
	 * can't be made, so callers retry on their next resume.
	 */
	public static Music createMusicFromResource(MusicManager manager, Context context, int rawId) {
		MediaPlayer player = MediaPlayer.create(context, rawId);
		if (player == null) throw new IllegalStateException("no player for " + rawId);
		Music music = new Music(player);
		manager.musics.add(music);
		return music;
	}
}
