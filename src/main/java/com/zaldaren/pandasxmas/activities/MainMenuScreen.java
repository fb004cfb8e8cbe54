/*
 * The launcher screen. It opens the settings, builds and loops the menu music at the saved
 * volumes, and sets the effect volume on SoundSystem. Play moves to SelectScenarios.
 * musicKeepPlaying tells this screen's onStop whether the next screen keeps the music or whether
 * every track should be released and musicInit cleared. Other screens read these static fields, so
 * they hold values only after this screen has created them.
 */
package com.zaldaren.pandasxmas.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.zaldaren.pandasxmas.BatteryManager;
import com.zaldaren.pandasxmas.Gravity;
import com.zaldaren.pandasxmas.MemoryGarbageCollector;
import com.zaldaren.pandasxmas.R;
import com.zaldaren.pandasxmas.SoundSystem;
import com.zaldaren.pandasxmas.audio.Music;
import com.zaldaren.pandasxmas.audio.MusicFactory;
import com.zaldaren.pandasxmas.audio.MusicManager;

import dalvik.system.VMRuntime;

/**
 * The launcher. It holds the state that every screen shares: settings, music and volumes.
 */
public class MainMenuScreen extends Activity implements View.OnClickListener {
	public static SharedPreferences settings;
	public static SharedPreferences.Editor editor;
	public static Music music;
	/**
	 * Made when the class loads, so LoadingScreen can release its tracks through it.
	 */
	public static MusicManager MM = new MusicManager();
	public static boolean soundOn = true;
	public static float musicVolume = 1f;
	public static float effectVolume = 1f;
	public static MemoryGarbageCollector gmc;
	public static boolean canPlay = true;
	public static int versionSDK = Build.VERSION.SDK_INT;
	public static VMRuntime vr = VMRuntime.getRuntime();

	public static boolean showLog = false;
	public static boolean showLogActivity = false;
	public static boolean showLogMusic = false;
	public static boolean showLogLoadLevel = false;
	public static boolean showLogNextLevel = false;
	public static boolean showLogHEapSize = false;
	public static boolean showLogKillObj = false;
	public static boolean showLogScore = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu);
		// settings and editor are static, so later screens share this one preferences file.
		settings = getSharedPreferences("PvsNPrefsFile", MODE_PRIVATE);
		editor = settings.edit();
		findViewById(R.id.play).setOnClickListener(this);
	}

	public void onClick(View v) {
		if (v.getId() == R.id.play) {
			startActivity(new Intent(this, SelectScenarios.class));
			finish();
			// Set after startActivity, so this screen's onStop, coming after the next screen
			// starts, keeps the music and clears the flag.
			MusicManager.musicKeepPlaying = true;
		}
	}

	@Override
	public void onResume() {
		// musicInit is false on the first start and after any release; then a new track is built,
		// otherwise the existing one resumes.
		if (!Gravity.musicInit) {
			try {
				music = MusicFactory.createMusicFromResource(MM, this, R.raw.music);
				soundOn = settings.getBoolean("soundOn", true);
				// With sound off both volumes are 0: the music plays silently and SoundSystem
				// plays no effects.
				musicVolume = soundOn ? settings.getFloat("musicVolume", 1f) : 0;
				effectVolume = soundOn ? settings.getFloat("effectVolume", 1f) : 0;
				music.setVolume(musicVolume);
				SoundSystem.sm.setMasterVolume(effectVolume);
				// If createMusicFromResource throws, musicInit stays false and the next onResume
				// tries again.
				Gravity.musicInit = true;
				music.setLooping(true);
				music.play();
			} catch (final Exception e) {
				e.getMessage();
			}
		} else if (music != null) music.play();
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		if (music != null) music.pause();
	}

	@Override
	public void onStop() {
		// Without the flag the app is leaving, so every track is released and the next onResume
		// builds the music again.
		if (MusicManager.musicKeepPlaying) {
			MusicManager.musicKeepPlaying = false;
		} else {
			MM.releaseAll();
			Gravity.musicInit = false;
			BatteryManager.cleanup();
		}
		super.onStop();
	}
}
