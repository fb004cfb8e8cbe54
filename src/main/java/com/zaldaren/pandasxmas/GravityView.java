package com.zaldaren.pandasxmas;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * The game's surface. It makes the level the player picked, and runs the game thread while its
 * surface is there.
 */
public class GravityView extends SurfaceView implements SurfaceHolder.Callback {
	public static Camera camera = new Camera();
	public static GravityThread gravityThread;
	public static int mWidth = Gravity.defaultWidth;
	public static int mHeight = Gravity.defaultHeight;
	public Context mContext;
	public Game game = new Game();
	/** Touches not yet used; kept here so that a new game thread takes up those of the last. */
	final LinkedBlockingQueue<InputObject> inputQueue = new LinkedBlockingQueue<InputObject>();

	public GravityView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		getHolder().addCallback(this);
		gravityThread = new GravityThread(this);
		startLevel();
	}

	/** Makes the current level afresh: a new world, the end-of-level sequence, camera and UI. */
	public void startLevel() {
		Menu.isreset = true;
		new Level(mContext);
		game.init();
		camera.reset();
		GravityThread.flying = null;
		GravityThread.returning = false;
		Menu.resetButtonsOnGameUI();
		Menu.startGame();
		Menu.isreset = false;
	}

	/** Starts the game thread unless it runs already. */
	public void surfaceRun() {
		if (gravityThread.isAlive()) return;
		gravityThread = new GravityThread(this);
		gravityThread.start();
	}

	/** Stops the game thread and waits for it to end. */
	public void killGameThread() {
		gravityThread.running = false;
		boolean retry = true;
		while (retry) {
			try {
				gravityThread.join();
				retry = false;
			} catch (InterruptedException e) {
			}
		}
	}

	public void surfaceCreated(SurfaceHolder holder) {
		surfaceRun();
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		mWidth = width;
		mHeight = height;
		surfaceRun();
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		killGameThread();
	}
}
