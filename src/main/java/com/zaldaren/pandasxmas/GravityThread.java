package com.zaldaren.pandasxmas;

import android.graphics.Canvas;

/**
 * The game loop. (TODO issue 4)
 */
public class GravityThread extends Thread {
	public GravityView mGravityView;
	public boolean paused = false;

	public GravityThread(GravityView view) {
		mGravityView = view;
	}

	public void setPaused(boolean paused) {
		this.paused = paused;
	}

	public void feedInput(InputObject input) {
		input.returnToPool();
	}

	/** One turn of the loop without drawing: inputs, world step, updates. */
	public void updateGame(long elapsed) {
	}

	/** Draws one frame of the game into the canvas. */
	public void doDraw(Canvas canvas) {
	}
}
