package com.zaldaren.pandasxmas;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Root of everything the game thread updates and draws.
 */
public abstract class BaseObject {

	public abstract void draw(Canvas canvas, Paint paint);

	public abstract void update(long dt);
}
