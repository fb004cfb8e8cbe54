/*
 * Shows the level-choice screen for the scenario picked in SelectScenarios. onCreate replaces the
 * shared ad banner, sets the font on 25 level labels, and lights one lantern per entry of
 * SelectScenarios.currentScenario.level; only open levels get a click listener on their label. A
 * tap on an open label records the level in Level's static fields and fades the label, and
 * StartActivityAfterAnimation opens LoadingScreen when the fade ends. The back button returns to
 * SelectScenarios. Music state lives in static fields of MainMenuScreen, MusicManager and Gravity:
 * onResume creates or resumes the player, and onStop releases it unless
 * MusicManager.musicKeepPlaying was set before the stop.
 */
package com.zaldaren.pandasxmas.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldaren.dhandler.AdHandlerLayout;
import com.zaldaren.pandasxmas.AdBanner;
import com.zaldaren.pandasxmas.BatteryManager;
import com.zaldaren.pandasxmas.Gravity;
import com.zaldaren.pandasxmas.GravityView;
import com.zaldaren.pandasxmas.Level;
import com.zaldaren.pandasxmas.LevelCompleteStat;
import com.zaldaren.pandasxmas.R;
import com.zaldaren.pandasxmas.SoundSystem;
import com.zaldaren.pandasxmas.audio.MusicFactory;
import com.zaldaren.pandasxmas.audio.MusicManager;

/**
 * Each label is matched to a level by list position, through getTextView, and clicks are handled
 * by onClick in this same instance.
 */
public class SelectLevels extends Activity implements View.OnClickListener {
	private Context mContext;
	private Bitmap bmpBg;
	
	private ImageView scenarioPikto;
    private ImageView backButton;
	private ImageView scenarioBg;
	
	/**
	 * Labels for levels 1 to 25; getTextView maps zero-based positions 0 to 24 onto level1 to
	 * level25, so position 6 gives level7.
	 */
	TextView level1 = null;
	TextView level2 = null;
	TextView level3 = null;
	TextView level4 = null;
	TextView level5 = null;
	TextView level6 = null;
	TextView level7 = null;
	TextView level8 = null;
	TextView level9 = null;
	
	TextView level10 = null;
	TextView level11 = null;
	TextView level12 = null; 
	TextView level13 = null;
	TextView level14 = null; 
	TextView level15 = null;
	TextView level16 = null;
	TextView level17 = null;
	TextView level18 = null;
	
	TextView level19 = null;
	TextView level20 = null; 
	TextView level21 = null;
	TextView level22 = null; 
	TextView level23 = null;
	
	TextView level24 = null; 
	TextView level25 = null;
	
	
	/**
	 * The label whose fade is running; onClick sets it and
	 * StartActivityAfterAnimation.onAnimationEnd reads it, so it must be assigned before the
	 * animation starts.
	 */
	private View onClicked;


