/*
 * Shows totals over every level of every scenario in SelectScenarios.scenarios: gold, silver and
 * bronze medals, ninjas, pandas used, obstacles and overall score, drawn in a custom font. The
 * back button moves on to the next scenario's level list, or to the main menu after the last
 * scenario. Before leaving, it resets the current level to the first, runs MemoryGarbageCollector
 * and clears the loaded-backgrounds markers. onResume reapplies the saved sound settings and
 * either creates the looping music or resumes it.
 */
package com.zaldaren.pandasxmas.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldaren.pandasxmas.BatteryManager;
import com.zaldaren.pandasxmas.Gravity;
import com.zaldaren.pandasxmas.Level;
import com.zaldaren.pandasxmas.LevelCompleteStat;
import com.zaldaren.pandasxmas.MemoryGarbageCollector;
import com.zaldaren.pandasxmas.R;
import com.zaldaren.pandasxmas.Scenario;
import com.zaldaren.pandasxmas.SoundSystem;
import com.zaldaren.pandasxmas.audio.MusicFactory;
import com.zaldaren.pandasxmas.audio.MusicManager;

public class ShowStatistics extends Activity{
	private View statButtonBack;
	
	/**
	 * Running totals for this screen, set to zero by resetParameters at the start of each
	 * onCreate.
	 */
	int medalGoldInt;
	int medalSilverInt;	
	int medalBronzeInt;	
	int ninjaInt;	
	int pandaUseInt;
	int pandaNotUseInt;
	int obstacleInt;
	long scoreLong;
	
