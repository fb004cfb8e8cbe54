package com.zaldaren.pandasxmas;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * The level being played and its static play state. (TODO issue 3: load from level data)
 */
public class Level {
	public static int currentLevelInt = 0;
	public static String currentLevelStr = "1";
	public static boolean onPlay, onWin, onLost, onCompleteLost, onTutorial;
	public static int score;
	public static Bitmap mBackgroundImage;
	/** The scenario's backgrounds, loaded by LoadingScreen. */
	public static Bitmap[] backs = new Bitmap[3];

	public ArrayList<GameObject> gameObjects = new ArrayList<GameObject>();
	public ArrayList<PhysicalGameObject> physicalGameObjects = new ArrayList<PhysicalGameObject>();
	/** Pandas not yet thrown. */
	public int lives;
	public int livesDisapearedPanda;
	public int goldScore, silverScore, bronzeScore;

	public Level(Context context) {
	}

	public String medalFor(int score) {
		if (score >= goldScore) return "gold";
		if (score >= silverScore) return "silver";
		if (score >= bronzeScore) return "bronze";
		return "no";
	}

	public void checkEndLevel() {
	}
}
