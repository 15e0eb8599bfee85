/*
 * Drives the level picker and the level7x7 activity under Robolectric, tapping board buttons by
 * resource id and reading the game's public fields (caselle, conf_livello, Score, Livello, Clicks)
 * directly. play builds a game from an intent that carries the level as a string. onlyClouds then
 * overwrites the board, so the result of a tap can be worked out by hand. The SunGame_ML and
 * SunGame_HS preference files hold the unlocked level and the high score, and they are written
 * before the activity under test is built. MainActivityTest.assertStarted checks which screen each
 * action opens.
 */
package com.example.sungame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.smartweb.sungame.R;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Picking a level, playing it on the 7x7 board, and the game over that ends it. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

	@Test
	public void openLevelsCanBePickedAndTheRestAreLocked() {
		// With MaxLivello at 3, buttons 1 to 3 must be enabled with their own level picture, and
		// buttons 4 to 16 disabled and showing the locked picture.
		prefs("SunGame_ML").edit().putInt("MaxLivello", 3).commit();
		livelli picker = Robolectric.setupActivity(livelli.class);
		for (int n = 1; n <= 16; n++) {
			View level = picker.findViewById(id("imageButton" + n));
			assertEquals(n <= 3, level.isEnabled());
			// For example, n = 2 expects sun_level_2 and n = 9 expects locked.
			int picture = n <= 3 ? drawable("sun_level_" + n) : R.drawable.locked;
			// getCreatedFromResId compares the resource the background was made from, not its
			// pixels.
			assertEquals(picture, shadowOf(level.getBackground()).getCreatedFromResId());
		}
		picker.findViewById(R.id.imageButton2).performClick();
		Intent started = MainActivityTest.assertStarted(picker, level7x7.class);
		// The level travels as the string "2", the same form that play uses.
		assertEquals("2", started.getStringExtra("Level"));
	}

	@Test
	public void theBoardShowsAfterTheIntroWithTheLevelsClouds() {
		level7x7 game = play(1);
		// Before the looper runs, the intro image covers the board and the board buttons are
		// hidden.
		assertEquals(View.GONE, game.findViewById(R.id.imageButton1).getVisibility());
		assertEquals(View.VISIBLE, game.findViewById(R.id.imageView1).getVisibility());
		// Two seconds of main-looper time are enough for the board to appear and the intro image
		// to go.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(View.VISIBLE, game.findViewById(R.id.imageButton1).getVisibility());
		assertEquals(View.GONE, game.findViewById(R.id.imageView1).getVisibility());
		assertEquals(10, ((ProgressBar) game.findViewById(R.id.progressBar1)).getMax());

		boolean[] listed = new boolean[49];
		// Row 0 of conf_livello is read from index 1 until a 0 ends it, and its entries are cloud
		// cells numbered from 1, so each one marks index value - 1.
		for (int z = 1; game.conf_livello[0][z] != 0; z++) {
			listed[game.conf_livello[0][z] - 1] = true;
		}
		for (int cell = 1; cell <= 49; cell++) {
			// caselle holds true for a sun cell and false for a cloud, hence the negation.
			assertEquals(!listed[cell - 1], game.caselle[cell - 1]);
			assertEquals(listed[cell - 1] ? R.drawable.nuvola : R.drawable.quadrato_vuoto, image(game, cell));
		}
	}

	@Test
	public void aTapFlipsOnlyTheFourNeighboursAndMovesTheScore() {
		level7x7 game = play(3);
		// A board of all sun shows every flip as a false entry.
		Arrays.fill(game.caselle, true);
		int score = game.Score;

		// Cell 7 ends row one (cells 1 to 7), so it has only a left neighbour, 6, and a lower one,
		// 7 + 7 = 14.
		tap(game, 7); // top right corner: cells 6 and 14, not 8 on the next row
		// Cell 25 is row four, column four: up 25 - 7 = 18, down 25 + 7 = 32, and left and right
		// 24 and 26.
		tap(game, 25); // the middle: cells 18, 24, 26 and 32
		boolean[] expected = new boolean[49];
		Arrays.fill(expected, true);
		for (int cell : new int[] { 6, 14, 18, 24, 26, 32 }) {
			expected[cell - 1] = false;
		}
		assertArrayEquals(expected, game.caselle);
		assertEquals(R.drawable.nuvola, image(game, 6));
		// Each sun turned to cloud costs one point, so six flips give score - 6.
		assertEquals(score - 6, game.Score);

		// Cells 6 and 14 turn back to sun, +2, so the score ends at score - 6 + 2 = score - 4.
		tap(game, 7); // back to sun: a point each
		assertEquals(score - 4, game.Score);
		assertEquals(R.drawable.quadrato_vuoto, image(game, 6));
	}

	@Test
	public void clearingEveryCloudStartsTheNextLevelAndLevel16Repeats() {
		for (int level : new int[] { 3, 16 }) {
			level7x7 game = play(level);
			// The only clouds are the two neighbours of cell 7, so one tap on 7 clears the board
			// and earns exactly 2 points.
			onlyClouds(game, 6, 14);
			int score = game.Score;
			tap(game, 7);
			// Level 3 moves on to 4, while level 16 stays at 16 because of Math.min.
			assertEquals(Math.min(level + 1, 16), game.Livello);
			// Moving to a new level must reset the move count and the progress bar to 0.
			assertEquals(0, game.Clicks);
			assertEquals(score + 2, game.Score);
			assertEquals(0, ((ProgressBar) game.findViewById(R.id.progressBar1)).getProgress());
		}
	}

	@Test
	public void runningOutOfMovesSavesTheRecordAndEndsTheGame() {
		// A saved record of 40 is below the 50 set on the game, so the record must be replaced.
		prefs("SunGame_HS").edit().putInt("CurrentHighScore", 40).commit();
		level7x7 game = play(3);
		// Cell 1 stays a cloud that tapping 49 never reaches, so the board never clears and each
		// tap only uses up a move. Tapping corner 49 flips 42 and 48, and after an even number of
		// taps they are back to sun, so Score returns to 50.
		onlyClouds(game, 1);
		game.Score = 50;
		for (int click = 1; click <= 5; click++) {
			tap(game, 49);
		}
		// Five moves are not yet the limit for level 3.
		assertFalse(game.isFinishing());
		tap(game, 49); // the sixth move: twice the level
		assertTrue(game.isFinishing());
		assertEquals(50, prefs("SunGame_HS").getInt("CurrentHighScore", 0));
		// MaxLivello starts unset (default 1), and a game lost on level 3 must store 3.
		assertEquals(3, prefs("SunGame_ML").getInt("MaxLivello", 1));
		Intent over = MainActivityTest.assertStarted(game, GameOver.class);
		// Both scores reach GameOver as strings.
		assertEquals("50", over.getStringExtra("GameScore"));
		assertEquals("50", over.getStringExtra("GameHighScore"));
	}

	@Test
	public void aLowerScoreKeepsTheSavedRecordAndLevel() {
		// The saved record of 400 and level 5 are both above what a level 3 game reaches, so
		// neither may be overwritten.
		prefs("SunGame_HS").edit().putInt("CurrentHighScore", 400).commit();
		prefs("SunGame_ML").edit().putInt("MaxLivello", 5).commit();
		level7x7 game = play(3);
		onlyClouds(game, 1);
		for (int click = 1; click <= 6; click++) {
			tap(game, 49);
		}
		assertEquals(400, prefs("SunGame_HS").getInt("CurrentHighScore", 0));
		assertEquals(5, prefs("SunGame_ML").getInt("MaxLivello", 1));
		Intent over = MainActivityTest.assertStarted(game, GameOver.class);
		// GameOver gets the saved record, not the game's score.
		assertEquals("400", over.getStringExtra("GameHighScore"));
	}

	@Test
	public void homeLeavesTheGame() {
		level7x7 game = play(1);
		// imageButton100 is the game's home button.
		game.findViewById(R.id.imageButton100).performClick();
		MainActivityTest.assertStarted(game, MainActivity.class);
	}

	/**
	 * setup() takes the activity through create, start and resume, so the board exists when the
	 * test starts tapping.
	 */
	static level7x7 play(int level) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), level7x7.class)
				.putExtra("Level", Integer.toString(level));
		return Robolectric.buildActivity(level7x7.class, intent).setup().get();
	}

	/** Makes the given cells the only clouds. */
	private static void onlyClouds(level7x7 game, int... cells) {
		// The board is made all sun first, so only the listed cells are clouds.
		Arrays.fill(game.caselle, true);
		for (int cell : cells) {
			game.caselle[cell - 1] = false;
		}
	}

	private static void tap(level7x7 game, int cell) {
		// Cell n is the button named imageButtonn.
		game.findViewById(id("imageButton" + cell)).performClick();
	}

	private static int image(level7x7 game, int cell) {
		// Board cells show their state in the foreground drawable, while the picker's buttons show
		// it in the background.
		Drawable drawable = ((ImageButton) game.findViewById(id("imageButton" + cell))).getDrawable();
		return shadowOf(drawable).getCreatedFromResId();
	}

	private static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	static int id(String name) {
		// The lookup uses the R package com.smartweb.sungame, not the test's package.
		// getIdentifier returns 0 for a name that does not exist.
		return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "com.smartweb.sungame");
	}

	private static int drawable(String name) {
		return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "drawable", "com.smartweb.sungame");
	}
}