	TextView medalGold, medalSilver, medalBronze, ninja;
	TextView pandaNotUse;
	TextView pandaUse, obstacle, score;
	TextView statisticText;
	LinearLayout statIntoScroll;
	
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.statistics);
	    
	    resetParameters();
	    
	    // Scenarios or level lists that are null are skipped, and an empty list gives all zeros.
	    if(SelectScenarios.scenarios != null){
	    	for(int i=0; i < SelectScenarios.scenarios.size(); i++){
	    		Scenario sc = SelectScenarios.scenarios.get(i);
	    		if(sc != null){
	    		    if(sc.level != null){
	    		    	for(int j=0; j<sc.level.size(); j++){
	    		    		LevelCompleteStat level = sc.level.get(j);
	    		    		//gold, silver, bronze
	    		    		if(level.medal.equals("gold")) medalGoldInt++;
	    		    		else if(level.medal.equals("silver")) medalSilverInt++;
	    		    		else if(level.medal.equals("bronze")) medalBronzeInt++;
	    		    		pandaUseInt += level.pandaUsed;
	    		    		obstacleInt += level.obstacles;
	    		    		ninjaInt += level.ninjas;
	    		    		// The score is summed into a long, so a total that is larger than an
	    		    		// int's range can still be held.
	    		    		scoreLong += level.score;
	    		    	}
	    			}
	    		}
	    	}
	    }
	    
		if (MainMenuScreen.showLogMusic) Log.i("-", "ESL before musicKeepPlaying="+String.valueOf(MusicManager.musicKeepPlaying)+" musicInit="+String.valueOf(Gravity.musicInit));
	    
	    Typeface font = Typeface.createFromAsset(getAssets(), "fonts/china2.TTF");
	    
	    statisticText = findViewById(R.id.StatistiscText);
		statisticText.setTypeface(font);
		
		score = findViewById(R.id.scoreT);
		score.setTypeface(font);
		// The score is shown as "Score:  N" and every other counter as "X N"; for example, 3 gold
		// medals show as "X 3".
		score.setText("Score:  "+String.valueOf(scoreLong));
		
		medalGold = findViewById(R.id.medalGoldT);
		medalGold.setTypeface(font);
		medalGold.setText("X "+String.valueOf(medalGoldInt));
		
		medalSilver = findViewById(R.id.medalSilverT);
		medalSilver.setTypeface(font);
		medalSilver.setText("X "+String.valueOf(medalSilverInt));
		
		medalBronze = findViewById(R.id.medalBronzeT);
        medalBronze.setTypeface(font);
        medalBronze.setText("X "+String.valueOf(medalBronzeInt));
		
		ninja = findViewById(R.id.ninjaT);
		ninja.setTypeface(font);
		ninja.setText("X "+String.valueOf(ninjaInt));
		
		pandaUse = findViewById(R.id.pandaUseT);
		pandaUse.setTypeface(font);
		pandaUse.setText("X "+String.valueOf(pandaUseInt));
		
		obstacle = findViewById(R.id.obstacleT);
		obstacle.setTypeface(font);
		obstacle.setText("X "+String.valueOf(obstacleInt));
		
		statButtonBack = findViewById(R.id.BackScenario);
		statButtonBack.setOnClickListener(statBackButtonListener); 
		isback = true;
	}
	
	private void resetParameters(){
		medalGoldInt = 0;
		medalSilverInt = 0;	
		medalBronzeInt = 0;	
		ninjaInt = 0;	
		pandaUseInt = 0;
		pandaNotUseInt = 0;
		obstacleInt = 0;
		scoreLong = 0;
	}
	
	/**
	 * Only the first tap on back takes effect, so repeated taps cannot start several screens or
	 * move the index more than once.
	 */
	private boolean isback = true;

	private View.OnClickListener statBackButtonListener = new View.OnClickListener()
	{
        public void onClick(View v) {
        	if(isback){
        		isback = false;
    			Intent i;
    			// With 3 scenarios, index 2 opens the main menu and the index stays 2. Index 0
    			// opens SelectLevels and the index becomes 1.
    			if(SelectScenarios.indexCurrentScenario == SelectScenarios.scenarios.size()-1){ i = new Intent(getBaseContext(), MainMenuScreen.class);}
    			else i = new Intent(getBaseContext(), SelectLevels.class);
    			if(SelectScenarios.indexCurrentScenario < (SelectScenarios.scenarios.size()-1)) SelectScenarios.indexCurrentScenario += 1;
    			SelectScenarios.currentScenario = SelectScenarios.scenarios.get(SelectScenarios.indexCurrentScenario);
    			// The next screen starts from the first level; currentLevelStr holds the one-based
    			// number, so index 0 becomes "1".
    			Level.currentLevelInt = 0;
    			if(MainMenuScreen.showLogNextLevel){
    				Log.i("-", "else \n currentLevelInt="+String.valueOf(Level.currentLevelInt));
    				Log.i("-", "indexCurrentScenario="+String.valueOf(SelectScenarios.indexCurrentScenario));
    			}
    			//выделено в фоновом потоке
    			MainMenuScreen.gmc = new MemoryGarbageCollector();
    			MainMenuScreen.gmc.execute();
    			SelectScenarios.isLoadedScenarioBacks = false; SelectScenarios.indexLoadedScenario = -1;
    			Level.currentLevelStr = String.valueOf(Level.currentLevelInt + 1);
    			finish();
    			startActivity(i);
    			// Set so that the onStop which follows keeps the music instead of releasing it.
    			MusicManager.musicKeepPlaying = true;
        	}
        }
	};
	
	@Override
	public void onResume() {
	    if(!Gravity.musicInit){
	    	try {
				MainMenuScreen.music = MusicFactory.createMusicFromResource(MainMenuScreen.MM,this, R.raw.music);
				// soundOn defaults to true and both volumes default to 1.0f. With sound off, music
				// and effect volumes are both forced to 0.
				MainMenuScreen.soundOn = MainMenuScreen.settings.getBoolean("soundOn", true);
				if(MainMenuScreen.soundOn){
					MainMenuScreen.musicVolume = MainMenuScreen.settings.getFloat("musicVolume", 1.0f);
					MainMenuScreen.music.setVolume(MainMenuScreen.musicVolume);
					
					MainMenuScreen.effectVolume = MainMenuScreen.settings.getFloat("effectVolume", 1.0f);
					SoundSystem.sm.setMasterVolume(MainMenuScreen.effectVolume);
					
				}else{
					MainMenuScreen.musicVolume = 0;
					MainMenuScreen.effectVolume = 0;
					
					MainMenuScreen.music.setVolume(MainMenuScreen.musicVolume);
					SoundSystem.sm.setMasterVolume(MainMenuScreen.effectVolume);
				}
		    	Gravity.musicInit = true;
		    	MainMenuScreen.music.setLooping(true);
		    	MainMenuScreen.music.play();
		    } catch(final Exception e) {
		    	e.getMessage();
		    }
	    }else{
	    	// On a return from another screen, the settings are read again because they may have
	    	// changed. Otherwise the existing music is simply resumed.
	    	if(MusicManager.musicKeepPlaying){
	    		MainMenuScreen.soundOn = MainMenuScreen.settings.getBoolean("soundOn", true);
				if(MainMenuScreen.soundOn){
					Log.i("-", "1 gravity sound on");
					MainMenuScreen.musicVolume = MainMenuScreen.settings.getFloat("musicVolume", 1.0f);
					MainMenuScreen.music.setVolume(MainMenuScreen.musicVolume);
					
					MainMenuScreen.effectVolume = MainMenuScreen.settings.getFloat("effectVolume", 1.0f);
					SoundSystem.sm.setMasterVolume(MainMenuScreen.effectVolume);
					
				}else{
					MainMenuScreen.musicVolume = 0;
					MainMenuScreen.effectVolume = 0;
					
					MainMenuScreen.music.setVolume(MainMenuScreen.musicVolume);
					SoundSystem.sm.setMasterVolume(MainMenuScreen.effectVolume);
				}
	    		MainMenuScreen.music.play();
	    	}
	    	else if(MainMenuScreen.music != null) MainMenuScreen.music.play();
	    }
	    super.onResume();
	}
		
	//выход из приложения , остановка приложения
	@Override
	public void onStop() {
	    // Same rule as in SelectScenarios: a pending screen switch keeps the audio, and any other
	    // stop releases it.
	    if (MusicManager.musicKeepPlaying) {
	        MusicManager.musicKeepPlaying = false;
	    } else {
	    	MainMenuScreen.MM.releaseAll();
	    	Gravity.musicInit = false;
			BatteryManager.cleanup();
	    }
	    super.onStop(); 
	}
	    
	public void onDestroy() {
	   super.onDestroy();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MainMenuScreen.music.pause();
	}
	
}
