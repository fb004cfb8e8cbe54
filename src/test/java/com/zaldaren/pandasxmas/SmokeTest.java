package com.zaldaren.pandasxmas;

import static org.junit.Assert.assertNotNull;

import com.zaldaren.pandasxmas.activities.MainMenuScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
	@Test
	public void starts() {
		MainMenuScreen a = Robolectric.buildActivity(MainMenuScreen.class).setup().get();
		assertNotNull(a.findViewById(R.id.play));
	}
}
