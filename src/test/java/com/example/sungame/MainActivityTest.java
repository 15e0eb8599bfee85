/*
 * Builds MainActivity under Robolectric, checks the screen that each home button opens, and checks
 * the music player's state after the activity is destroyed. assertStarted is shared by the other
 * test classes: it takes the next queued intent from the activity's shadow and compares its
 * component class name.
 */
package com.example.sungame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.smartweb.sungame.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The launcher: the home screen starts and each of its buttons opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Before
	public void introMusicPlays() {
		// The host's media decoder: tells Robolectric that the intro music can be played.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	@Test
	public void homeButtonsOpenTheirScreens() {
		MainActivity home = Robolectric.setupActivity(MainActivity.class);
		int[] buttons = { R.id.imageButton1, R.id.imageButton2, R.id.imageButton3, R.id.imageButton4 };
		Class<?>[] screens = { livelli.class, instructions.class, highscore.class, credits.class };
		// Each click queues one intent and assertStarted takes them in order, so buttons and
		// screens stay paired by index.
		for (int i = 0; i < buttons.length; i++) {
			home.findViewById(buttons[i]).performClick();
			assertStarted(home, screens[i]);
		}
	}

	@Test
	public void leavingHomeReleasesTheIntroMusic() {
		// destroy() runs onDestroy, and the END state is the state a MediaPlayer reaches only
		// after release().
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().destroy().get();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(home.player).getState());
	}

	static Intent assertStarted(Activity from, Class<?> screen) {
		// getNextStartedActivity removes the intent from the queue. If nothing was started it
		// returns null, and the next line then throws instead of failing an assert.
		Intent started = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), started.getComponent().getClassName());
		return started;
	}
}
