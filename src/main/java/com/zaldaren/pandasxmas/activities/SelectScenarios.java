/*
 * Shows the scenario picker and sends the player to the level list or back to the main menu. On
 * first run it deletes the stored scenario files once, and it builds the static scenario list,
 * with each scenario's levels, once per process. A click fades the tapped view out, and
 * StartActivityAfterAnimation opens the next screen only when the fade ends. The static index,
 * current scenario and loaded-backgrounds fields are shared with other screens such as
 * ShowStatistics. MusicManager.musicKeepPlaying is set before leaving so that onStop keeps the
 * music playing across the switch.
 */
package com.zaldaren.pandasxmas.activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldaren.pandasxmas.BatteryManager;
import com.zaldaren.pandasxmas.Gravity;
import com.zaldaren.pandasxmas.MemoryGarbageCollector;
import com.zaldaren.pandasxmas.R;
import com.zaldaren.pandasxmas.Scenario;
import com.zaldaren.pandasxmas.XMLScenarioRW;
import com.zaldaren.pandasxmas.audio.MusicFactory;
import com.zaldaren.pandasxmas.audio.MusicManager;

import java.util.ArrayList;

public class SelectScenarios extends Activity implements View.OnClickListener{
	private TextView scenarioT;
	private ImageView scenario1,paid,free;
	private TextView paidT,freeT;
	private View backScenario;
	private Animation mFadeOutAnimation;
	private View onClicked;
	private Activity activity;
	/**
	 * indexLoadedScenario of -1 means no scenario's backgrounds are marked as loaded.
	 */
	public static int indexCurrentScenario = 0, indexLoadedScenario = -1;
	public static boolean isLoadedScenarioBacks = false;
	public static ArrayList<Scenario> scenarios;
	public static Scenario currentScenario;
	
	@SuppressWarnings("deprecation")
	public void onCreate(Bundle savedInstanceState) {
		if(MainMenuScreen.showLogHEapSize) Log.i("SSc 61", "oncreate start"+String.valueOf(MainMenuScreen.vr.getExternalBytesAllocated()));
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.scenarios);
	    this.activity = this;
	    
	    // The default of 1 makes a fresh install delete the stored files once; storing 2 stops
	    // this from happening again.
	    if(MainMenuScreen.settings.getInt("full", 1) == 1){
	    	XMLScenarioRW.deleteFiles(this);
	    	MainMenuScreen.editor.putInt("full", 2);
	    	MainMenuScreen.editor.commit();
	    }
	    
	    // The list is static, so it survives recreation of this activity and is read only when it
	    // is still null.
	    if(scenarios == null){
	    	scenarios = new ArrayList<Scenario>();
	    	//получаем названия сценариев
	    	XMLScenarioRW.readScenariosReserved(this);
	    	if(scenarios.size() != 0){
	    		for(int i=0; i<scenarios.size(); i++){
	    			// Each scenario gets an empty level list before readScenarioReserved is called
	    			// with it.
	    			scenarios.get(i).level = new ArrayList<>();
	    			XMLScenarioRW.readScenarioReserved(this, scenarios.get(i));
	    		}
	    	}
	    }
	    if(MainMenuScreen.showLogHEapSize) Log.i("SSc 88", ""+String.valueOf(MainMenuScreen.vr.getExternalBytesAllocated()));
	    
	    scenario1 = findViewById(R.id.scenario1);
	    
	    scenarioT = findViewById(R.id.ScenarioText);
	    backScenario = findViewById(R.id.BackScenario);
	    
