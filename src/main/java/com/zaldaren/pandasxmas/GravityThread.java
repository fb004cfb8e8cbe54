package com.zaldaren.pandasxmas;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.SurfaceHolder;

import com.zaldaren.pandasxmas.pandas.Panda;

/**
 * The game loop: it takes the player's touches, steps the world, updates the level, the
 * end-of-level sequence and the camera, and draws them with the UI, about 30 times a second.
 */
public class GravityThread extends Thread {
	public GravityView mGravityView;
	public boolean paused = false;
	volatile boolean running = true;
	static final int FRAME = 33;
	/** Longest time one update steps, so that a late frame does not throw the world forward. */
	static final int MAX_ELAPSED = 100;
	/** The time the world and the level move by at once (ms), and what is left of the last update. */
	static final int TICK = 20;
	long pending;
	/** A touch this close to the thrower (pixels) takes hold of the next panda. */
	static final int GRAB = 50;
	/** The panda flies the way the finger is dragged from the thrower, at this many m/s a pixel. */
	static final float THROW_SPEED = 0.12f;
	static final int MAX_DRAG = 100, MIN_DRAG = 10;
	/** Pull of the world (m/s²) the aim marks follow. */
	static final float G = 10f;

	/** The last panda thrown, while it is in the level. */
	static Panda flying;
	static boolean aiming, scrolling, returning;
	/** Where the finger is while aiming, and its last x while scrolling (screen pixels). */
	static int aimX, aimY, lastX;
	private final Paint paint = new Paint();

	public GravityThread(GravityView view) {
		mGravityView = view;
	}

	public void setPaused(boolean paused) {
		this.paused = paused;
	}

	public void feedInput(InputObject input) {
		mGravityView.inputQueue.add(input);
	}

	@Override
	public void run() {
		SurfaceHolder holder = mGravityView.getHolder();
		long last = System.currentTimeMillis();
		while (running) {
			long now = System.currentTimeMillis();
			if (!paused) {
				updateGame(Math.min(now - last, MAX_ELAPSED));
				Canvas canvas = holder.lockCanvas();
				if (canvas != null) {
					try {
						doDraw(canvas);
					} finally {
						holder.unlockCanvasAndPost(canvas);
					}
				}
			}
			last = now;
			long wait = FRAME - (System.currentTimeMillis() - now);
			if (wait > 0) {
				try {
					sleep(wait);
				} catch (InterruptedException e) {
				}
			}
		}
	}

	/**
	 * One turn of the loop without drawing: inputs, world step, updates. A frame drawn from
	 * elsewhere waits for it.
	 */
	public synchronized void updateGame(long elapsed) {
		InputObject input;
		while ((input = mGravityView.inputQueue.poll()) != null) {
			useInput(input);
			input.returnToPool();
		}
		// The world stands still while the pause UI is up.
		if (Menu.isDrawPauseUI) return;
		Level level = Box2d.level;
		// The world and the level move in even ticks, so that a play goes the same at any frame rate.
		for (pending += elapsed; pending >= TICK; pending -= TICK) {
			Box2d.step(TICK);
			level.update(TICK);
		}
		if (flying != null && !level.physicalGameObjects.contains(flying)) {
			flying = null;
			returning = true;
		}
		// The view follows the panda in flight, a third of the screen behind it, and goes back to
		// the thrower once it has gone, unless the player takes the view or the level is over.
		if (flying != null && !Level.onWin) {
			float dx = GravityView.mWidth / 3 - Box2d.getX(flying.box2dId) * 100.0f - Camera.currentPosition3.x;
			GravityView.camera.scroll(Math.max(-20, Math.min(20, dx)));
		} else if (returning && !Level.onWin && !Level.onLost) returning = !GravityView.camera.moveToStartSpeed(20);
		GravityView.camera.update();
		mGravityView.game.update((int) elapsed);
	}

	static float throwerX() {
		return Box2d.level.throwerX + Camera.currentPosition3.x;
	}

	static float throwerY() {
		return Box2d.level.throwerY - Camera.currentPosition.y;
	}

	/**
	 * The game's answer to one touch: the tutorial goes at the first touch; the UI takes the touches
	 * on it; in play a drag from the thrower aims and its release throws, a tap while a panda flies
	 * sets off its ability, and any other drag scrolls the view.
	 */
	void useInput(InputObject in) {
		if (Level.onTutorial && Menu.isDrawGameUI && in.action == InputObject.ACTION_DOWN) {
			Level.onTutorial = false;
			Menu.onUItouched = true;
			return;
		}
		if (Menu.onTouch(in) || !Menu.isDrawGameUI) return;
		aimX = in.x;
		aimY = in.y;
		switch (in.action) {
		case InputObject.ACTION_DOWN:
			if (Math.hypot(in.x - throwerX(), in.y - throwerY()) < GRAB && Box2d.level.lives > 0) aiming = true;
			else if (flying != null) flying.ability();
			else scrolling = true;
			Camera.scrollspeed = 0;
			returning = false;
			break;
		case InputObject.ACTION_MOVE:
			if (scrolling) GravityView.camera.scroll(in.x - lastX);
			break;
		default:
			// A scroll let go of on the move flings the view on.
			if (scrolling) Camera.scrollspeed = in.x - lastX;
			float[] v = throwSpeed();
			if (aiming && v != null) {
				Panda panda = Box2d.level.throwPanda(v[0], v[1]);
				if (panda != null) flying = panda;
			}
			aiming = scrolling = false;
		}
		lastX = in.x;
	}

	/**
	 * The speed (m/s) the drag gives the panda, the drag's length held to MAX_DRAG; null for a drag
	 * too short to throw.
	 */
	static float[] throwSpeed() {
		float dx = aimX - throwerX(), dy = aimY - throwerY();
		float length = (float) Math.hypot(dx, dy);
		if (length < MIN_DRAG) return null;
		float k = THROW_SPEED * Math.min(length, MAX_DRAG) / length;
		return new float[] { dx * k, dy * k };
	}

	/** Draws one frame of the game into the canvas. */
	public synchronized void doDraw(Canvas canvas) {
		Box2d.level.draw(canvas, paint);
		float x = throwerX(), y = throwerY();
		Bitmap thrower = Textures.launcher_papa_punk[aiming ? 19 : 0];
		if (thrower != null) canvas.drawBitmap(thrower, x - thrower.getWidth() / 2, y - thrower.getHeight() / 2, paint);
		float[] v = aiming ? throwSpeed() : null;
		if (v != null) {
			// Marks where the panda will be each tenth of a second of its first second in flight.
			Bitmap aim = Textures.aim[0];
			for (int i = 1; i <= 10; i++) {
				float t = i / 10f;
				canvas.drawBitmap(aim, x + v[0] * t * 100 - aim.getWidth() / 2,
						y + (v[1] * t + G * t * t / 2) * 100 - aim.getHeight() / 2, paint);
			}
		}
		mGravityView.game.draw(canvas);
		Menu.draw(canvas, paint);
	}
}
