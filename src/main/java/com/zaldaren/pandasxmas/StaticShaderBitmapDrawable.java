package com.zaldaren.pandasxmas;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;

/**
 * Tiles the landscape texture over its bounds, the tiles starting at the bounds' top-left
 * corner so that the texture moves with the landscape piece.
 */
public class StaticShaderBitmapDrawable extends BitmapDrawable {
	private final Paint paint = new Paint();
	private final Matrix matrix = new Matrix();
	private final BitmapShader shader;

	@SuppressWarnings("deprecation")
	public StaticShaderBitmapDrawable(Bitmap bitmap) {
		super(bitmap);
		shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		paint.setShader(shader);
	}

	@Override
	public void draw(Canvas canvas) {
		matrix.setTranslate(getBounds().left, getBounds().top);
		shader.setLocalMatrix(matrix);
		canvas.drawRect(getBounds(), paint);
	}
}