	    mFadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_out);
	    
		Typeface font = Typeface.createFromAsset(getAssets(), "fonts/china2.TTF");
	    
		if(scenarioT != null) scenarioT.setTypeface(font);
		if(MainMenuScreen.showLogHEapSize) Log.i("SSc 121", "after find"+String.valueOf(MainMenuScreen.vr.getExternalBytesAllocated()));
		
		// Only the first scenario is wired. If it is closed, it gets no listener and keeps the
		// image from the layout. It is clickable only while MainMenuScreen.canPlay is true.
		if(scenarios != null && scenarios.size() != 0){
			if(scenario1 != null && scenarios.get(0).isOpen){
				if(MainMenuScreen.canPlay) scenario1.setOnClickListener(this);
				
				scenario1.setImageResource(R.drawable.select_scenario_christmas);
			}
		}
		if(backScenario != null) backScenario.setOnClickListener(this);
		
		paid = findViewById(R.id.paid);
		if(paid != null) paid.setOnClickListener(paidListener);
		
		paidT = findViewById(R.id.paidText);
		if(paidT != null && font != null) paidT.setTypeface(font);
		
		free = findViewById(R.id.free);
		if(free != null) free.setOnClickListener(freeListener);
		
		freeT = findViewById(R.id.freeText);
		if(freeT != null && font != null) freeT.setTypeface(font);
		
		if(MainMenuScreen.showLogHEapSize) Log.i("SSc 174", ""+String.valueOf(MainMenuScreen.vr.getExternalBytesAllocated()));
	}
	
	
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.scenario1:
			Intent i = new Intent(this, SelectLevels.class);
			// The index must be set before checkIndexScenario compares it with
			// indexLoadedScenario.
			indexCurrentScenario = 0;
			currentScenario = scenarios.get(indexCurrentScenario);
			onClicked = v;
    		// The one shared animation gets a new listener on each click, so the intent from the
    		// latest click is the one started.
    		mFadeOutAnimation.setAnimationListener(new StartActivityAfterAnimation(i));
    		scenario1.startAnimation(mFadeOutAnimation);
    		checkIndexScenario();
			break;
		case R.id.BackScenario:
			i = new Intent(this, MainMenuScreen.class);
    		onClicked = v;
    		mFadeOutAnimation.setAnimationListener(new StartActivityAfterAnimation(i));
    		backScenario.startAnimation(mFadeOutAnimation);
			break;
		default: break;
		}		
	}
	
	
	
	protected class StartActivityAfterAnimation implements Animation.AnimationListener{
	        private Intent mIntent;
	        StartActivityAfterAnimation(Intent intent){
	                mIntent = intent;
	        }
	        public void onAnimationEnd(Animation animation){
	                // The view is hidden before the animation is cleared, so it does not reappear
	                // at full opacity.
	                onClicked.setVisibility(View.INVISIBLE);
	                onClicked.clearAnimation();
	                System.gc();
	                startActivity(mIntent);
	                finish();
	                // onStop runs after this callback returns, so it sees the flag and leaves the
	                // audio unreleased.
	                MusicManager.musicKeepPlaying = true;
	                System.runFinalization();
	        }
	        public void onAnimationRepeat(Animation animation){
	        }
	        public void onAnimationStart(Animation animation){
	        }
	}
	
	/**
	 * Frees backgrounds that were loaded for a different scenario. For example, with backgrounds
	 * loaded for scenario 1 and scenario 0 chosen, the collector runs and the markers reset to
	 * false and -1; when the indices match, nothing happens.
	 */
	private void checkIndexScenario(){
		if((isLoadedScenarioBacks == true) && (indexCurrentScenario != indexLoadedScenario)){
			MainMenuScreen.gmc = new MemoryGarbageCollector();
	    	MainMenuScreen.gmc.execute();
	    	isLoadedScenarioBacks = false; indexLoadedScenario = -1;
		}
	}
	
	@Override
	public void onResume() {  
	    // musicInit is false after onStop has released the audio, so the looping track is created
	    // again from R.raw.music.
	    if(!Gravity.musicInit){
	    	try {
				MainMenuScreen.music = MusicFactory.createMusicFromResource(MainMenuScreen.MM,this, R.raw.music);
		    	Gravity.musicInit = true;
		    	MainMenuScreen.music.setLooping(true);
		    	MainMenuScreen.music.play();
		    } catch(final Exception e) {
		    	// If creation fails, the error is ignored and musicInit stays false, so the next
		    	// onResume tries again.
		    	e.getMessage();
		    }
	    }else{
	    	if(MusicManager.musicKeepPlaying) MainMenuScreen.music.play();
	    	else if(MainMenuScreen.music != null) MainMenuScreen.music.play();
	    }
	    super.onResume();
	}
	
	//выход из приложения , остановка приложения
	@Override
	public void onStop() {  
	    // The flag set just before a screen switch is used up here. Otherwise the app is leaving,
	    // so all audio is released and the battery helper is cleaned up.
	    if (MusicManager.musicKeepPlaying) {
	        MusicManager.musicKeepPlaying = false;
	    } else {
	    	MainMenuScreen.MM.releaseAll();
	    	Gravity.musicInit = false;
			BatteryManager.cleanup();
	    }
	    super.onStop(); 
	}
	    
	/**
	 * Drops view and animation references once the activity is gone.
	 */
	public void onDestroy() {
		super.onDestroy();
		scenario1 = null;
		backScenario = null;
		onClicked = null;
		scenarioT = null;
		mFadeOutAnimation = null;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MainMenuScreen.music.pause();
	}
	
	
	/**
	 * Opens a store page through a market: URI. If no app can handle it, the exception is
	 * swallowed and the tap does nothing.
	 */
	private View.OnClickListener paidListener = new View.OnClickListener() {
        public void onClick(View v) {        
            final Uri uriMarket = Uri.parse("market://details?id=com.zaldaren.pvn");
            final Intent intentMarket = new Intent(Intent.ACTION_VIEW).setData(uriMarket);
            try {
               activity.startActivity(intentMarket);
            } catch (final ActivityNotFoundException anfe) {
            }
        }
    };
    
    /**
     * Same as paidListener but for a different store page.
     */
    private View.OnClickListener freeListener = new View.OnClickListener() {
        public void onClick(View v) {        
            final Uri uriMarket = Uri.parse("market://details?id=com.zaldaren.gravity");
            final Intent intentMarket = new Intent(Intent.ACTION_VIEW).setData(uriMarket);
            try {
               activity.startActivity(intentMarket);
            } catch (final ActivityNotFoundException anfe) {
            }
        }
    };
}
