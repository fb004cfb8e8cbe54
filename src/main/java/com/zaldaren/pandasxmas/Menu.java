package com.zaldaren.pandasxmas;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.zaldaren.pandasxmas.activities.MainMenuScreen;
import com.zaldaren.pandasxmas.activities.SelectLevels;
import com.zaldaren.pandasxmas.activities.SelectScenarios;
import com.zaldaren.pandasxmas.activities.ShowStatistics;
import com.zaldaren.pandasxmas.audio.MusicManager;

/**
 * The in-game UI, drawn from Textures: the game UI (pause button and score), the pause UI
 * (resume, restart, select level, main menu, sound on/off) and the end-level UI (score, medal,
 * restart, next level, exit, statistics). Only one of the three is up at a time. Its buttons
 * answer a touch going down; the rest of that touch then goes nowhere (onUItouched).
 */
public class Menu {
	public static boolean isDrawGameUI = true;
	public static boolean isDrawPauseUI = false;
	public static boolean isDrawEndLevelUI = false;
	/** True while the level is being made afresh. */
	public static boolean isreset = false;
	/** The touch going on was taken by the UI: its moves and its release go nowhere else. */
	public static boolean onUItouched = false;

	/** What the end-level UI shows, set by endGame. */
	static int endScore;
	static Bitmap medal;
	static boolean nextOn, statisticsOn;

	static final int BUTTON_W = 100, BUTTON_H = 40;

	public static void pauseGame() {
		resetButtonsOnGameUI();
		isDrawGameUI = false;
		isDrawPauseUI = true;
		onUItouched = true;
	}

	public static void startGame() {
		isDrawPauseUI = false;
		isDrawEndLevelUI = false;
		isDrawGameUI = true;
	}

	/** Lets go of what the player holds on the game: the aim and the scroll. */
	public static void resetButtonsOnGameUI() {
		GravityThread.aiming = false;
		GravityThread.scrolling = false;
	}

	/** Shows the end-level UI with this play's score and medal. */
	public static void endGame() {
		resetButtonsOnGameUI();
		Scenario scenario = SelectScenarios.currentScenario;
		endScore = Level.score;
		String won = Level.onWin ? Box2d.level.medalFor(Level.score) : "no";
		medal = won.equals("gold") ? Textures.medalGold : won.equals("silver") ? Textures.medalSilver
				: won.equals("bronze") ? Textures.medalBronze : Textures.medalOff;
		nextOn = Level.currentLevelInt + 1 < scenario.level.size() && scenario.level.get(Level.currentLevelInt + 1).isOpen;
		statisticsOn = scenario.level.get(scenario.level.size() - 1).isComplete;
		isDrawGameUI = false;
		isDrawPauseUI = false;
		isDrawEndLevelUI = true;
	}

	static int pauseX() {
		return GravityView.mWidth / 2 - BUTTON_W / 2;
	}

	/** The pause UI's buttons stand in a column between its top and bottom bars. */
	static int pauseY(int i) {
		int step = (GravityView.mHeight - 2 * BUTTON_H) / 5;
		return BUTTON_H + i * step + (step - BUTTON_H) / 2;
	}

	/** The end-level UI's buttons stand in a row at the bottom. */
	static int endX(int i) {
		return GravityView.mWidth / 2 - 2 * BUTTON_W - 24 + i * (BUTTON_W + 16);
	}

	static int endY() {
		return GravityView.mHeight - BUTTON_H - 10;
	}

	static boolean hit(InputObject in, int x, int y, int w, int h) {
		return in.x >= x && in.x < x + w && in.y >= y && in.y < y + h;
	}

