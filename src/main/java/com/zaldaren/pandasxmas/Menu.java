package com.zaldaren.pandasxmas;

/**
 * The in-game UI. (TODO issue 4)
 */
public class Menu {
	public static boolean isDrawGameUI = true;
	public static boolean isDrawPauseUI = false;
	public static boolean isDrawEndLevelUI = false;
	public static boolean isreset = false;
	public static boolean onUItouched = false;

	public static void pauseGame() {
	}

	public static void startGame() {
	}

	public static void resetButtonsOnGameUI() {
	}

	public static void endGame() {
	}
}
