package com.zaldaren.dhandler;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Stand-in for the ad library's banner layout, which can't be had here. It shows the app's
 * default banner drawable and fetches no ads; killAdHandler removes the banner.
 */
public class AdHandlerLayout extends RelativeLayout {

	public AdHandlerLayout(Context context, String appId, int width, int height,
			String publisherId, String siteId, int defaultBannerId) {
		super(context);
		ImageView banner = new ImageView(context);
		banner.setImageResource(defaultBannerId);
		addView(banner, new RelativeLayout.LayoutParams(width, height));
	}

	public void killAdHandler() {
		removeAllViews();
	}
}
