package com.zaldaren.pandasxmas;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * The game's surface. (TODO issue 4)
 */
public class GravityView extends SurfaceView implements SurfaceHolder.Callback {
	public static Camera camera = new Camera();
	public static GravityThread gravityThread;
	public static int mWidth = Gravity.defaultWidth;
	public Context mContext;

	public GravityView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		getHolder().addCallback(this);
	}

	public void surfaceRun() {
	}

	public void killGameThread() {
	}

	public void surfaceCreated(SurfaceHolder holder) {
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
	}
}
