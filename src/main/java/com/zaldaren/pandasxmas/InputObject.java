/*
 * Holds one touch sample as a game action, a screen position in whole pixels and an event time,
 * filled on the UI thread from a MotionEvent or one of its historical points, and put back into
 * the pool it was made with once the game thread has used it.
 */
package com.zaldaren.pandasxmas;

import android.view.MotionEvent;

import java.util.concurrent.ArrayBlockingQueue;

/**
 * One touch sample handed from the UI thread to the game thread; it goes back to its pool once
 * used.
 */
public class InputObject {
	public static final int ACTION_DOWN = 1, ACTION_MOVE = 2, ACTION_UP = 3;
	private final ArrayBlockingQueue<InputObject> pool;
	public int action;
	public int x, y;
	public long time;

	public InputObject(ArrayBlockingQueue<InputObject> pool) {
		this.pool = pool;
	}

	public void useEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: action = ACTION_DOWN; break;
		// A cancelled touch counts as a release, so the game ends an aim or a scroll just as when
		// the finger lifts.
		case MotionEvent.ACTION_UP: case MotionEvent.ACTION_CANCEL: action = ACTION_UP; break;
		default: action = ACTION_MOVE; break;
		}
		x = (int) event.getX();
		y = (int) event.getY();
		time = event.getEventTime();
	}

	public void useEventHistory(MotionEvent event, int historyItem) {
		action = ACTION_MOVE;
		x = (int) event.getHistoricalX(historyItem);
		y = (int) event.getHistoricalY(historyItem);
		time = event.getHistoricalEventTime(historyItem);
	}

	public void returnToPool() {
		pool.add(this);
	}
}
