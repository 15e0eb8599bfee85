/*
 * Credits screen with one button back to the home menu and three buttons that open store pages.
 * Every button first plays a click sound. The sound pool is loaded in onCreate and released in
 * onDestroy. The store buttons hand a web address to the system through an ACTION_VIEW intent. The
 * banner helper is forwarded the resume, pause and destroy callbacks.
 */
package com.example.sungame;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.smartweb.sungame.R;
import com.tappx.TAPPXAdBanner;

public class credits extends Activity {
	
	/**
	 * Bound in addListenerOnButton; null before onCreate reaches that call.
	 */
	ImageButton imagebutton_1; // Home button
	ImageButton imagebutton_2; // App 1
	ImageButton imagebutton_3; // App 2
	ImageButton imagebutton_4; // App 3

	// Tapp[X] key
		private final String TAPPX_KEY = "TAPPX_KEY_PLACEHOLDER";
		private PublisherAdView adBanner = null;
		
	// sound
	private SoundPool sounds;
	/**
	 * ID from SoundPool.load, used by all four listeners.
	 */
	private int clicksound;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.credits);
		
		// Sound
		sounds = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		// Up to 10 simultaneous streams on the music stream; the click is loaded once and replayed
		// per press.
		clicksound = sounds.load(getBaseContext(), R.raw.click, 1);
				
		// Runs after setContentView so findViewById can find the four buttons in the credits
		// layout.
		addListenerOnButton();
		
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
		// Releases the banner and the sound pool before super.onDestroy; no click can play
		// afterwards.
		TAPPXAdBanner.Destroy(adBanner);
		sounds.release();
		super.onDestroy(); 
	}
	
    public void addListenerOnButton() {
    	
    	imagebutton_1 = (ImageButton)findViewById(R.id.imageButton1);
    	imagebutton_2 = (ImageButton)findViewById(R.id.imageButton2);
    	imagebutton_3 = (ImageButton)findViewById(R.id.imageButton3);
    	imagebutton_4 = (ImageButton)findViewById(R.id.imageButton4);
    	
    	// Starts the home menu as a new screen rather than finishing, so the credits screen stays
    	// behind it on the back stack.
    	imagebutton_1.setOnClickListener(new View.OnClickListener() {
 		 
    	  @Override
    	  public void onClick(View arg0) {
    		 
    		// Sound 
        	sounds.play(clicksound, 1, 1, 0, 0, 1.5f);
      	  
      	  // Go to HOME page
      	  Intent gohome = new Intent(credits.this, MainActivity.class);
      	  startActivity(gohome);  
    	  
    	}
    	
    	});
    
    	// ACTION_VIEW with a store web address lets the system choose the handler, such as the
    	// store app or a browser.
    	imagebutton_2.setOnClickListener(new View.OnClickListener() {
   		 
	    	  @Override
	    	  public void onClick(View arg0) {
	    		  
	    		// Sound 
	        	sounds.play(clicksound, 1, 1, 0, 0, 1.5f);
		      	 
	        	// The three store addresses are hard-coded per button and differ in the package id
	        	// they name.
	        	String url_1 = "https://play.google.com/store/apps/details?id=appinventor.ai_sample_dev_one.ViralVideo&hl=it";
		      	Intent videogoogle = new Intent(Intent.ACTION_VIEW,Uri.parse(url_1)); 
		      	startActivity(videogoogle);
	  	    		  
	    	  }
    	 });
    
    	imagebutton_3.setOnClickListener(new View.OnClickListener() {
   		 
	    	  @Override
	    	  public void onClick(View arg0) {
	    		  
	    		// Sound 
	        	sounds.play(clicksound, 1, 1, 0, 0, 1.5f);
		      	 
	        	String url_1 = "https://play.google.com/store/apps/details?id=appinventor.ai_sample_dev_two.DeleteMe&hl=it";
		      	Intent videogoogle = new Intent(Intent.ACTION_VIEW,Uri.parse(url_1)); 
		      	startActivity(videogoogle);
	  	    		  
	    	  }
    	 });

    	imagebutton_4.setOnClickListener(new View.OnClickListener() {
   		 
	    	  @Override
	    	  public void onClick(View arg0) {
	    		  
	    		// Sound 
	        	sounds.play(clicksound, 1, 1, 0, 0, 1.5f);
		      	 
	        	String url_1 = "https://play.google.com/store/apps/details?id=com.example.sharedon";
		      	Intent videogoogle = new Intent(Intent.ACTION_VIEW,Uri.parse(url_1)); 
		      	startActivity(videogoogle);
	  	    		  
	    	  }
    	 });

 	}	

}
