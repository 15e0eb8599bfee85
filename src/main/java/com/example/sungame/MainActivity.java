/*
 * Home menu screen. On creation it starts the intro music once and loads the click sound. It also
 * starts loading an interstitial ad and wires four buttons. Each button plays the click, stops the
 * music and opens another screen (levels, instructions, top scorers or credits). The screen stays
 * on the back stack behind each screen it opens. Analytics is bracketed by onStart/onStop, and the
 * banner helper gets the resume, pause and destroy callbacks. onDestroy releases the music player
 * and the sound pool.
 */
package com.example.sungame;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.smartweb.sungame.R;
import com.tappx.TAPPXAdBanner;

public class MainActivity extends Activity {	
	
	/**
	 * These button fields are bound in addListenerOnButton, so they stay null until onCreate has
	 * called it.
	 */
	ImageButton imagebutton_1; // Play button
	ImageButton imagebutton_2; // Instruction button	
	ImageButton imagebutton_3; // Top Scorers
	ImageButton imagebutton_4; // Credits
	
	/**
	 * Created and set loading in onCreate; displayInterstitial shows it only after that load has
	 * completed.
	 */
	private InterstitialAd interstitial;
	
	// Game Music
    MediaPlayer player;
    
    // sound
		private SoundPool sounds;
		/**
		 * Sound ID returned by SoundPool.load, passed to every play call in the four button
		 * listeners.
		 */
		private int clicksound;
	
  	// Tapp[X] key
  		private final String TAPPX_KEY = "TAPPX_KEY_PLACEHOLDER";
  		private PublisherAdView adBanner = null;
  			
  	// Google Analytics
  		private EasyTracker easyTracker = null;
  		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		// Music 
		player = MediaPlayer.create(this, R.raw.musicintro);
		player.setLooping(false); // Play only once
	    player. setVolume(100,100);
		// Music starts as soon as the screen is created; each menu button stops it before
		// navigating away, and onDestroy releases it.
		player.start();
		
		// Sound
		sounds = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		// A pool of up to 10 simultaneous streams on the music stream; the click is loaded once
		// here and replayed on every button press.
		clicksound = sounds.load(getBaseContext(), R.raw.click, 1);
			
		// Create the Interstitial Ad
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

	  	// Load the Interstitial ad.
		AdRequest adRequest_Int = new AdRequest.Builder().build();
		// Loading starts here so the ad may already be available whenever displayInterstitial is
		// called; nothing appears on screen until show.
		interstitial.loadAd(adRequest_Int);
				
	 // Obtain a reference to a Google Analytics tracker.    
		easyTracker = EasyTracker.getInstance(this);
		
		// Must run after setContentView, because it looks the buttons up in the inflated layout.
		addListenerOnButton();

		 // onAdLoaded is empty, so a finished load only changes what isLoaded reports; the ad is
		 // not shown automatically.
		 interstitial.setAdListener(new AdListener() {
		    	
	    	public void onAdLoaded() {
	    		
	    		}
	    	
	    	});
		
	
	}
	
	@Override
	public void onResume() {
		super.onResume();
		TAPPXAdBanner.Resume(adBanner);
	}
    
   	@Override
	public void  onPause() { 
		TAPPXAdBanner.Pause(adBanner);
		super.onPause(); 
	}

   	@Override
	public void  onDestroy() { 
		// Banner, MediaPlayer and SoundPool are released before super.onDestroy; the player and
		// pool cannot be used after this point.
		TAPPXAdBanner.Destroy(adBanner);
		player.release();
		sounds.release();
		super.onDestroy(); 
 	}
	
   	// Invoke displayInterstitial() when you are ready to display an interstitial.
    public void displayInterstitial() {
      // Without a completed load the call does nothing, so callers need no check of their own.
      if (interstitial.isLoaded()) {
        interstitial.show();
      }
    }	
	
	@Override
	public void onStart() {
		super.onStart();

		// Start Google Analytics
		EasyTracker.getInstance(this).activityStart(this); 
		
	}
	
	@Override
	public void onStop() {
		super.onStop();
		
		// Stop Google Analytics
		EasyTracker.getInstance(this).activityStop(this); 
		
	}
	
    public void addListenerOnButton() {
    	
    	imagebutton_1 = (ImageButton)findViewById(R.id.imageButton1);
    	imagebutton_2 = (ImageButton)findViewById(R.id.imageButton2);
    	imagebutton_3 = (ImageButton)findViewById(R.id.imageButton3);
    	imagebutton_4 = (ImageButton)findViewById(R.id.imageButton4);
    	
    	// Each listener plays the click at full left and right volume, priority 0, no loop and
    	// 1.5x rate, then stops the intro music before opening its screen.
    	imagebutton_1.setOnClickListener(new View.OnClickListener() {
 		 
    	  @Override
    	  public void onClick(View arg0) {
    		  
      	  // Sound 
      	  sounds.play(clicksound, 1, 1, 0, 0, 1.5f);
          
      	  // Stop sound
      	  player.stop();
     		
      	  // Go to the LEVELS page
      	  Intent playthegame = new Intent(MainActivity.this, livelli.class);
      	  // The new screen is only started, not this one finished, so Back returns to this menu.
      	  startActivity(playthegame);  
    	  
    	}
    	
    	});
 
    	imagebutton_2.setOnClickListener(new View.OnClickListener() {
    		 
      	  @Override
      	  public void onClick(View arg0) {
      		  
      		// Sound 
      	  	sounds.play(clicksound, 1, 1, 0, 0, 1.5f);
      		  
      		// Stop sound
      	  	player.stop();
         	
    		// Go to INSTRUCTIONS page
      	  	Intent instructiongame = new Intent(MainActivity.this, instructions.class);
      	  	startActivity(instructiongame);  
      	  
      	  }
      	  
      	});
    
    	imagebutton_3.setOnClickListener(new View.OnClickListener() {
   		 
	    	  @Override
	    	  public void onClick(View arg0) {
	    		 
	    		// Sound 
	    		sounds.play(clicksound, 1, 1, 0, 0, 1.5f);
	        	
	        	// Stop sound
	        	player.stop();
	        		
	      	  	// Go to TOP SCORERS page
	      	  	Intent highscoregame = new Intent(MainActivity.this, highscore.class);
	      	  	startActivity(highscoregame);  
	    		  	    		  
	    	  }
    	 });

    	imagebutton_4.setOnClickListener(new View.OnClickListener() {
      		 
      	  @Override
      	  public void onClick(View arg0) {
      		  
      		// Sound 
      	  	sounds.play(clicksound, 1, 1, 0, 0, 1.5f);
      		  
      		// Stop sound
      	  	player.stop();
         		
    		// Go to CREDITS page
      	  	Intent creditgame = new Intent(MainActivity.this, credits.class);
      	  	startActivity(creditgame);  
    		  
      	  }
      	});

 	}	

}