	/**
	 * One animation instance shared by every label; each click replaces its listener, so only the
	 * most recent click's intent is started.
	 */
	private Animation mFadeOutAnimation;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.levels);
        
        
        
        // Only one banner handler is kept in the static AdBanner.adLayout: an existing one is
        // stopped and dropped before a new one is made for this screen.
        if(AdBanner.adLayout != null){
        	AdBanner.adLayout.killAdHandler();
        	AdBanner.adLayout = null;
        }
        RelativeLayout layout = findViewById(R.id.Ad);
    	
        int screenW = GravityView.mWidth;
    	
    	
    	RelativeLayout.LayoutParams adLayoutParams = new RelativeLayout.LayoutParams(320, 52);
    	
    	AdBanner.adLayout = new AdHandlerLayout(this, "YOUR_AD_APP_ID", 320, 50, 
				"00000000", "000000", R.drawable.default_banner);
	    // The new banner is added to the layout's Ad container with a 320 by 52 layout size, while
	    // the handler itself is given 320 by 50.
	    layout.addView(AdBanner.adLayout, adLayoutParams);
        
        
        // Heap figures are logged only when MainMenuScreen's log switch for level loading is on.
        if(MainMenuScreen.showLogLoadLevel){
			Log.i("-","minimum heap size="+String.valueOf(MainMenuScreen.vr.getMinimumHeapSize()));
			Log.i("-",""+String.valueOf(MainMenuScreen.vr.getExternalBytesAllocated()));
		}
        
        if(MainMenuScreen.showLogActivity){
        	Log.i("-","onCreate SelectLevels");
        }
        
        // The typeface is loaded once from the app's assets and shared by all 25 labels.
        Typeface font = Typeface.createFromAsset(getAssets(),"fonts/china2.TTF"); 

        
        
        
        level1 = findViewById(R.id.level1T);
        level1.setTypeface(font);
        
        level2 = findViewById(R.id.level2T);
        level2.setTypeface(font);
        
        level3 = findViewById(R.id.level3T);
        level3.setTypeface(font);
        
        level4 = findViewById(R.id.level4T);
        level4.setTypeface(font);
        
        level5 = findViewById(R.id.level5T);
        level5.setTypeface(font);

        level6 = findViewById(R.id.level6T);
        level6.setTypeface(font);
        
        level7 = findViewById(R.id.level7T);
        level7.setTypeface(font);
        
        level8 = findViewById(R.id.level8T);
        level8.setTypeface(font);
        
        level9 = findViewById(R.id.level9T);
        level9.setTypeface(font);
        
        
        level10 = findViewById(R.id.level10T);
        level10.setTypeface(font);
        
        level11 = findViewById(R.id.level11T);
        level11.setTypeface(font);
        
        level12 = findViewById(R.id.level12T);
        level12.setTypeface(font);
        
        level13 = findViewById(R.id.level13T);
        level13.setTypeface(font);
        
        
        level14 = findViewById(R.id.level14T);
        level14.setTypeface(font);
        
        level15 = findViewById(R.id.level15T);
        level15.setTypeface(font);
        
        level16 = findViewById(R.id.level16T);
        level16.setTypeface(font);
        
        level17 = findViewById(R.id.level17T);
        level17.setTypeface(font);
        
        
        level18 = findViewById(R.id.level18T);
        level18.setTypeface(font);
        

        level19 = findViewById(R.id.level19T);
        level19.setTypeface(font);
        
        level20 = findViewById(R.id.level20T);
        level20.setTypeface(font);
        
        level21 = findViewById(R.id.level21T);
        level21.setTypeface(font);
        
        level22 = findViewById(R.id.level22T);
        level22.setTypeface(font);
        

        level23 = findViewById(R.id.level23T);
        level23.setTypeface(font);
        
        level24 = findViewById(R.id.level24T);
        level24.setTypeface(font);
        
        level25 = findViewById(R.id.level25T);
        level25.setTypeface(font);
        
        
        
        // The back button is the only control wired here that does not depend on level state.
        backButton = findViewById(R.id.BackSelectLevels);
        backButton.setOnClickListener(this);


        scenarioPikto = findViewById(R.id.ScenarioPikto);
        // getScenarioPikto returns 0 for any scenario index other than 0, so only the first
        // scenario gets a picture here.
        scenarioPikto.setImageResource(getScenarioPikto());

       
        // Loaded once here and reused for every label tap in onClick.
        mFadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_out);
        
        
        // Light up the lanterns of open levels and make their labels clickable
        if(SelectScenarios.currentScenario != null){
	        // With no scenario or no level list, the loop is skipped and no label gets a listener,
	        // so only the back button responds.
	        if(SelectScenarios.currentScenario.level != null){
	        	// Position i in the scenario's list decides both the lantern, found through the
	        	// entry's idButton, and the label, taken from getTextView(i); a list longer than
	        	// 25 entries gives a null label at position 25.
	        	for(int i=0; i<SelectScenarios.currentScenario.level.size(); i++){
	        		LevelCompleteStat levelC = SelectScenarios.currentScenario.level.get(i);
	        		ImageView level = findViewById(levelC.idButton);
	        		
	        		if(level != null){
	        			if(levelC != null){
	        				// Closed levels keep the lantern image and text colour from the layout
	        				// and get no listener, so taps on their labels never reach onClick.
	        				if(levelC.isOpen){
	        					if(levelC.isComplete){
	        						// A completed level's medal string picks the lantern: "gold",
	        						// "silver", "bronze" or "no"; any other string leaves the
	        						// layout's image in place.
	        						if(levelC.medal.equals("gold")){
	        							level.setImageResource(R.drawable.lantern_on_gold);
	        						}else
	        							if(levelC.medal.equals("silver")){
	        								level.setImageResource(R.drawable.lantern_on_silver);
	        							} else 
	        								if(levelC.medal.equals("bronze")){
	        									level.setImageResource(R.drawable.lantern_on_bronz);
	        								} else if(levelC.medal.equals("no")) {
	        									level.setImageResource(R.drawable.lantern_on);
	        								}
	        					} else {
	        						// Open but not completed levels get the plain lit lantern, the
	        						// same image as medal "no".
	        						level.setImageResource(R.drawable.lantern_on);
	        					}
	        					
	        					
	        					// The label and the lantern share position i; for example the
	        					// fourth open entry, i = 3, enables level4.
	        					TextView tv = getTextView(i);
		        				tv.setOnClickListener(this);
		        				tv.setTextColor(getResources().getColor(R.color.Red));
	        				}
	        			}
	        		}
	        	}
	        }
        }

        // Logs the heap again once the screen is built, under the same switch as the first log.
        if(MainMenuScreen.showLogLoadLevel){
			Log.i("-","bafore init resource sl");
			Log.i("-","minimum heap size="+String.valueOf(MainMenuScreen.vr.getMinimumHeapSize()));
			Log.i("-",""+String.valueOf(MainMenuScreen.vr.getExternalBytesAllocated()));
		}
    }
        
	/**
	 * Picks the header picture from SelectScenarios.indexCurrentScenario; index 0 gives the
	 * Christmas picture and every other index gives 0.
	 */
	public int getScenarioPikto(){
		int idPikto = 0;
		
		if(SelectScenarios.indexCurrentScenario == 0) idPikto = R.drawable.select_level_christmas_pikto; 
		
		return idPikto;
	}
	
	/**
	 * Returns the label for a zero-based list position; any position outside 0 to 24, negative
	 * ones included, falls through every branch and gives null.
	 */
	private TextView getTextView(int i){
		TextView tv = null;
		
		if(i == 0) tv = level1;
		else if(i == 1) tv = level2;
			else if(i == 2) tv = level3;
			
				else if(i == 3) tv = level4;
				else if(i == 4) tv = level5;
				else if(i == 5) tv = level6;
				
					else if(i == 6) tv = level7;
					else if(i == 7) tv = level8;
					else if(i == 8) tv = level9;
				
						else if(i == 9) tv = level10;
						else if(i == 10) tv = level11;
						else if(i == 11) tv = level12;
				
							else if(i == 12) tv = level13;
							else if(i == 13) tv = level14;
							else if(i == 14) tv = level15;	
						
						else if(i == 15) tv = level16;
						else if(i == 16) tv = level17;
						else if(i == 17) tv = level18;
							
								else if(i == 18) tv = level19;
								else if(i == 19) tv = level20;
								else if(i == 20) tv = level21;
											
								else if(i == 21) tv = level22;
								else if(i == 22) tv = level23;
								else if(i == 23) tv = level24;
											else if(i == 24) tv = level25;
		
	return tv;
	}
	
	
	
	// Starts the given activity once the fade-out of the clicked view has finished
	protected class StartActivityAfterAnimation implements Animation.AnimationListener
    {
            private
            Intent mIntent;

            StartActivityAfterAnimation(Intent intent)
            {
                    mIntent = intent;
            }

            /**
             * Runs when the shared fade ends: it hides the clicked label, removes its animation,
             * then starts the stored intent and closes this screen.
             */
            public void onAnimationEnd(Animation animation)
            {
            	// Relies on onClick having set onClicked to the tapped label before the animation
            	// started.
            	onClicked.setVisibility(View.INVISIBLE);
            	onClicked.clearAnimation();
                    
                    System.gc();
                    startActivity(mIntent);
                    // Finishing this screen after the start call means it stops and its onStop
                    // runs, which releases the music unless the keep flag is set.
                    finish();
                    System.runFinalization();
                    
            }

            public void onAnimationRepeat(Animation animation)
            {
            		
            }

            public void onAnimationStart(Animation animation)
            {
            	
            }
    }

        
        
    /**
     * Each open-level case repeats the same steps: build an intent for LoadingScreen, remember the
     * tapped view, attach a new listener that carries the intent, start the fade, and store the
     * choice in Level.currentLevelInt (zero-based) and Level.currentLevelStr (one-based text).
     */
    public void onClick(View v) {
    	Intent i;
    	
    	switch (v.getId()) {
    		case R.id.level1T:
    	        i = new Intent(this, LoadingScreen.class);
    	        
    	        // Must come before the fade so that onAnimationEnd hides the right view.
    	        onClicked = v;
    	        // The listener is attached before startAnimation, so the end event already finds
    	        // the intent for this click.
    	        mFadeOutAnimation.setAnimationListener(new StartActivityAfterAnimation(i));
    	        level1.startAnimation(mFadeOutAnimation);
    	        // The fade ends on a later frame, so both Level values are set before
    	        // LoadingScreen starts; level 1 is stored as 0 and "1", and level 25 below as 24
    	        // and "25".
    	        Level.currentLevelInt = 0;
    	        Level.currentLevelStr = "1";
    	        break;                
    	                
    		case R.id.level2T:
    	        i = new Intent(this, LoadingScreen.class);
    	        
    	        onClicked = v;
    	        mFadeOutAnimation.setAnimationListener(new StartActivityAfterAnimation(i));
    	        level2.startAnimation(mFadeOutAnimation);
    	        Level.currentLevelInt = 1;
    	        Level.currentLevelStr = "2";
    	        break;
    	        
    		case R.id.level3T:
    	        i = new Intent(this, LoadingScreen.class);
    	        
    	        onClicked = v;
    	        mFadeOutAnimation.setAnimationListener(new StartActivityAfterAnimation(i));
    	        level3.startAnimation(mFadeOutAnimation);
    	        Level.currentLevelInt = 2;
    	        Level.currentLevelStr = "3";
    	        break;
    	        
    		case R.id.level4T:
    	        i = new Intent(this, LoadingScreen.class);
    	        
    	        onClicked = v;
    	        mFadeOutAnimation.setAnimationListener(new StartActivityAfterAnimation(i));
    	        level4.startAnimation(mFadeOutAnimation);
    	        Level.currentLevelInt = 3;
    	        Level.currentLevelStr = "4";
    	        break;
    	        
    		case R.id.level5T:
    	        i = new Intent(this, LoadingScreen.class);
    	        
    	        onClicked = v;
    	        mFadeOutAnimation.setAnimationListener(new StartActivityAfterAnimation(i));
    	        level5.startAnimation(mFadeOutAnimation);
    	        Level.currentLevelInt = 4;
    	        Level.currentLevelStr = "5";
    	        break;
    	        
    		case R.id.level6T:
    	        i = new Intent(this, LoadingScreen.class);
    	        
    	        onClicked = v;
    	        mFadeOutAnimation.setAnimationListener(new StartActivityAfterAnimation(i));
    	        level6.startAnimation(mFadeOutAnimation);
    	        Level.currentLevelInt = 5;
    	        Level.currentLevelStr = "6";
    	        break;
    	        
    		case R.id.level7T:
    	        i = new Intent(this, LoadingScreen.class);
    	        
    	        onClicked = v;
    	        mFadeOutAnimation.setAnimationListener(new StartActivityAfterAnimation(i));
    	        level7.startAnimation(mFadeOutAnimation);
    	        Level.currentLevelInt = 6;
    	        Level.currentLevelStr = "7";
    	        break;
    	        
    		case R.id.level8T:
    	        i = new Intent(this, LoadingScreen.class);
    	        
    	        onClicked = v;
    	        mFadeOutAnimation.setAnimationListener(new StartActivityAfterAnimation(i));
    	        level8.startAnimation(mFadeOutAnimation);
    	        Level.currentLevelInt = 7;
    	        Level.currentLevelStr = "8";
    	        break;
    	        
    		case R.id.level9T:
    	        i = new Intent(this, LoadingScreen.class);
    	        
    	        onClicked = v;
    	        mFadeOutAnimation.setAnimationListener(new StartActivityAfterAnimation(i));
    	        level9.startAnimation(mFadeOutAnimation);
    	        Level.currentLevelInt = 8;
    	        Level.currentLevelStr = "9";
    	        break;                
    	                
    		case R.id.level10T:
    	        i = new Intent(this, LoadingScreen.class);
    	        
    	        onClicked = v;
    	        mFadeOutAnimation.setAnimationListener(new StartActivityAfterAnimation(i));
    	        level10.startAnimation(mFadeOutAnimation);
    	        Level.currentLevelInt = 9;
    	        Level.currentLevelStr = "10";
    	        break;
    	        
    		case R.id.level11T:
    	        i = new Intent(this, LoadingScreen.class);
    	        
    	        onClicked = v;
    	        mFadeOutAnimation.setAnimationListener(new StartActivityAfterAnimation(i));
    	        level11.startAnimation(mFadeOutAnimation);
    	        Level.currentLevelInt = 10;
    	        Level.currentLevelStr = "11";
    	        break;
    	        
    		case R.id.level12T:
    	        i = new Intent(this, LoadingScreen.class);
    	        
    	        onClicked = v;
    	        mFadeOutAnimation.setAnimationListener(new StartActivityAfterAnimation(i));
    	        level12.startAnimation(mFadeOutAnimation);
    	        Level.currentLevelInt = 11;
    	        Level.currentLevelStr = "12";
    	        break;
    	        
    		case R.id.level13T:
    	        i = new Intent(this, LoadingScreen.class);
    	        
    	        onClicked = v;
    	        mFadeOutAnimation.setAnimationListener(new StartActivityAfterAnimation(i));
    	        level13.startAnimation(mFadeOutAnimation);
    	        Level.currentLevelInt = 12;
    	        Level.currentLevelStr = "13";
    	        break;
    	        
    		case R.id.level14T:
    	        i = new Intent(this, LoadingScreen.class);
    	        
    	        onClicked = v;
    	        mFadeOutAnimation.setAnimationListener(new StartActivityAfterAnimation(i));
    	        level14.startAnimation(mFadeOutAnimation);
    	        Level.currentLevelInt = 13;
    	        Level.currentLevelStr = "14";
    	        break;
    	        
    		case R.id.level15T:
    	        i = new Intent(this, LoadingScreen.class);
    	        
    	        onClicked = v;
    	        mFadeOutAnimation.setAnimationListener(new StartActivityAfterAnimation(i));
    	        level15.startAnimation(mFadeOutAnimation);
    	        Level.currentLevelInt = 14;
    	        Level.currentLevelStr = "15";
    	        break;
    	        
    		case R.id.level16T:
    	        i = new Intent(this, LoadingScreen.class);
    	        
    	        onClicked = v;
    	        mFadeOutAnimation.setAnimationListener(new StartActivityAfterAnimation(i));
    	        level16.startAnimation(mFadeOutAnimation);
    	        Level.currentLevelInt = 15;
    	        Level.currentLevelStr = "16";
    	        break;
    	        
    		case R.id.level17T:
    	        i = new Intent(this, LoadingScreen.class);
    	        
    	        onClicked = v;
    	        mFadeOutAnimation.setAnimationListener(new StartActivityAfterAnimation(i));
    	        level17.startAnimation(mFadeOutAnimation);
    	        Level.currentLevelInt = 16;
    	        Level.currentLevelStr = "17";
    	        break;
    	        
    		case R.id.level18T:
    	        i = new Intent(this, LoadingScreen.class);
    	        
    	        onClicked = v;
    	        mFadeOutAnimation.setAnimationListener(new StartActivityAfterAnimation(i));
    	        level18.startAnimation(mFadeOutAnimation);
    	        Level.currentLevelInt = 17;
    	        Level.currentLevelStr = "18";
    	        break;
    	        
    		case R.id.level19T:
    	        i = new Intent(this, LoadingScreen.class);
    	        
    	        onClicked = v;
    	        mFadeOutAnimation.setAnimationListener(new StartActivityAfterAnimation(i));
    	        level19.startAnimation(mFadeOutAnimation);
    	        Level.currentLevelInt = 18;
    	        Level.currentLevelStr = "19";
    	        break;
    	        
    		case R.id.level20T:
    	        i = new Intent(this, LoadingScreen.class);
    	        
    	        onClicked = v;
    	        mFadeOutAnimation.setAnimationListener(new StartActivityAfterAnimation(i));
    	        level20.startAnimation(mFadeOutAnimation);
    	        Level.currentLevelInt = 19;
    	        Level.currentLevelStr = "20";
    	        break;
    	        
    		case R.id.level21T:
    	        i = new Intent(this, LoadingScreen.class);
    	        
    	        onClicked = v;
    	        mFadeOutAnimation.setAnimationListener(new StartActivityAfterAnimation(i));
    	        level21.startAnimation(mFadeOutAnimation);
    	        Level.currentLevelInt = 20;
    	        Level.currentLevelStr = "21";
    	        break;                
    	                
    		case R.id.level22T:
    	        i = new Intent(this, LoadingScreen.class);
    	        
    	        onClicked = v;
    	        mFadeOutAnimation.setAnimationListener(new StartActivityAfterAnimation(i));
    	        level22.startAnimation(mFadeOutAnimation);
    	        Level.currentLevelInt = 21;
    	        Level.currentLevelStr = "22";
    	        break;
    	        
    		case R.id.level23T:
    	        i = new Intent(this, LoadingScreen.class);
    	        
    	        onClicked = v;
    	        mFadeOutAnimation.setAnimationListener(new StartActivityAfterAnimation(i));
    	        level23.startAnimation(mFadeOutAnimation);
    	        Level.currentLevelInt = 22;
    	        Level.currentLevelStr = "23";
    	        break;
    	        
    		case R.id.level24T:
    	        i = new Intent(this, LoadingScreen.class);
    	        
    	        onClicked = v;
    	        mFadeOutAnimation.setAnimationListener(new StartActivityAfterAnimation(i));
    	        level24.startAnimation(mFadeOutAnimation);
    	        Level.currentLevelInt = 23;
    	        Level.currentLevelStr = "24";
    	        break;
    	        
    		case R.id.level25T:
    	        i = new Intent(this, LoadingScreen.class);
    	        
    	        onClicked = v;
    	        mFadeOutAnimation.setAnimationListener(new StartActivityAfterAnimation(i));
    	        level25.startAnimation(mFadeOutAnimation);
    	        Level.currentLevelInt = 24;
    	        Level.currentLevelStr = "25";
    	        break;
    	        
  
    	        
    		// Back to scenario selection; unlike the level cases, this path sets
    		// MusicManager.musicKeepPlaying so this screen's onStop keeps the music instead of
    		// releasing it.
    		case R.id.BackSelectLevels:
	            i = new Intent(this, SelectScenarios.class);
	            // Set before finish, so the flag is already true when onStop checks it.
	            MusicManager.musicKeepPlaying = true;
	            finish();
	            startActivity(i);
	            // Set again after startActivity, so the flag is still true when this screen's
	            // onStop runs.
	            MusicManager.musicKeepPlaying = true;
	            break;	
	        
    	}
    }
        
    
    /**
     * Pauses the shared player; onResume plays it again. A switch to another screen sets the keep
     * flag itself, so the onStop of a user who leaves the app releases the music.
     */
    @Override
	public void onPause(){
	   	 super.onPause();
	   	 
	   	 MainMenuScreen.music.pause();
	   	 
	}
    
    @Override
	public void onResume(){
    	
		if(MainMenuScreen.showLogActivity){
			Log.i("-","onResume SelectLevels");
		}
		
		if(MainMenuScreen.showLogMusic){
			Log.i("-","before musicKeepPlaying="+String.valueOf(MusicManager.musicKeepPlaying)+"\n musicInit="+String.valueOf(Gravity.musicInit));
		}
		
      
      		// musicInit is false on first use and again after onStop has released the music, so a
      		// new player is made here each time.
      		if(!Gravity.musicInit){
      			try
      			{
      			// The player is created through MainMenuScreen.MM, the same manager that onStop
      			// releases with releaseAll.
      			MainMenuScreen.music = MusicFactory.createMusicFromResource(MainMenuScreen.MM, this, R.raw.music);

      			
      			// With soundOn true, the stored music and effect volumes are used, each 1.0 if
      			// unset; with soundOn false both become 0, so the music still plays but silent.
      			MainMenuScreen.soundOn = MainMenuScreen.settings.getBoolean("soundOn", true);
    		    		
      			if(MainMenuScreen.soundOn){
      				MainMenuScreen.musicVolume = MainMenuScreen.settings.getFloat("musicVolume", 1.0f);
      				MainMenuScreen.music.setVolume(MainMenuScreen.musicVolume);
      				MainMenuScreen.effectVolume = MainMenuScreen.settings.getFloat("effectVolume", 1.0f);
 			       	SoundSystem.sm.setMasterVolume(MainMenuScreen.effectVolume);
      			} else {
      				MainMenuScreen.musicVolume = 0;
      				MainMenuScreen.effectVolume = 0;
      				MainMenuScreen.music.setVolume(MainMenuScreen.musicVolume);
      				SoundSystem.sm.setMasterVolume(MainMenuScreen.effectVolume);
      				
      			}

      			// Set only after the player was created and volumes applied; if creation throws,
      			// the flag stays false and the next onResume tries again.
      			Gravity.musicInit = true;
      				
      			// Looping keeps the music running across this screen without a restart.
      			MainMenuScreen.music.setLooping(true);
         
      			MainMenuScreen.music.play();
      			}catch (Exception e){
      				e.getMessage();
      			}
      		}else{
      			// Reached when the player already exists; volume settings are read again only
      			// while the keep flag is set, for example when coming back from SelectScenarios.
      			if(MusicManager.musicKeepPlaying){
      			       	MainMenuScreen.soundOn = MainMenuScreen.settings.getBoolean("soundOn", true);
      					if(MainMenuScreen.soundOn){
      						MainMenuScreen.musicVolume = MainMenuScreen.settings.getFloat("musicVolume", 1.0f);
      						MainMenuScreen.music.setVolume(MainMenuScreen.musicVolume);
      						MainMenuScreen.effectVolume = MainMenuScreen.settings.getFloat("effectVolume", 1.0f);
      						SoundSystem.sm.setMasterVolume(MainMenuScreen.effectVolume);
      			} else {
      				MainMenuScreen.musicVolume = 0;
      				MainMenuScreen.effectVolume = 0;
      				MainMenuScreen.music.setVolume(MainMenuScreen.musicVolume);
      				SoundSystem.sm.setMasterVolume(MainMenuScreen.effectVolume);
      				
      			}
      					
      			MainMenuScreen.music.play();
      			}
      		}
      		
      		// Covers the case where the music exists but the keep flag is false, such as a return
      		// after onPause paused it, so playback always resumes here.
      		if(MainMenuScreen.music != null){
      			MainMenuScreen.music.play();
      		}
      		
      		super.onResume();
      		
      		// Logs the flags after they may have changed, for comparison with the log before.
      		if(MainMenuScreen.showLogMusic){
				Log.i("-","after musicKeepPlaying="+String.valueOf(MusicManager.musicKeepPlaying)+"\n musicInit="+String.valueOf(Gravity.musicInit));
			}
	}
    
	@Override
	public void onStop(){
		if(MainMenuScreen.showLogActivity){
			Log.i("-","onStop SelectLEvels");
		}
		
		if(MainMenuScreen.showLogMusic){
			Log.i("-","before musicKeepPlaying="+String.valueOf(MusicManager.musicKeepPlaying)+"\n musicInit="+String.valueOf(Gravity.musicInit));
		}
		// Release the music unless another screen of the app takes over playback
		if(MusicManager.musicKeepPlaying){
			// The flag is reset so that the next stop without a fresh request releases the music.
			MusicManager.musicKeepPlaying = false;
		} else{
			MainMenuScreen.MM.releaseAll();
			
			// Cleared so that the next onResume of any screen that checks it creates the player
			// again.
			Gravity.musicInit = false;
			
			// Battery cleanup runs only on the release path, together with the music release.
			BatteryManager.cleanup();
		}
		
		super.onStop();
			
		if(MainMenuScreen.showLogMusic){
			Log.i("-","after musicKeepPlaying="+String.valueOf(MusicManager.musicKeepPlaying)+"\n musicInit="+String.valueOf(Gravity.musicInit));
		}
			
		
	}
	

    
    @Override
	public void onDestroy(){
    	super.onDestroy();
    	
    	if(MainMenuScreen.showLogHEapSize){
			Log.i("SL 838",""+String.valueOf(MainMenuScreen.vr.getExternalBytesAllocated()));
		}
    	
    	level1 = null;
    	level2 = null;
    	level3 = null;
    	level4 = null;
    	level5 = null;
    	level6 = null;
    	level7 = null;
    	level8 = null;
    	level9 = null;
    	level10 = null;
    	level11 = null;
    	level12 = null;
    	level13 = null;
    	level14 = null;
    	level15 = null;
    	level16 = null;
    	level17 = null;
    	level18 = null;
    	level19 = null;
    	level20 = null;
    	level21 = null;
    	level22 = null;
    	level23 = null;
    	level24 = null;
    	level25 = null;

    	
        backButton = null;
        scenarioPikto = null;
        onClicked = null;
        mFadeOutAnimation = null;
        
       // The bitmap is recycled only when one has been set, so a null field is skipped.
       if(bmpBg != null) bmpBg.recycle();
    }
}
