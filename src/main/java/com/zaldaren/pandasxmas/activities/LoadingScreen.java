package com.zaldaren.pandasxmas.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zaldaren.pandasxmas.Gravity;
import com.zaldaren.pandasxmas.Level;
import com.zaldaren.pandasxmas.Textures;
import com.zaldaren.pandasxmas.audio.MusicManager;

/**
 * Shown after a level is picked: loads the textures and the scenario's backgrounds, then opens
 * the game.
 */
public class LoadingScreen extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The menu music goes, so that the game starts its scenario's own track.
		MainMenuScreen.MM.releaseAll();
		Gravity.musicInit = false;
		if (!Textures.isInited) Textures.initResources(getResources());
		if (!SelectScenarios.isLoadedScenarioBacks) {
			for (int i = 0; i < Level.backs.length; i++) Level.backs[i] = Textures.getBitmapById(i);
			SelectScenarios.isLoadedScenarioBacks = true;
			SelectScenarios.indexLoadedScenario = SelectScenarios.indexCurrentScenario;
		}
		startActivity(new Intent(this, Gravity.class));
		finish();
		MusicManager.musicKeepPlaying = true;
	}

	@Override
	public void onStop() {
		// The flag set above keeps the music the game has just started.
		if (MusicManager.musicKeepPlaying) MusicManager.musicKeepPlaying = false;
		else {
			MainMenuScreen.MM.releaseAll();
			Gravity.musicInit = false;
		}
		super.onStop();
	}
}
