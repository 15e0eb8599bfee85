/*
 * Shows a level-select screen of sixteen image buttons and unlocks them according to the highest
 * level stored in the app's private preferences. onCreate inflates the layout, reads the stored
 * value into MaxLevel and then calls addListenerOnButton, which must run after both steps because
 * it looks up the buttons in the inflated layout and compares each against MaxLevel. A button is
 * unlocked, with its own level image, when its number is at most MaxLevel, and shows the locked
 * image otherwise. Pressing an unlocked button shows a pressed image and starts the level7x7
 * activity with the chosen level number passed as a string extra.
 */
package com.example.sungame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.smartweb.sungame.R;

public class livelli extends Activity {
	
	/**
	 * One field per level button, numbered like the layout ids imageButton1 to imageButton16; they
	 * stay null until addListenerOnButton binds them, so nothing may touch them before that call.
	 */
	ImageButton levelbutton_1;
	ImageButton levelbutton_2;
	ImageButton levelbutton_3;
	ImageButton levelbutton_4;
	ImageButton levelbutton_5;
	ImageButton levelbutton_6;
	ImageButton levelbutton_7;
	ImageButton levelbutton_8;
	ImageButton levelbutton_9;
	ImageButton levelbutton_10;
	ImageButton levelbutton_11;
	ImageButton levelbutton_12;
	ImageButton levelbutton_13;
	ImageButton levelbutton_14;
	ImageButton levelbutton_15;
	ImageButton levelbutton_16;
	/**
	 * Highest unlocked level; the initializer 1 is overwritten in onCreate, and because it is read
	 * nowhere else the value stays fixed for the life of this activity instance.
	 */
	int MaxLevel=1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.livelli);
		
		// Reads key MaxLivello from the SunGame_ML preferences file; when the key is absent, as on
		// a first run, the default 1 unlocks only level 1, and further levels open only once a
		// larger value is stored under this key.
		MaxLevel = getSharedPreferences("SunGame_ML", MODE_PRIVATE).getInt("MaxLivello",1);
		
		// Must follow setContentView and the preference read, since it needs both the inflated
		// views and MaxLevel.
		addListenerOnButton();

	}
	
	public void addListenerOnButton() {
		// findViewById returns null when the inflated layout has no view with the id, which would
		// make the setEnabled calls below throw NullPointerException.
		levelbutton_1 = (ImageButton) findViewById(R.id.imageButton1);
		levelbutton_2 = (ImageButton) findViewById(R.id.imageButton2);
		levelbutton_3 = (ImageButton) findViewById(R.id.imageButton3);
		levelbutton_4 = (ImageButton) findViewById(R.id.imageButton4);
		levelbutton_5 = (ImageButton) findViewById(R.id.imageButton5);
		levelbutton_6 = (ImageButton) findViewById(R.id.imageButton6);
		levelbutton_7 = (ImageButton) findViewById(R.id.imageButton7);
		levelbutton_8 = (ImageButton) findViewById(R.id.imageButton8);
		levelbutton_9 = (ImageButton) findViewById(R.id.imageButton9);
		levelbutton_10 = (ImageButton) findViewById(R.id.imageButton10);
		levelbutton_11 = (ImageButton) findViewById(R.id.imageButton11);
		levelbutton_12 = (ImageButton) findViewById(R.id.imageButton12);
		levelbutton_13 = (ImageButton) findViewById(R.id.imageButton13);
		levelbutton_14 = (ImageButton) findViewById(R.id.imageButton14);
		levelbutton_15 = (ImageButton) findViewById(R.id.imageButton15);
		levelbutton_16 = (ImageButton) findViewById(R.id.imageButton16);
		// Every button starts disabled; the checks below then re-enable each one whose level is
		// unlocked and set its image either way, so each button ends in exactly one of the two
		// states.
		levelbutton_1.setEnabled(false);
		levelbutton_2.setEnabled(false);
		levelbutton_3.setEnabled(false);
		levelbutton_4.setEnabled(false);
		levelbutton_5.setEnabled(false);
		levelbutton_6.setEnabled(false);
		levelbutton_7.setEnabled(false);
		levelbutton_8.setEnabled(false);
		levelbutton_9.setEnabled(false);
		levelbutton_10.setEnabled(false);
		levelbutton_11.setEnabled(false);
		levelbutton_12.setEnabled(false);
		levelbutton_13.setEnabled(false);
		levelbutton_14.setEnabled(false);
		levelbutton_15.setEnabled(false);
		levelbutton_16.setEnabled(false);
		
		// Button n unlocks when MaxLevel > n - 1, that is MaxLevel >= n. Example: with MaxLevel 3,
		// buttons 1 to 3 get their level images and 4 to 16 get the locked image; with 0 or less
		// even button 1 is locked, and any value of 16 or more unlocks all sixteen.
		if (MaxLevel>0 ) {
			levelbutton_1.setEnabled(true);
			levelbutton_1.setBackgroundResource(R.drawable.sun_level_1);
		}
		else{
			levelbutton_1.setEnabled(false);
			levelbutton_1.setBackgroundResource(R.drawable.locked);
		}
		
		if (MaxLevel>1 ) {
			levelbutton_2.setEnabled(true);
			levelbutton_2.setBackgroundResource(R.drawable.sun_level_2);
		}
		else{
			levelbutton_2.setEnabled(false);
			levelbutton_2.setBackgroundResource(R.drawable.locked);
		}
		if (MaxLevel>2 ) {
			levelbutton_3.setEnabled(true);
			levelbutton_3.setBackgroundResource(R.drawable.sun_level_3);
		}
		else{
			levelbutton_3.setEnabled(false);
			levelbutton_3.setBackgroundResource(R.drawable.locked);
		}
		if (MaxLevel>3 ) {
			levelbutton_4.setEnabled(true);
			levelbutton_4.setBackgroundResource(R.drawable.sun_level_4);
		}
		else{
			levelbutton_4.setEnabled(false);
			levelbutton_4.setBackgroundResource(R.drawable.locked);
		}
		if (MaxLevel>4 ) {
			levelbutton_5.setEnabled(true);
			levelbutton_5.setBackgroundResource(R.drawable.sun_level_5);
		}	
		else{
			levelbutton_5.setEnabled(false);
			levelbutton_5.setBackgroundResource(R.drawable.locked);
		}
		if (MaxLevel>5 ) {
			levelbutton_6.setEnabled(true);
			levelbutton_6.setBackgroundResource(R.drawable.sun_level_6);
		}
		else{
			levelbutton_6.setEnabled(false);
			levelbutton_6.setBackgroundResource(R.drawable.locked);
		}
		if (MaxLevel>6 ) {
			levelbutton_7.setEnabled(true);	
			levelbutton_7.setBackgroundResource(R.drawable.sun_level_7);
		}
		else{
			levelbutton_7.setEnabled(false);
			levelbutton_7.setBackgroundResource(R.drawable.locked);
		}
		if (MaxLevel>7 ) {
			levelbutton_8.setEnabled(true);
			levelbutton_8.setBackgroundResource(R.drawable.sun_level_8);
		}		
		else{
			levelbutton_8.setEnabled(false);
			levelbutton_8.setBackgroundResource(R.drawable.locked);
		}
		if (MaxLevel>8 ) {
			levelbutton_9.setEnabled(true);
			levelbutton_9.setBackgroundResource(R.drawable.sun_level_9);
		}	
		else{
			levelbutton_9.setEnabled(false);
			levelbutton_9.setBackgroundResource(R.drawable.locked);
		}
		if (MaxLevel>9 ) {
			levelbutton_10.setEnabled(true);
			levelbutton_10.setBackgroundResource(R.drawable.sun_level_10);
		}
		else{
			levelbutton_10.setEnabled(false);
			levelbutton_10.setBackgroundResource(R.drawable.locked);
		}
		if (MaxLevel>10 ) {
			levelbutton_11.setEnabled(true);	
			levelbutton_11.setBackgroundResource(R.drawable.sun_level_11);
		}
		else{
			levelbutton_11.setEnabled(false);
			levelbutton_11.setBackgroundResource(R.drawable.locked);
		}
		if (MaxLevel>11 ) {
			levelbutton_12.setEnabled(true);		
			levelbutton_12.setBackgroundResource(R.drawable.sun_level_12);
		}
		else{
			levelbutton_12.setEnabled(false);
			levelbutton_12.setBackgroundResource(R.drawable.locked);
		}
		if (MaxLevel>12 ) {
			levelbutton_13.setEnabled(true);	
			levelbutton_13.setBackgroundResource(R.drawable.sun_level_13);
		}
		else{
			levelbutton_13.setEnabled(false);
			levelbutton_13.setBackgroundResource(R.drawable.locked);
		}
		if (MaxLevel>13 ) {
			levelbutton_14.setEnabled(true);	
			levelbutton_14.setBackgroundResource(R.drawable.sun_level_14);
		}
		else{
			levelbutton_14.setEnabled(false);
			levelbutton_14.setBackgroundResource(R.drawable.locked);
		}
		if (MaxLevel>14 ) {
			levelbutton_15.setEnabled(true);	
			levelbutton_15.setBackgroundResource(R.drawable.sun_level_15);
		}
		else{
			levelbutton_15.setEnabled(false);
			levelbutton_15.setBackgroundResource(R.drawable.locked);
		}
		// Last threshold: level 16 needs MaxLevel of at least 16, and there is no button past it,
		// so larger stored values change nothing.
		if (MaxLevel>15 ) {
			levelbutton_16.setEnabled(true);		
			levelbutton_16.setBackgroundResource(R.drawable.sun_level_16);
		}		
		else{
			levelbutton_16.setEnabled(false);
			levelbutton_16.setBackgroundResource(R.drawable.locked);
		}

		
		// Each listener is attached whatever the lock state, but a disabled button does not
		// deliver clicks, so only unlocked levels can start. The handler swaps in the pressed
		// image, which is not reset here, then opens level7x7 with extra Level holding the level
		// number as a String, not an int.
		levelbutton_1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) 
			{
				levelbutton_1.setBackgroundResource(R.drawable.sun_level_pressed);
				Intent playthegame=new Intent(livelli.this,level7x7.class);
				playthegame.putExtra("Level", "1");
				startActivity(playthegame);

				}});
		
		
		// Same pattern for level 2; only the button and the extra value change, so adding a level
		// needs a new button field, a threshold check and a listener with its own number.
		levelbutton_2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) 
			
			{	
				levelbutton_2.setBackgroundResource(R.drawable.sun_level_pressed);
				Intent playthegame=new Intent(livelli.this,level7x7.class);
				playthegame.putExtra("Level", "2");
				startActivity(playthegame);
				
				}});
		
		
		levelbutton_3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) 
			{
				levelbutton_3.setBackgroundResource(R.drawable.sun_level_pressed);
				Intent playthegame=new Intent(livelli.this,level7x7.class);
				playthegame.putExtra("Level", "3");
				startActivity(playthegame);

				}});
		

		levelbutton_4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) 
			{
				levelbutton_4.setBackgroundResource(R.drawable.sun_level_pressed);
				Intent playthegame=new Intent(livelli.this,level7x7.class);
				playthegame.putExtra("Level", "4");
				startActivity(playthegame);

				}});
		
	
		levelbutton_5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) 
			{
				levelbutton_5.setBackgroundResource(R.drawable.sun_level_pressed);
				Intent playthegame=new Intent(livelli.this,level7x7.class);
				playthegame.putExtra("Level", "5");
				startActivity(playthegame);

				}});
		

		levelbutton_6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) 
			{
				levelbutton_6.setBackgroundResource(R.drawable.sun_level_pressed);
				Intent playthegame=new Intent(livelli.this,level7x7.class);
				playthegame.putExtra("Level", "6");
				startActivity(playthegame);

				}});
		
	
		// Levels 1 to 16 all launch the same level7x7 activity; the Level extra is the only thing
		// that tells them apart.
		levelbutton_7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) 
			{
				levelbutton_7.setBackgroundResource(R.drawable.sun_level_pressed);
				Intent playthegame=new Intent(livelli.this,level7x7.class);
				playthegame.putExtra("Level", "7");
				startActivity(playthegame);

				}});
		
	
		levelbutton_8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) 
			{
				levelbutton_8.setBackgroundResource(R.drawable.sun_level_pressed);
				Intent playthegame=new Intent(livelli.this,level7x7.class);
				playthegame.putExtra("Level", "8");
				startActivity(playthegame);

				}});
		
	
		levelbutton_9.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) 
			{
				levelbutton_9.setBackgroundResource(R.drawable.sun_level_pressed);
				Intent playthegame=new Intent(livelli.this,level7x7.class);
				playthegame.putExtra("Level", "9");
				startActivity(playthegame);

				}});
		

		levelbutton_10.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) 
			{
				levelbutton_10.setBackgroundResource(R.drawable.sun_level_pressed);
				Intent playthegame=new Intent(livelli.this,level7x7.class);
				playthegame.putExtra("Level", "10");
				startActivity(playthegame);

				}});
		

		levelbutton_11.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) 
			{
				levelbutton_11.setBackgroundResource(R.drawable.sun_level_pressed);
				Intent playthegame=new Intent(livelli.this,level7x7.class);
				playthegame.putExtra("Level", "11");
				startActivity(playthegame);

				}});
		

		levelbutton_12.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) 
			{
				levelbutton_12.setBackgroundResource(R.drawable.sun_level_pressed);
				Intent playthegame=new Intent(livelli.this,level7x7.class);
				playthegame.putExtra("Level", "12");
				startActivity(playthegame);

				}});

		// Extra values are the decimal level number; they must stay in step with the button index
		// and with the threshold check above, as nothing derives one from another.
		levelbutton_13.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) 
			{
				levelbutton_13.setBackgroundResource(R.drawable.sun_level_pressed);
				Intent playthegame=new Intent(livelli.this,level7x7.class);
				playthegame.putExtra("Level", "13");
				startActivity(playthegame);

				}});
		

		levelbutton_14.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) 
			{
				levelbutton_14.setBackgroundResource(R.drawable.sun_level_pressed);
				Intent playthegame=new Intent(livelli.this,level7x7.class);
				playthegame.putExtra("Level", "14");
				startActivity(playthegame);

				}});
		
	
		levelbutton_15.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) 
			{
				levelbutton_15.setBackgroundResource(R.drawable.sun_level_pressed);
				Intent playthegame=new Intent(livelli.this,level7x7.class);
				playthegame.putExtra("Level", "15");
				startActivity(playthegame);

				}});
		

		// Last listener; startActivity leaves this screen on the back stack, so returning shows it
		// with the button states set when it was created plus any pressed image.
		levelbutton_16.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) 
			{
				levelbutton_16.setBackgroundResource(R.drawable.sun_level_pressed);
				Intent playthegame=new Intent(livelli.this,level7x7.class);
				playthegame.putExtra("Level", "16");
				startActivity(playthegame);

				}});
	}
}
