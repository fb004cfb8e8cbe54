package com.zaldaren.pandasxmas;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * Tiles the landscape texture over its bounds.
 */
public class StaticShaderBitmapDrawable extends BitmapDrawable {
	@SuppressWarnings("deprecation")
	public StaticShaderBitmapDrawable(Bitmap bitmap) {
		super(bitmap);
	}
}
