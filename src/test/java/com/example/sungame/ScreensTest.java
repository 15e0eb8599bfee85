/*
 * Builds GameOver from an intent that carries the score and the high score as strings, plus the
 * instructions and credits screens, then checks their texts and the intent each button starts.
 * Intents are read from the activity's shadow queue, mostly through
 * MainActivityTest.assertStarted.
 */
package com.example.sungame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.smartweb.sungame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Game over, instructions and credits. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@Test
	public void gameOverShowsTheScoresAndOpensNewRecordAtTheHighScore() {
		// A score equal to the high score, 120, opens newrecord at once with that score.
		GameOver over = gameOver("120", "120");
		assertEquals("Score: 120", ((TextView) over.findViewById(R.id.textView1)).getText().toString());
		assertEquals("High Score: 120", ((TextView) over.findViewById(R.id.textView2)).getText().toString());
		Intent record = MainActivityTest.assertStarted(over, newrecord.class);
		assertEquals("120", record.getStringExtra("GameScore"));

		// A score of 119, one below the high score, starts nothing.
		assertNull(shadowOf(gameOver("119", "120")).getNextStartedActivity());
	}

	@Test
	public void gameOverButtonsRestartGoHomeAndAskForFeedback() {
		GameOver over = gameOver("5", "50");
		over.findViewById(R.id.imageButton1).performClick();
		// Restart always begins at level "1", given as a string.
		assertEquals("1", MainActivityTest.assertStarted(over, level7x7.class).getStringExtra("Level"));
		over.findViewById(R.id.imageButton2).performClick();
		MainActivityTest.assertStarted(over, MainActivity.class);
		over.findViewById(R.id.imageButton3).performClick();
		// Feedback wraps a send intent of type message/rfc822 in a chooser.
		Intent chooser = shadowOf(over).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("message/rfc822", mail.getType());

		// With activity checking on, startActivity throws ActivityNotFoundException when nothing
		// resolves the intent. Nothing here handles mail, so the second click must show the
		// no-client toast and leave the screen open.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		over.findViewById(R.id.imageButton3).performClick();
		assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());
		assertFalse(over.isFinishing());
	}

	@Test
	public void instructionsShowBothTextsAndGoHome() {
		instructions screen = Robolectric.setupActivity(instructions.class);
		// html reads the last data loaded into each WebView, so both texts must have been loaded
		// on creation.
		assertTrue(html(screen, R.id.textContent1).contains("First of all you have to select a Level."));
		assertTrue(html(screen, R.id.textContent2).contains("it will appear. See below an example</p>"));
		screen.findViewById(R.id.imageButton1).performClick();
		MainActivityTest.assertStarted(screen, MainActivity.class);
	}

	@Test
	public void creditsGoHomeAndOpenEachAppsStorePage() {
		credits screen = Robolectric.setupActivity(credits.class);
		screen.findViewById(R.id.imageButton1).performClick();
		MainActivityTest.assertStarted(screen, MainActivity.class);
		int[] apps = { R.id.imageButton2, R.id.imageButton3, R.id.imageButton4 };
		// The query part of each store page URL, in the order of buttons 2 to 4. The test adds the
		// common base to each.
		String[] pages = { "id=appinventor.ai_sample_dev_one.ViralVideo&hl=it",
				"id=appinventor.ai_sample_dev_two.DeleteMe&hl=it", "id=com.example.sharedon" };
		for (int i = 0; i < apps.length; i++) {
			screen.findViewById(apps[i]).performClick();
			Intent view = shadowOf(screen).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertEquals("https://play.google.com/store/apps/details?" + pages[i], view.getDataString());
		}
	}

	private static GameOver gameOver(String score, String highScore) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameOver.class)
				.putExtra("GameScore", score).putExtra("GameHighScore", highScore);
		// setup() runs the screen through create, start and resume, so it has already acted on the
		// scores in the intent when it is returned.
		return Robolectric.buildActivity(GameOver.class, intent).setup().get();
	}

	private static String html(instructions screen, int webViewId) {
		return shadowOf((WebView) screen.findViewById(webViewId)).getLastLoadData().data;
	}
}
