package com.example.sungame;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.smartweb.sungame.R;

/**
 * Instructions screen: two HTML paragraphs shown in WebViews, and a Home button that plays the
 * click.
 */
public class instructions extends Activity {

	ImageButton imagebutton_1;

	// sound
	private SoundPool sounds;
	private int clicksound;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.instructions);
        
		// Sound
		sounds = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		// The click plays at rate 1.5 with no loop. Pressing Home before the asynchronous load
		// finishes plays nothing.
		clicksound = sounds.load(getBaseContext(), R.raw.click, 1);
        
	   //instantiate the object after defining it in the layout file
        WebView view1 = (WebView) findViewById(R.id.textContent1);
      
        //the text to be displayed needs to be in HTML format, then...
        String text1="<html><body><p align=\"justify\">";
         // The text is passed to loadData without base64, so characters such as '#' and '%' would
         // be read as URL syntax. Write them as %23 and %25.
         text1+="First of all you have to select a Level. As you can see in the image below when you start for the first time only level 1 is allowed and the others are locked. Everytime you pass one level it will be unlocked for the next play";
         // The closing tags must stay the last piece appended.
         text1+="</p></body></html>";
        
        // Load the HTML text into the WebView
        view1.loadData(text1, "text/html", "utf-8");
        
        
	   //instantiate the object after defining it in the layout file
         WebView view2 = (WebView) findViewById(R.id.textContent2);
      
        //the text to be displayed needs to be in HTML format, then...
        String text2="<html><body><p align=\"justify\">";
        // The pieces are joined with no separator, so each one must supply its own spacing and
        // punctuation.
        text2+="The scope of the game is to eliminate all the clouds. To reach the goal you have to tap on the sky remembering this simple rule: everytime you tap in one square, the square on the left, on the right, on top and on bottom will invert their status: if cloud was present it will disappear and if the cloud was not present it will appear. ";
        text2+="See below an example";
         text2+="</p></body></html>";
        
        // Load the HTML text into the WebView
        view2.loadData(text2, "text/html", "utf-8");
        
        // Set up the menu buttons
	    addListenerOnButton();
	    
	}	
	    
	@Override
	public void  onDestroy() { 
		sounds.release();
		super.onDestroy(); 
	}
	
    public void addListenerOnButton() {

		imagebutton_1 = (ImageButton) findViewById(R.id.imageButton1);
	
		// Go Home
		imagebutton_1.setOnClickListener(new View.OnClickListener() {
	
			@Override
			public void onClick(View arg0) {
				
				// Sound 
				sounds.play(clicksound, 1, 1, 0, 0, 1.5f);
				
				// Go to the HOME page
				Intent gohome = new Intent(instructions.this, MainActivity.class);
				startActivity(gohome);					
				
			}
		});
		
	 }
	
	
 
}
