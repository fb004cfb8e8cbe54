package com.zaldaren.pandasxmas;

import android.graphics.Bitmap;
import android.os.AsyncTask;

/**
 * Recycles the loaded scenario backgrounds in the background, once another scenario is chosen.
 */
@SuppressWarnings("deprecation")
public class MemoryGarbageCollector extends AsyncTask<Void, Void, Void> {

	@Override
	protected Void doInBackground(Void... params) {
		Bitmap[] backs = Level.backs;
		Level.backs = new Bitmap[backs.length];
		for (Bitmap back : backs) if (back != null) back.recycle();
		return null;
	}
}
