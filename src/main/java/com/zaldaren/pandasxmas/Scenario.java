package com.zaldaren.pandasxmas;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One scenario: whether it is open, and its levels in level order.
 */
public class Scenario {
	/** Medals from best to none. */
	static final List<String> MEDALS = Arrays.asList("gold", "silver", "bronze", "no");
	public String name;
	public boolean isOpen = false;
	public ArrayList<LevelCompleteStat> level = new ArrayList<LevelCompleteStat>();
	public int countLevels;
	public int levelsComplete;

	/**
	 * Stores the won play of the current level: complete, the medal its score earns against the
	 * level's medal scores (the better of this play's and the saved one), and opens the next level.
	 */
	public void saveResult() {
		LevelCompleteStat stat = level.get(Level.currentLevelInt);
		if (!stat.isComplete) levelsComplete++;
		stat.isComplete = true;
		String medal = Box2d.level.medalFor(Level.score);
		if (MEDALS.indexOf(medal) < MEDALS.indexOf(stat.medal)) stat.medal = medal;
		if (Level.currentLevelInt + 1 < level.size()) level.get(Level.currentLevelInt + 1).isOpen = true;
	}
}
