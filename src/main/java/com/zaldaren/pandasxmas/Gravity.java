/*
 * Hosts the game view as the Android activity and ties its lifecycle to the game thread, music and
 * sound effects. onCreate stores itself in the static activity field, builds a pool of 30 reusable
 * input objects and opens the preferences. onPause and onStop kill the game thread, while onResume
 * creates or restarts music from the preferences, unpauses the thread and restarts the surface
 * unless the resume directly follows creation. Touch events are copied into pooled input objects
 * and fed to the game thread, and the back key toggles between the game and pause menus.
 */
package com.zaldaren.pandasxmas;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.zaldaren.pandasxmas.activities.MainMenuScreen;
import com.zaldaren.pandasxmas.activities.SelectScenarios;
import com.zaldaren.pandasxmas.audio.MusicFactory;
import com.zaldaren.pandasxmas.audio.MusicManager;

import java.util.concurrent.ArrayBlockingQueue;

public class Gravity extends Activity implements View.OnClickListener {
    /**
     * Caps how many input objects can be in flight; once all are taken, onTouchEvent blocks until
     * one is back in the queue.
     */
    public static final int INPUT_QUEUE_SIZE = 30;
    private GravityView mGravityView;
    public static int defaultWidth = 480;
    public static int defaultHeight = 320;
    private ArrayBlockingQueue<InputObject> inputObjectPool;

 /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
        if(MainMenuScreen.showLogActivity)
	        Log.i("Gravity 85", "onCreate Gravity");
        
        onLowMemory();
        
        // Makes this activity reachable by other code through a static field.
        Gravity.activity = this;
        
        mGravityView = findViewById(R.id.gravity);
        
        createInputObjectPool();

        if(MainMenuScreen.showLogLoadLevel){Log.i("Gravity 99", "gravity");Log.i("-", "" + String.valueOf(MainMenuScreen.vr.getExternalBytesAllocated()));}
        
        // MainMenuScreen's settings and editor are replaced here, so onResume reads the sound and
        // volume preferences from this file.
        MainMenuScreen.settings = getSharedPreferences("PvsNPrefsFile", MODE_PRIVATE);
        MainMenuScreen.editor = MainMenuScreen.settings.edit();
        
        
        
