package com.zaldaren.pandasxmas.audio;

import java.util.ArrayList;

/**
 * Keeps every Music it made so they can all be released when the app really stops.
 */
public class MusicManager {
	/**
	 * Set when a screen hands the music on to the next one; the next onStop reads and clears it.
	 */
	public static boolean musicKeepPlaying = false;

	ArrayList<Music> musics = new ArrayList<Music>();

	public void releaseAll() {
		for (Music music : musics) music.release();
		musics.clear();
	}
}
