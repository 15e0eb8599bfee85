/*
 * Tests newrecord and highscore against a ScoreServer that listens on port 80 of this machine; a
 * fresh server is started before each test and stopped after it. register posts rows through the
 * app's JSONParser, and topTen reads the stored rows straight from the server, bypassing the app.
 * The screens do their network work in the background, so idleWhile alternates short sleeps with
 * idling the main looper until the work is seen to finish. offline marks every network as
 * disconnected before a screen is built.
 */
package com.example.sungame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.smartweb.sungame.R;

import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import scoreserver.ScoreServer;

/** Saving a new record and the top ten, against the score server stand-in on this machine. */
@RunWith(RobolectricTestRunner.class)
public class ScoresTest {

	private ScoreServer server;

	@Before
	public void startServer() throws Exception {
		// Port 80 because the app's URLs name no port.
		server = new ScoreServer(80);
	}

	@After
	public void stopServer() {
		// Stopping frees port 80 with no delay, so the next test, or the late server below, can
		// bind it.
		server.stop();
	}

	@Test
	public void newRecordIsSavedWithItsScore() throws Exception {
		newrecord screen = save("Anna");
		assertEquals("Score saved", toastWhenDone());
		JSONArray rows = topTen();
		// The name and the score 120 from save are stored as one row, with the score under
		// password.
		assertEquals(1, rows.length());
		assertEquals("Anna", rows.getJSONObject(0).getString("username"));
		assertEquals(120, rows.getJSONObject(0).getInt("password"));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void emptyNameIsRefusedAndNothingStored() throws Exception {
		// The server refuses an empty name with this message, and the screen stays open.
		newrecord screen = save("");
		assertEquals("A name and a score are needed", toastWhenDone());
		assertEquals(0, topTen().length());
		assertFalse(screen.isFinishing());
	}

	@Test
	public void newRecordWithNoServerAnswerSaysSoAndStays() throws Exception {
		// With nothing listening, the save gets no reply, and the screen is expected to report the
		// failure and stay open.
		server.stop();
		newrecord screen = save("Anna");
		assertEquals("Recording Score fail", toastWhenDone());
		assertFalse(screen.isFinishing());
	}

	@Test
	public void newRecordOfflineGoesHome() {
		// The network check happens on the save click, before any request, and sends the player
		// home.
		offline();
		newrecord screen = save("Anna");
		assertEquals("To save your score you need an Internet Connection", ShadowToast.getTextOfLatestToast());
		MainActivityTest.assertStarted(screen, MainActivity.class);
	}

	@Test
	public void topTenShowsTheTenHighestInOrder() throws Exception {
		// Twelve scores, of which only the ten highest are shown: 310, 260, 200, 150, 120, 90, 75,
		// 60, 40, 30. The scores 15 and 5 are dropped.
		int[] scores = { 40, 310, 5, 120, 75, 260, 90, 15, 200, 150, 60, 30 };
		for (int score : scores) {
			register("P" + score, score);
		}
		highScore(77);
		highscore screen = shown(Robolectric.setupActivity(highscore.class));
		int[] top = scores.clone();
		Arrays.sort(top);
		for (int i = 0; i < 10; i++) {
			int expected = top[top.length - 1 - i];
			// textView11 to 20 hold the names in rank order, and textView21 to 30 hold the
			// matching scores.
			assertEquals("P" + expected, text(screen, 11 + i));
			assertEquals(Integer.toString(expected), text(screen, 21 + i));
		}
		// textView1 shows the locally saved high score, not a server value.
		assertEquals("77", ((TextView) screen.findViewById(R.id.textView1)).getText().toString());
	}

	@Test
	public void topTenWithFewerRowsLeavesTheRestEmpty() throws Exception {
		register("Anna", 50);
		highscore screen = shown(Robolectric.setupActivity(highscore.class));
		assertEquals("Anna", text(screen, 11));
		// With only one row, the other rows keep an empty name and a score of "0", and the screen
		// toasts "JsonArray fail".
		assertEquals("", text(screen, 12));
		assertEquals("0", text(screen, 22));
		assertEquals("JsonArray fail", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void topTenIsFetchedWhileTheScreenIsUp() throws Exception {
		// The shared server is stopped to free port 80 for a server that holds its answer until
		// the screen is up, or for two seconds at most.
		server.stop();
		CountDownLatch screenUp = new CountDownLatch(1);
		HttpServer late = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		late.createContext("/", exchange -> {
			try {
				// A screen that waits for this answer before it is up lets the wait run out.
				screenUp.await(2, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
			}
			byte[] body = "[{\"id\":1,\"username\":\"Anna\",\"password\":50}]".getBytes();
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		late.start();
		try {
			highscore screen = Robolectric.setupActivity(highscore.class);
			// Right after setup the first name is still empty, which shows that the fetch runs off
			// the main thread.
			assertEquals("", text(screen, 11));
			screenUp.countDown();
			// Releasing the latch lets the answer through, and shown waits until it is displayed.
			assertEquals("Anna", text(shown(screen), 11));
		} finally {
			late.stop(0);
		}
	}

	@Test
	public void topTenOfflineKeepsTheLayoutValues() {
		// Rows and a high score exist, yet offline the screen must leave every text as the layout
		// has it, textView1 included.
		register("Anna", 50);
		highScore(77);
		offline();
		highscore screen = Robolectric.setupActivity(highscore.class);
		assertEquals("To see the updated Worldwide Top Ten Chart you need an Internet Connection",
				ShadowToast.getTextOfLatestToast());
		assertEquals("", text(screen, 11));
		assertEquals("", text(screen, 21));
		assertEquals("", ((TextView) screen.findViewById(R.id.textView1)).getText().toString());
	}

	private static newrecord save(String name) {
		// The score to save is passed as the string "120".
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), newrecord.class).putExtra("GameScore", "120");
		newrecord screen = Robolectric.buildActivity(newrecord.class, intent).setup().get();
		((EditText) screen.findViewById(R.id.inputName)).setText(name);
		screen.findViewById(R.id.saverecord).performClick();
		return screen;
	}

	/** Runs the main looper while work in the background goes on, for five seconds at most. */
	private static void idleWhile(BooleanSupplier busy) throws InterruptedException {
		// 250 rounds of 20 ms cap the wait at five seconds. The loop stops as soon as busy is
		// false and fails nothing itself; the caller's asserts do.
		for (int i = 0; i < 250 && busy.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Runs the main looper until the save in the background is done and its dialog dismissed. */
	private static String toastWhenDone() throws InterruptedException {
		// The latest dialog is the one shown during the save, and its toast is read only once the
		// dialog is gone.
		idleWhile(() -> ShadowDialog.getLatestDialog().isShowing());
		return ShadowToast.getTextOfLatestToast();
	}

	/** Runs the main looper until the top ten fetched in the background is shown with the high score. */
	private static highscore shown(highscore screen) throws InterruptedException {
		// textView1 is filled together with the list, so a non-empty value means the fetch has
		// been shown.
		idleWhile(() -> text(screen, 1).isEmpty());
		return screen;
	}

	private static void register(String name, int score) {
		NameValuePair[] form = { new BasicNameValuePair("username", name),
				new BasicNameValuePair("password", Integer.toString(score)) };
		// The score goes in the form field named password, which the server stores as the row's
		// score; the reply is not checked.
		new JSONParser().makeHttpRequest("http://www.scores-host.example/sungame/register.php", "POST",
				Arrays.asList(form));
	}

	private static JSONArray topTen() throws Exception {
		// The rows come back with the score under password.
		try (InputStream in = new URL("http://scores.example/sungame/selectall.php").openStream()) {
			return new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
	}

	private static void highScore(int score) {
		// commit() writes synchronously, so a screen built right after sees the value.
		RuntimeEnvironment.getApplication().getSharedPreferences("SunGame_HS", Context.MODE_PRIVATE).edit()
				.putInt("CurrentHighScore", score).commit();
	}

	private static void offline() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		for (NetworkInfo network : connectivity.getAllNetworkInfo()) {
			// Every network the manager reports is set to DISCONNECTED, so no connection is found.
			shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
		}
	}

	/** The text of textView{number}. */
	private static String text(highscore screen, int number) {
		return ((TextView) screen.findViewById(GameTest.id("textView" + number))).getText().toString();
	}
}
