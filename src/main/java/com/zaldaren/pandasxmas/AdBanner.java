package com.zaldaren.pandasxmas;

import com.zaldaren.dhandler.AdHandlerLayout;

/**
 * Holds the one ad banner shared by the screens that show it.
 */
public class AdBanner {
	public static AdHandlerLayout adLayout;
}
