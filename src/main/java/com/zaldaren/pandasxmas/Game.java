/*
 * Runs the end-of-level sequence on each update: when the level is lost or won it scrolls the
 * camera to one end of the level, waits a fixed delay, writes the scenario to file and hands
 * control to Menu.endGame. The sequence's state lives in positioned, time, timeToEnd and
 * levelEndPending, which init resets. A level in the complete-lost state is turned into a loss
 * after a delay, and draw overlays the tutorial image while a tutorial is active.
 */
package com.zaldaren.pandasxmas;

import android.graphics.Canvas;
import android.util.Log;

import com.zaldaren.pandasxmas.activities.MainMenuScreen;
import com.zaldaren.pandasxmas.activities.SelectScenarios;

public class Game{
	
	int timeToEnd = 3000;
	
	int time = 0;
	
	boolean positioned = false;
	
	/**
	 * Both the lost and won branches check this first, so clearing it stops either ending from
	 * running twice.
	 */
	boolean levelEndPending = true;
	
	/**
	 * Set once the camera is in place after a win, including at once when no lives are left.
	 */
	public static boolean showScore;

	public Game(){

	}

	MemoryGarbageCollector gmc;
	
	/**
	 * This must run before each level. Once levelEndPending is false, update never ends a level
	 * again until this resets it.
	 */
	public void init(){
		wait = 0;
		timeToEnd = 3000;
		time = 0 ;
		positioned = false;
		levelEndPending = true;
		showScore = false;
	}
	
	int wait;
	
	/**
	 * elapsed is added to the timers unchanged, so timeToEnd and the 5000 limit are in whatever
	 * unit the caller passes.
	 */
	public void update(int elapsed){
		if(Level.onLost && levelEndPending == true){
			if(MainMenuScreen.showLogLoadLevel){Log.i("-", "update level lost");Log.i("-", "count live pandas="+String.valueOf(Box2d.level.livesDisapearedPanda));}
			// moveToEndSpeed is called on each update until it returns true; only then is
			// scrolling stopped and the countdown started at 2000.
			if(positioned == false) if(GravityView.camera.moveToEndSpeed(30)) { Camera.scrollspeed = 0; positioned = true; time = 2000;  }
			// Checked before time is advanced: with time starting at 2000 and timeToEnd at 3000,
			// the end fires once more than 1000 has accumulated, e.g. at 16 per update after 63
			// additions (2000 + 63 * 16 = 3008).
			if(positioned && timeToEnd < time) {
				XMLScenarioRW.writeScenarioFile(GravityView.gravityThread.mGravityView.mContext, SelectScenarios.currentScenario);
				Menu.endGame();
				levelEndPending = false;
			}
			if(positioned) time += elapsed;
		}
		
		if(Level.onWin && levelEndPending == true){
			if(MainMenuScreen.showLogLoadLevel){
				Log.i("-", "update level wonned");
				Log.i("-", "count live pandas="+String.valueOf(Box2d.level.livesDisapearedPanda));
			}

			// With lives left the camera scrolls back to the start first; with none it is marked
			// positioned at once, so the score shows without camera movement.
			if(positioned == false ) 
				if(Box2d.level.lives > 0){
					if(GravityView.camera.moveToStartSpeed(30))
					{ 
						Camera.scrollspeed = 0; 
						positioned = true;
						showScore = true;
						time = 2000;
					}
				}
				else {
					Camera.scrollspeed = 0; 
					positioned = true;
					showScore = true;
					time = 2000;
				}
			if(positioned && timeToEnd < time) {
				SelectScenarios.currentScenario.saveResult();
				XMLScenarioRW.writeScenarioFile(GravityView.gravityThread.mGravityView.mContext, SelectScenarios.currentScenario);
				
				if(MainMenuScreen.showLogNextLevel){
					Log.i("-", "Game \n indexCurrentScenario="+String.valueOf(SelectScenarios.indexCurrentScenario));
					Log.i("-", "Level.currentLevelInt="+String.valueOf(Level.currentLevelInt));
					Log.i("-", "countLevels="+String.valueOf(SelectScenarios.currentScenario.countLevels-1));
					Log.i("-", "levels complete="+String.valueOf(SelectScenarios.currentScenario.levelsComplete));
				}
				// On the last level of a scenario (index countLevels - 1) the next scenario and
				// its first level are opened and both files rewritten, unless this is already the
				// last scenario in the list.
				if(Level.currentLevelInt == SelectScenarios.currentScenario.countLevels-1){
					if(SelectScenarios.indexCurrentScenario < SelectScenarios.scenarios.size()-1)
					{
						SelectScenarios.scenarios.get(SelectScenarios.indexCurrentScenario+1).isOpen = true;
						SelectScenarios.scenarios.get(SelectScenarios.indexCurrentScenario+1).level.get(0).isOpen = true;
					
						XMLScenarioRW.writeScenariosFile(GravityView.gravityThread.mGravityView.mContext);
						XMLScenarioRW.writeScenarioFile(GravityView.gravityThread.mGravityView.mContext, SelectScenarios.scenarios.get(SelectScenarios.indexCurrentScenario+1));
					}
				}
				Menu.endGame();
				levelEndPending = false;
			}
			if(positioned) time += elapsed;
		}
		
		if(Level.onTutorial){

		}	
		// checkEndLevel runs on every update in this state; after wait exceeds 5000, onLost is set
		// and the lost branch takes over on later updates. wait is reset only by init.
		if(Level.onCompleteLost){
			wait += elapsed;
			Box2d.level.checkEndLevel();
			
			if(wait > 5000){
				Level.onLost = true;
			}
		}
	}
	
	/**
	 * Centers the tutorial bitmap horizontally at the top of the view.
	 */
	public void draw(Canvas canvas){
		if(Level.onTutorial){
			canvas.drawBitmap(Textures.tutorial, GravityView.mWidth/2 - Textures.tutorial.getWidth()/2, 0, null);
			
		}
	}
}