	/** The UI's answer to a touch; true when the UI took it. */
	static boolean onTouch(InputObject in) {
		if (in.action != InputObject.ACTION_DOWN) {
			if (onUItouched && in.action == InputObject.ACTION_UP) {
				onUItouched = false;
				return true;
			}
			return onUItouched;
		}
		onUItouched = false;
		GravityView view = GravityView.gravityThread.mGravityView;
		if (isDrawGameUI) {
			if (!hit(in, 10, 10, Textures.pauseButton.getWidth(), Textures.pauseButton.getHeight())) return false;
			pauseGame();
		} else if (isDrawPauseUI) {
			int i = 0;
			while (i < 5 && !hit(in, pauseX(), pauseY(i), BUTTON_W, BUTTON_H)) i++;
			switch (i) {
			case 0: startGame(); break;
			case 1: view.startLevel(); break;
			case 2: open(SelectLevels.class); break;
			case 3: open(MainMenuScreen.class); break;
			case 4: switchSound(); break;
			}
		} else if (isDrawEndLevelUI) {
			int i = 0;
			while (i < 4 && !hit(in, endX(i), endY(), BUTTON_W, BUTTON_H)) i++;
			if (i == 1 && nextOn) {
				Level.currentLevelInt++;
				Level.currentLevelStr = String.valueOf(Level.currentLevelInt + 1);
			}
			if (i == 0 || i == 1 && nextOn) view.startLevel();
			if (i == 2) open(SelectLevels.class);
			if (i == 3 && statisticsOn) open(ShowStatistics.class);
		}
		onUItouched = true;
		return true;
	}

	/** Leaves the game for the given screen. */
	static void open(final Class<? extends Activity> screen) {
		final Gravity activity = Gravity.activity;
		activity.runOnUiThread(new Runnable() {
			public void run() {
				activity.startActivity(new Intent(activity, screen));
				activity.finish();
				MusicManager.musicKeepPlaying = true;
			}
		});
	}

	/** Sound on or off: saved in soundOn; the volumes are the saved ones, or 0. */
	static void switchSound() {
		MainMenuScreen.soundOn = !MainMenuScreen.soundOn;
		MainMenuScreen.editor.putBoolean("soundOn", MainMenuScreen.soundOn);
		MainMenuScreen.editor.commit();
		MainMenuScreen.musicVolume = MainMenuScreen.soundOn ? MainMenuScreen.settings.getFloat("musicVolume", 1f) : 0;
		MainMenuScreen.effectVolume = MainMenuScreen.soundOn ? MainMenuScreen.settings.getFloat("effectVolume", 1f) : 0;
		MainMenuScreen.music.setVolume(MainMenuScreen.musicVolume);
		SoundSystem.sm.setMasterVolume(MainMenuScreen.effectVolume);
	}

	/** The score label and the score in digits after it. */
	static void drawScore(Canvas canvas, Paint paint, int score, int x, int y) {
		canvas.drawBitmap(Textures.score[1], x, y, paint);
		x += Textures.score[1].getWidth() + 10;
		String digits = String.valueOf(score);
		for (int i = 0; i < digits.length(); i++) {
			Bitmap digit = Textures.digits[digits.charAt(i) - '0'];
			canvas.drawBitmap(digit, x, y, paint);
			x += digit.getWidth();
		}
	}

	public static void draw(Canvas canvas, Paint paint) {
		int width = GravityView.mWidth;
		if (isDrawGameUI) {
			canvas.drawBitmap(Textures.pauseButton, 10, 10, paint);
			drawScore(canvas, paint, Level.score, width - 240, 10);
		}
		if (isDrawPauseUI) {
			canvas.drawBitmap(Textures.pauseTop, 0, 0, paint);
			canvas.drawBitmap(Textures.pauseBottom, 0, GravityView.mHeight - Textures.pauseBottom.getHeight(), paint);
			canvas.drawBitmap(Textures.pausePause, width / 2 - Textures.pausePause.getWidth() / 2, 0, paint);
			Bitmap[] buttons = { Textures.pauseBack, Textures.pauseRestart, Textures.pauseSelectLevel, Textures.pauseMainMenu,
					MainMenuScreen.soundOn ? Textures.pauseSoundOn : Textures.pauseSoundOff };
			for (int i = 0; i < buttons.length; i++) canvas.drawBitmap(buttons[i], pauseX(), pauseY(i), paint);
		}
		if (isDrawEndLevelUI) {
			canvas.drawBitmap(Textures.endlevelPapirus, width / 2 - Textures.endlevelPapirus.getWidth() / 2, 10, paint);
			drawScore(canvas, paint, endScore, width / 2 - 100, 40);
			canvas.drawBitmap(medal, width / 2 - medal.getWidth() / 2, 100, paint);
			Bitmap[] buttons = { Textures.endlevelRestart, nextOn ? Textures.endlevelNext : Textures.endlevelNextOff,
					Textures.endlevelExit, statisticsOn ? Textures.endlevelStatistics : Textures.endlevelStatisticsOff };
			for (int i = 0; i < buttons.length; i++) canvas.drawBitmap(buttons[i], endX(i), endY(), paint);
		}
	}
}