        // Tells the first onResume after creation to skip surfaceRun; onResume clears it again.
        Gravity.onCreate = true;
    }
    
    public static boolean onCreate = false;
    public static boolean onPause = false;
    public static boolean onResume = false;
    /**
     * If the game UI is showing and Menu.isreset is false, switches to the pause UI so the player
     * comes back to the pause menu; then kills the game thread and pauses music.
     */
    @Override
    //  Implementation of onPause
    public void onPause() {

        super.onPause();
        
        Gravity.onPause = true;
        Gravity.onResume = false;
		
		if(Menu.isreset == false && Menu.isDrawGameUI == true){
			Menu.resetButtonsOnGameUI();
			Menu.isDrawGameUI = false;
			Menu.isDrawPauseUI = true;
			Menu.onUItouched = true;
		}
        if(MainMenuScreen.showLogActivity)
        Log.i("Gravity 196", "onPause Gravity");
        
        
        if(MainMenuScreen.showLogMusic)Log.i("Gravity 198", "before musicKeepPlaying="+String.valueOf(MusicManager.musicKeepPlaying)+" musicInit="+String.valueOf(musicInit));
        mGravityView.killGameThread();
        MainMenuScreen.music.pause();
        if(MainMenuScreen.showLogMusic)Log.i("Gravity 213", "after musicKeepPlaying="+String.valueOf(MusicManager.musicKeepPlaying)+" musicInit="+String.valueOf(musicInit));
    }
    public static Gravity activity; 
    /**
     * Stays true across resumes until onStop releases the music, which makes onResume create it
     * again.
     */
    public static boolean musicInit = false;

	@Override
    public void onResume() {
        super.onResume();
        
        Gravity.onPause = false;
        Gravity.onResume = true;
        if(MainMenuScreen.showLogActivity)
        Log.i("Gravity 225", "Gravity onResume()");
        if(MainMenuScreen.showLogMusic)Log.i("Gravity 227", "before musicKeepPlaying="+String.valueOf(MusicManager.musicKeepPlaying)+" musicInit="+String.valueOf(musicInit));
        
        // Music is created only while musicInit is false; scenario 0 gets its own track and every
        // other index the default one. An exception anywhere in this block is caught and leaves
        // musicInit false, so the next resume tries again.
        if(!musicInit){
			try {
				switch (SelectScenarios.indexCurrentScenario) {
	            case 0:
	                MainMenuScreen.music = MusicFactory.createMusicFromResource(MainMenuScreen.MM, this, R.raw.music_scenario1);
	                break;
	            default:
	                MainMenuScreen.music = MusicFactory.createMusicFromResource(MainMenuScreen.MM, this, R.raw.music);
	                break;
				}
        		MainMenuScreen.soundOn = MainMenuScreen.settings.getBoolean("soundOn", true);
		        // With sound off both volumes are forced to 0 instead of being read, so the stored
		        // preference values stay untouched.
		        if(MainMenuScreen.soundOn){
			        MainMenuScreen.musicVolume = MainMenuScreen.settings.getFloat("musicVolume", 1f);
					MainMenuScreen.music.setVolume(MainMenuScreen.musicVolume);
			        MainMenuScreen.effectVolume = MainMenuScreen.settings.getFloat("effectVolume", 1f);
					SoundSystem.sm.setMasterVolume(MainMenuScreen.effectVolume);
		        }else{
		        	MainMenuScreen.musicVolume = 0;
		        	MainMenuScreen.effectVolume = 0f;
		        	MainMenuScreen.music.setVolume(MainMenuScreen.musicVolume);
		        	SoundSystem.sm.setMasterVolume(MainMenuScreen.effectVolume);
		        }
	        	Gravity.musicInit = true; 
	        	MainMenuScreen.music.setLooping(true);
	        	MainMenuScreen.music.play(); 
			} catch ( Exception e ) {
				e.getMessage();
			}
        }else if(MusicManager.musicKeepPlaying){
        	MainMenuScreen.soundOn = MainMenuScreen.settings.getBoolean("soundOn", true);
	        if(MainMenuScreen.soundOn){
		        MainMenuScreen.musicVolume = MainMenuScreen.settings.getFloat("musicVolume", 1f);
				MainMenuScreen.music.setVolume(MainMenuScreen.musicVolume);
		        MainMenuScreen.effectVolume = MainMenuScreen.settings.getFloat("effectVolume", 1f);
				SoundSystem.sm.setMasterVolume(MainMenuScreen.effectVolume);
	        }else{
	        	MainMenuScreen.musicVolume = 0;
	        	MainMenuScreen.effectVolume = 0f;
	        	MainMenuScreen.music.setVolume(MainMenuScreen.musicVolume);
	        	SoundSystem.sm.setMasterVolume(MainMenuScreen.effectVolume);
	        }
        	MainMenuScreen.music.play();   
        }
        
        // Plays once more whenever music exists, even after the branches above already called
        // play.
        if(MainMenuScreen.music != null)
        	MainMenuScreen.music.play();    
        
        // Sound effects are initialized here on a resume where SoundSystem reports it is not yet
        // inited.
        if(!SoundSystem.isInited) SoundSystem.init(this);
        
        // Only a game thread that still exists is unpaused.
        if(GravityView.gravityThread != null){
        	if(MainMenuScreen.showLogActivity)
        	Log.i("Gravity 300", "thread set paused false");
        	GravityView.gravityThread.setPaused(false);
        	if(MainMenuScreen.showLogActivity)Log.i("Gr 303", "GravityThread.paused="+String.valueOf(GravityView.gravityThread.paused));
        }
        
        // On the resume right after onCreate the surface is left alone; on any later resume
        // surfaceRun is called, since onPause has killed the game thread.
        if(!Gravity.onCreate){
        	if(MainMenuScreen.showLogActivity){
	            Log.i("Gravity 306", " bafore surface run onCreate="+String.valueOf(Gravity.onCreate));
        	}
        	mGravityView.surfaceRun();
        }
        if(MainMenuScreen.showLogActivity)Log.i("Gr 311", "GravityThread.paused="+String.valueOf(GravityView.gravityThread.paused));
        
        if(Gravity.onCreate){
        	Gravity.onCreate = false;
        	if(MainMenuScreen.showLogActivity){
	            Log.i("Gravity 311", "onCreate="+String.valueOf(Gravity.onCreate));
        	}
        }
        
        // Volumes are applied again at the end, whichever music branch ran above.
        MainMenuScreen.music.setVolume(MainMenuScreen.musicVolume);
        
        
        SoundSystem.sm.setMasterVolume(MainMenuScreen.effectVolume);
        
        if(MainMenuScreen.showLogMusic)Log.i("Gravity 317", "after musicKeepPlaying="+String.valueOf(MusicManager.musicKeepPlaying)+" musicInit="+String.valueOf(musicInit));
        
            if(MainMenuScreen.showLogActivity)Log.i("Gr 323", "GravityThread.paused="+String.valueOf(GravityView.gravityThread.paused));
    }
	
	  //  Implementation of onDestroy
    public void onDestroy() {
        // Only sound effects are reset here; music is released in onStop.
        super.onDestroy();
        if(MainMenuScreen.showLogActivity)
        Log.i("Gravity 311", "Gravity onDestroy()");
     
        
        if(MainMenuScreen.showLogMusic)Log.i("313", "before musicKeepPlaying="+String.valueOf(MusicManager.musicKeepPlaying)+" musicInit="+String.valueOf(musicInit));
        SoundSystem.reset();

        if(MainMenuScreen.showLogMusic)Log.i("318", "after musicKeepPlaying="+String.valueOf(MusicManager.musicKeepPlaying)+" musicInit="+String.valueOf(musicInit));
        
    }
	
  //  Implementation of onStop
    public void onStop() {
        if(MainMenuScreen.showLogActivity)
        Log.i("Gravity 325", "Gravity onStop()");
     
        
        if(MainMenuScreen.showLogMusic)Log.i("Gravity 327", "before musicKeepPlaying="+String.valueOf(MusicManager.musicKeepPlaying)+" musicInit="+String.valueOf(musicInit));
        // A stop that follows a switch to another screen only clears the flag. Any other stop
        // releases all music, clears musicInit so onResume reloads it, and cleans up BatteryManager.
        if(MusicManager.musicKeepPlaying) MusicManager.musicKeepPlaying = false;
        else {
        	MainMenuScreen.MM.releaseAll();
        	musicInit = false;
        	BatteryManager.cleanup();
        }  	
        
        
        // Runs on every stop after the music decision above, so the game thread and sound effects
        // are torn down before super.onStop.
        SoundSystem.reset();
        mGravityView.killGameThread();		

        super.onStop();
        
        if(MainMenuScreen.showLogMusic)Log.i("Gravity 349", "after musicKeepPlaying="+String.valueOf(MusicManager.musicKeepPlaying)+" musicInit="+String.valueOf(musicInit));
        if(MainMenuScreen.showLogMusic)Log.i("Gravity 352", "mV="+String.valueOf(MainMenuScreen.music.getVolume())+" eV="+String.valueOf(SoundSystem.sm.getMasterVolume()));
        
    }
    
	@Override
	public void onClick(View v){
		switch(v.getId()){

		}

	}
	
	  /**
	   * Fills the queue to capacity with INPUT_QUEUE_SIZE objects, each constructed with a
	   * reference to the pool itself.
	   */
	  private void createInputObjectPool() {
		  inputObjectPool = new ArrayBlockingQueue<InputObject>(INPUT_QUEUE_SIZE);
		    for( int i=0; i< INPUT_QUEUE_SIZE; ++i) {
		      inputObjectPool.add(new InputObject(inputObjectPool));
		    }
	}
	
	 /**
	  * Feeds the historical samples first in index order and the current event last, each in its
	  * own pooled object, so the game thread sees the motion in order. If a take is interrupted,
	  * the remaining samples of this event are dropped. Afterwards the calling thread sleeps for
	  * 100 ms, and the event is always reported as handled.
	  */
	 @Override	
	  public boolean onTouchEvent(MotionEvent event) {
	    try {
	      // record history
	      int hist = event.getHistorySize();
	      if(hist > 0) {
	        for(int i=0; i<hist; ++i) {
	          InputObject input = inputObjectPool.take();
	          input.useEventHistory(event, i);
	          GravityView.gravityThread.feedInput(input);
	        }
	      }
	      // take event
	      InputObject input = inputObjectPool.take();
	      input.useEvent(event);
	      GravityView.gravityThread.feedInput(input);
	    }
	    catch(java.lang.InterruptedException e) {

	    }
        try{
        Thread.sleep(100);	      
        }
        catch(java.lang.InterruptedException e) {

	    }
	    return true;    
	  }
	 
	 /**
	  * Only the first back press (repeat count 0) is handled: outside the end-level UI it pauses a
	  * running game or resumes from the pause UI, and in every case the press is consumed so the
	  * activity is not closed. Other keys and repeated back presses go to the default handler.
	  */
	 @Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			if ((keyCode == KeyEvent.KEYCODE_BACK)) {
				
				if (event.getRepeatCount() == 0) {
					if( !Menu.isDrawEndLevelUI )
					{
						if ( Menu.isDrawGameUI ) Menu.pauseGame();
						else if( Menu.isDrawPauseUI ) Menu.startGame();
					}
					return true;
				}
			}
			return super.onKeyDown(keyCode, event);
		}
	
  
}
