package com.example.sungame;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.smartweb.sungame.R;

public class GameOver extends Activity {

	ImageButton imagebutton_1; // Restart button
	ImageButton imagebutton_2; // Home button
	ImageButton imagebutton_3; // feedback button

	// sound
	private SoundPool sounds;
	private int clicksound;
	private InterstitialAd interstitial;
	
  	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gameover);
		
		// Sound
		sounds = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		clicksound = sounds.load(getBaseContext(), R.raw.click, 1);
						
		// Get data from Game Activity
		String dato1 = getIntent().getExtras().getString("GameScore");
		// The Intent must carry extras, and both values must be decimal integer strings. Otherwise
		// getting or parsing them throws and the screen fails to open.
		String dato2 = getIntent().getExtras().getString("GameHighScore");

		// Convert into integer
		int valGS = Integer.parseInt(dato1);
		int valGS2 = Integer.parseInt(dato2);
		
		// Display Score of the current level
		TextView tViewScore = (TextView) findViewById(R.id.textView1);
		tViewScore.setText("Score: " + dato1);
				
		// Display Highscore
		TextView tViewHighScore = (TextView) findViewById(R.id.textView2);
		tViewHighScore.setText("High Score: " + dato2);

		// Create the Interstitial Ad
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		// Load the Interstitial ad.
		AdRequest adRequest_Int = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest_Int);
		
		// Show the new record screen if any
		if (valGS >= valGS2) {
						
			// Create the intent from the current game to display the new record view
			Intent newrec = new Intent(this, newrecord.class);
		
			// Ties count as a record: a score of 120 with a high score of 120 still opens the new
			// record screen. The score is passed on as a string, the same form this screen
			// receives.
			newrec.putExtra("GameScore", Integer.toString(valGS));
	
			// newrecord opens on top of this screen. The rest of onCreate still runs, so the
			// buttons here are ready underneath it.
			startActivity(newrec);
			
			}
		
		addListenerOnButton();
		
		 interstitial.setAdListener(new AdListener() {
		    	
	    	public void onAdLoaded() {
	    		
	    		}
	    	
	    	});
    		
    }
	
   	// Invoke displayInterstitial() when you are ready to display an interstitial.
    public void displayInterstitial() {
      // Does nothing if the ad has not finished loading.
      if (interstitial.isLoaded()) {
        interstitial.show();
      }
    }
	
	
	@Override
	public void  onDestroy() { 
		sounds.release();
		super.onDestroy(); 
	}
	
    public void addListenerOnButton() {

		imagebutton_1 = (ImageButton) findViewById(R.id.imageButton1);
		imagebutton_2 = (ImageButton) findViewById(R.id.imageButton2);
		imagebutton_3 = (ImageButton) findViewById(R.id.imageButton3);
	
		// Restart the Game
		imagebutton_1.setOnClickListener(new View.OnClickListener() {
	
			@Override
			public void onClick(View arg0) {
				
				// Replay the level 1
				Intent opengame = new Intent(GameOver.this, level7x7.class);
				// Restart always opens level7x7 with Level "1".
				opengame.putExtra("Level", "1");
				startActivity(opengame);
		
			}
		});
	
		// Go to the Home page
		imagebutton_2.setOnClickListener(new View.OnClickListener() {
	
			@Override
			public void onClick(View arg0) {
				 
				// Go to Home Screen
				Intent gohome = new Intent(GameOver.this, MainActivity.class);
				startActivity(gohome);
				
			}
		});
	
		// Send feedback to the Developer
		imagebutton_3.setOnClickListener(new View.OnClickListener() {
	
			@Override
			public void onClick(View arg0) {
		
				Intent i = new Intent(Intent.ACTION_SEND);
				// message/rfc822 limits the chooser to apps that handle email.
				i.setType("message/rfc822");
				i.putExtra(Intent.EXTRA_EMAIL  , new String[]{"feedback@example.com"});
				i.putExtra(Intent.EXTRA_SUBJECT, "Sun Game APP");
				i.putExtra(Intent.EXTRA_TEXT   , "");
				try {
					// With no app able to take the message, startActivity throws
					// ActivityNotFoundException. It is caught and reported with a toast, and the
					// screen stays open.
					startActivity(Intent.createChooser(i, "Send mail..."));
				} catch (ActivityNotFoundException ex) {
					Toast.makeText(GameOver.this, 
							       "There are no email clients installed.", 
							       Toast.LENGTH_SHORT).show();
					}
				
			}
		});
		

	 }

	
}
