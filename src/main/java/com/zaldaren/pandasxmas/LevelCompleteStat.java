package com.zaldaren.pandasxmas;

/**
 * The saved state of one level of a scenario and the running totals of its plays.
 */
public class LevelCompleteStat {
	public boolean isOpen = false;
	public boolean isComplete = false;
	/** "gold", "silver", "bronze" or "no". */
	public String medal = "no";
	/** The lantern ImageView of this level in levels.xml. */
	public int idButton;
	public int pandaUsed;
	public int obstacles;
	public int ninjas;
	public int score;
}
