/*
 * Runs one 7x7 puzzle board with 49 image buttons. Each cell is either a sun (true in caselle,
 * empty-square image) or a cloud (false, cloud image), and tapping a cell flips its up, down, left
 * and right neighbours but not the cell itself. NewLevel builds a board by starting SchemaLivello
 * as all suns and applying 2*level-1 random neighbour flips through Giroditango. It then records
 * the resulting clouds in conf_livello and paints them behind a two-second level banner. Each tap
 * goes through Inverti for the neighbours and then AfterClick, which counts moves and goes to the
 * next level when SoloSole finds no cloud, or ends the game through Update_HighScore once the move
 * allowance is used up. Score, Clicks, Livello and caselle are shared by these methods, and the
 * best score and highest level are kept in SharedPreferences.
 */
package com.example.sungame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.smartweb.sungame.R;

import java.util.Arrays;

/**
 * Expects a string extra "Level" holding a number from 1 to 16. conf_livello has 16 rows indexed
 * by Livello-1, so other values fail as soon as the level is built.
 */
public class level7x7 extends Activity {
	
	/**
	 * Ad unit identifier handed to the banner in onCreate.
	 */
	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Null until onCreate reaches the banner setup, which is why the lifecycle callbacks check it
     * before forwarding resume, pause and destroy.
     */
    private AdView adView;
	
	/**
	 * Live board, where index k holds cell k+1: true for a sun and false for a cloud. Cells run in
	 * row-major order, so cell n is in row (n-1)/7 and column (n-1)%7 counting from 0; for example
	 * cell 16 is index 15, row 2, column 1.
	 */
	boolean[] caselle = new boolean[49];
	/**
	 * Scratch pattern used only while generating a level. It is filled with true and then flipped
	 * by Giroditango, and its false entries become the starting clouds. It uses the same 0-based
	 * indexing as caselle.
	 */
	boolean[] SchemaLivello = new boolean[49];
	
	/**
	 * One button per cell, numbered in row-major order so imagebutton_n shows cell n. The
	 * neighbour sets in the listeners place rows at cells 1-7, 8-14, 15-21, 22-28, 29-35, 36-42
	 * and 43-49.
	 */
	ImageButton imagebutton_1; 	ImageButton imagebutton_2;	ImageButton imagebutton_3;
	ImageButton imagebutton_4;	ImageButton imagebutton_5;	ImageButton imagebutton_6;
	ImageButton imagebutton_7;	ImageButton imagebutton_8;	ImageButton imagebutton_9;
	ImageButton imagebutton_10; ImageButton imagebutton_11;	ImageButton imagebutton_12;
	ImageButton imagebutton_13; ImageButton imagebutton_14;	ImageButton imagebutton_15;
	ImageButton imagebutton_16; ImageButton imagebutton_17;	ImageButton imagebutton_18;
	ImageButton imagebutton_19; ImageButton imagebutton_20;	ImageButton imagebutton_21;
	ImageButton imagebutton_22; ImageButton imagebutton_23;	ImageButton imagebutton_24;
	ImageButton imagebutton_25; ImageButton imagebutton_26;	ImageButton imagebutton_27;
	ImageButton imagebutton_28; ImageButton imagebutton_29;	ImageButton imagebutton_30;
	ImageButton imagebutton_31; ImageButton imagebutton_32;	ImageButton imagebutton_33;
	ImageButton imagebutton_34; ImageButton imagebutton_35;	ImageButton imagebutton_36;
	ImageButton imagebutton_37; ImageButton imagebutton_38;	ImageButton imagebutton_39;
	ImageButton imagebutton_40; ImageButton imagebutton_41;	ImageButton imagebutton_42;
	ImageButton imagebutton_43; ImageButton imagebutton_44;	ImageButton imagebutton_45;
	ImageButton imagebutton_46;	ImageButton imagebutton_47; ImageButton imagebutton_48;
	/**
	 * imagebutton_100 is not a cell; its listener opens MainActivity.
	 */
	ImageButton imagebutton_49; ImageButton imagebutton_100;
	
	/**
	 * Level banner picked in NewLevel from the level number and shown for two seconds while the
	 * grid is hidden.
	 */
	ImageView immagine_bravo;
	
	/**
	 * One row per level, 16 rows of 50 ints. Slot 0 holds the move allowance Livello*2, slots 1
	 * onward list the 1-based numbers of the starting cloud cells in increasing order, and the
	 * first 0 after them ends the list. Example row for level 1 after one random move at cell 9:
	 * {2, 2, 8, 10, 16, 0, ...}.
	 */
	int[][] conf_livello = new int[16][50]; 
	/**
	 * Running score across levels. NewLevel does not reset it, and Inverti adds 1 for each cloud
	 * turned to sun and subtracts 1 for each sun turned to cloud, so it can drop below zero: a
	 * first tap whose neighbours are all suns gives -2 or less.
	 */
	int Score = 0;
	/**
	 * Taps made on the current level. NewLevel resets it to 0 and AfterClick compares it with
	 * Max_Tentativi.
	 */
	int Clicks;
	/**
	 * Current level, from 1 to 16. AfterClick raises it after a cleared board but holds it at 16.
	 */
	int Livello;
	/**
	 * Taps allowed on this level: Livello*2 taken from conf_livello, replaced by 10 on levels 1
	 * and 2.
	 */
	int Max_Tentativi;
	/**
	 * HighScore starts from the stored value and is raised in AfterClick when a finished game has
	 * a higher Score. CurrentHighScore is the value Update_HighScore compares it with before
	 * saving, and MaxLevel is the stored highest level read in onCreate.
	 */
	int CurrentHighScore, HighScore, MaxLevel;
	/**
	 * Length of the used part of the current conf_livello row, counting slot 0, so the number of
	 * starting clouds is Lunghezza_Array-1.
	 */
	int Lunghezza_Array;
	
	/**
	 * Reads the level and the stored records, shows them, sets up the banner, wires the cell
	 * listeners and then builds the first board. setContentView must come first because the score
	 * views, the banner container and the buttons are all looked up in that layout.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Inflates the level7x7 layout, which every findViewById in this class depends on.
        setContentView(R.layout.level7x7);
        
        // The "Level" extra is required and must be a decimal string. With no extras getExtras
        // returns null and the getString call fails, and a non-numeric value makes parseInt throw
        // NumberFormatException.
        Bundle extras = getIntent().getExtras();
        String StrLivello = extras.getString("Level");
        Livello = Integer.parseInt(StrLivello);
        
        // Two separate preference files are used. SunGame_HS holds the best score under
        // CurrentHighScore (default 0), and SunGame_ML holds the highest level under MaxLivello
        // (default 1). Update_HighScore writes back to the same names and keys.
        SharedPreferences prefs = getSharedPreferences("SunGame_HS", Context.MODE_PRIVATE);
	    HighScore = prefs.getInt("CurrentHighScore", 0);
	    
	    SharedPreferences ML = getSharedPreferences("SunGame_ML", Context.MODE_PRIVATE);
	    MaxLevel = ML.getInt("MaxLivello", 1);
        
	    // Shows the current Score, 0 on a fresh activity, and the stored best score before the
	    // board appears.
	    SetScore();
        SetHighScore();
        
        /*
        ---------------> B A N N E R <------------------
        */
        // Create the adView
        adView = new AdView(this);
        // The banner is created in code rather than in the layout and is appended to the
        // LinearLayoutBanner container below.
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AD_UNIT_ID);
        LinearLayout layout = (LinearLayout) findViewById(R.id.LinearLayoutBanner);
        layout.addView(adView);
        // addTestDevice marks the given device id as one that should receive test ads; the request
        // is built once and passed to loadAd.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("TEST_DEVICE_ID").build();
        
     // Start loading the ad in the background.
        adView.loadAd(adRequest);
        
        // Listeners are attached before NewLevel runs. Both methods look up the same button ids,
        // so NewLevel's own lookups only reassign the same references.
        addListenerOnButton();
        
        // Builds the board for the level from the intent. The grid stays hidden for two seconds
        // behind the level banner.
        NewLevel(Livello);
       
	}
	
	/**
	 * Applies one random move to SchemaLivello: it picks a cell from 1 to 49 and flips that cell's
	 * orthogonal neighbours using 0-based indices. Case k flips exactly the cells the listener of
	 * imagebutton_k flips through Inverti. Flips only invert booleans, so repeating the same set
	 * of moves in any order restores all suns, which makes every generated board solvable by
	 * tapping the chosen cells again.
	 */
	void Giroditango(){
		// Math.random() is in [0,1), so the product is in [0,49), and the cast plus one gives 1 to
		// 49. For example 0.17*49 = 8.33, which casts to 8 and selects case 9.
		int casellacasuale = (int)(Math.random()*49)+1; //max e' escluso
		
		// The listed indices are neighbour cell numbers minus one, so case 9 flips indices 1, 7, 9
		// and 15, which are cells 2, 8, 10 and 16. Corner cases flip two cells, other border cases
		// three, and interior cases four.
		switch (casellacasuale){
		// Top-left corner: only the cell to the right (index 1) and the one below (index 7) exist.
		case 1: SchemaLivello[1] = !SchemaLivello[1];
				SchemaLivello[7] = !SchemaLivello[7];
				break;
		case 2: SchemaLivello[0] = !SchemaLivello[0];
				SchemaLivello[2] = !SchemaLivello[2];
				SchemaLivello[8] = !SchemaLivello[8];
				break;
		case 3: SchemaLivello[1] = !SchemaLivello[1];
				SchemaLivello[3] = !SchemaLivello[3];
				SchemaLivello[9] = !SchemaLivello[9];
				break;
		case 4:	SchemaLivello[2] = !SchemaLivello[2];
				SchemaLivello[4] = !SchemaLivello[4];
				SchemaLivello[10] = !SchemaLivello[10];
				break;
		case 5:	SchemaLivello[3] = !SchemaLivello[3];
				SchemaLivello[5] = !SchemaLivello[5];
				SchemaLivello[11] = !SchemaLivello[11];
				break;
		case 6:	SchemaLivello[4] = !SchemaLivello[4];
				SchemaLivello[6] = !SchemaLivello[6];
				SchemaLivello[12] = !SchemaLivello[12];
				break;
		// Top-right corner: the left neighbour is index 5 and the one below is index 13.
		case 7:	SchemaLivello[5] = !SchemaLivello[5];
				SchemaLivello[13] = !SchemaLivello[13];
				break;
		// First cell of row 2: above (index 0), right (8) and below (14). There is no left
		// neighbour, so nothing wraps onto cell 7.
		case 8:	SchemaLivello[0] = !SchemaLivello[0];
				SchemaLivello[8] = !SchemaLivello[8];
				SchemaLivello[14] = !SchemaLivello[14];
				break;
		case 9: SchemaLivello[1] = !SchemaLivello[1];
				SchemaLivello[7] = !SchemaLivello[7];
				SchemaLivello[9] = !SchemaLivello[9];
				SchemaLivello[15] = !SchemaLivello[15];
				break;
		case 10:SchemaLivello[2] = !SchemaLivello[2];
				SchemaLivello[8] = !SchemaLivello[8];
				SchemaLivello[10] = !SchemaLivello[10];
				SchemaLivello[16] = !SchemaLivello[16];
				break;
		case 11:SchemaLivello[3] = !SchemaLivello[3];
				SchemaLivello[9] = !SchemaLivello[9];
				SchemaLivello[11] = !SchemaLivello[11];
				SchemaLivello[17] = !SchemaLivello[17];
				break;
		case 12:SchemaLivello[4] = !SchemaLivello[4];
				SchemaLivello[10] = !SchemaLivello[10];
				SchemaLivello[12] = !SchemaLivello[12];
				SchemaLivello[18] = !SchemaLivello[18];
				break;
		case 13:SchemaLivello[5] = !SchemaLivello[5];
				SchemaLivello[11] = !SchemaLivello[11];
				SchemaLivello[13] = !SchemaLivello[13];
				SchemaLivello[19] = !SchemaLivello[19];
				break;
		// Last cell of row 2: above, left and below only. Index 14 (cell 15) starts the next row
		// and is not flipped.
		case 14:SchemaLivello[6] = !SchemaLivello[6];
				SchemaLivello[12] = !SchemaLivello[12];
				SchemaLivello[20] = !SchemaLivello[20];
				break;
		case 15:SchemaLivello[7] = !SchemaLivello[7];
				SchemaLivello[15] = !SchemaLivello[15];
				SchemaLivello[21] = !SchemaLivello[21];
				break;
		case 16:SchemaLivello[8] = !SchemaLivello[8];
				SchemaLivello[14] = !SchemaLivello[14];
				SchemaLivello[16] = !SchemaLivello[16];
				SchemaLivello[22] = !SchemaLivello[22];
				break;	
				
		case 17:SchemaLivello[9] = !SchemaLivello[9];
				SchemaLivello[15] = !SchemaLivello[15];
				SchemaLivello[17] = !SchemaLivello[17];
				SchemaLivello[23] = !SchemaLivello[23];
				break;	
				
		case 18:SchemaLivello[10] = !SchemaLivello[10];
				SchemaLivello[16] = !SchemaLivello[16];
				SchemaLivello[18] = !SchemaLivello[18];
				SchemaLivello[24] = !SchemaLivello[24];
				break;				
				
		case 19:SchemaLivello[11] = !SchemaLivello[11];
				SchemaLivello[17] = !SchemaLivello[17];
				SchemaLivello[19] = !SchemaLivello[19];
				SchemaLivello[25] = !SchemaLivello[25];
				break;
				
		case 20:SchemaLivello[12] = !SchemaLivello[12];
				SchemaLivello[18] = !SchemaLivello[18];
				SchemaLivello[20] = !SchemaLivello[20];
				SchemaLivello[26] = !SchemaLivello[26];
				break;	
				
		case 21:SchemaLivello[13] = !SchemaLivello[13];
				SchemaLivello[19] = !SchemaLivello[19];
				SchemaLivello[27] = !SchemaLivello[27];
				break;	
				
		case 22:SchemaLivello[14] = !SchemaLivello[14];
				SchemaLivello[22] = !SchemaLivello[22];
				SchemaLivello[28] = !SchemaLivello[28];
				break;		
				
		case 23:SchemaLivello[15] = !SchemaLivello[15];
				SchemaLivello[21] = !SchemaLivello[21];
				SchemaLivello[23] = !SchemaLivello[23];
				SchemaLivello[29] = !SchemaLivello[29];
				break;		
				
		case 24:SchemaLivello[16] = !SchemaLivello[16];
				SchemaLivello[22] = !SchemaLivello[22];
				SchemaLivello[24] = !SchemaLivello[24];
				SchemaLivello[30] = !SchemaLivello[30];
				break;		
				
		case 25:SchemaLivello[17] = !SchemaLivello[17];
				SchemaLivello[23] = !SchemaLivello[23];
				SchemaLivello[25] = !SchemaLivello[25];
				SchemaLivello[31] = !SchemaLivello[31];
				break;	
				
		case 26:SchemaLivello[18] = !SchemaLivello[18];
				SchemaLivello[24] = !SchemaLivello[24];
				SchemaLivello[26] = !SchemaLivello[26];
				SchemaLivello[32] = !SchemaLivello[32];
				break;		
				
		case 27:SchemaLivello[19] = !SchemaLivello[19];
				SchemaLivello[25] = !SchemaLivello[25];
				SchemaLivello[27] = !SchemaLivello[27];
				SchemaLivello[33] = !SchemaLivello[33];
				break;
				
		case 28:SchemaLivello[20] = !SchemaLivello[20];
				SchemaLivello[26] = !SchemaLivello[26];
				SchemaLivello[34] = !SchemaLivello[34];
				break;	
				
		// First cell of row 5, with no left neighbour; it flips cells 22, 30 and 36.
		case 29:SchemaLivello[21] = !SchemaLivello[21];
				SchemaLivello[29] = !SchemaLivello[29];
				SchemaLivello[35] = !SchemaLivello[35];
				break;		
				
		case 30:SchemaLivello[22] = !SchemaLivello[22];
				SchemaLivello[28] = !SchemaLivello[28];
				SchemaLivello[30] = !SchemaLivello[30];
				SchemaLivello[36] = !SchemaLivello[36];
				break;		
				
		case 31:SchemaLivello[23] = !SchemaLivello[23];
				SchemaLivello[29] = !SchemaLivello[29];
				SchemaLivello[31] = !SchemaLivello[31];
				SchemaLivello[37] = !SchemaLivello[37];
				break;		
				
		case 32:SchemaLivello[24] = !SchemaLivello[24];
				SchemaLivello[30] = !SchemaLivello[30];
				SchemaLivello[32] = !SchemaLivello[32];
				SchemaLivello[38] = !SchemaLivello[38];
				break;		
				
		case 33:SchemaLivello[25] = !SchemaLivello[25];
				SchemaLivello[31] = !SchemaLivello[31];
				SchemaLivello[33] = !SchemaLivello[33];
				SchemaLivello[39] = !SchemaLivello[39];
				break;	
				
		case 34:SchemaLivello[26] = !SchemaLivello[26];
				SchemaLivello[32] = !SchemaLivello[32];
				SchemaLivello[34] = !SchemaLivello[34];
				SchemaLivello[40] = !SchemaLivello[40];
				break;		
				
		case 35:SchemaLivello[27] = !SchemaLivello[27];
				SchemaLivello[33] = !SchemaLivello[33];
				SchemaLivello[41] = !SchemaLivello[41];
				break;	
				
		case 36:SchemaLivello[28] = !SchemaLivello[28];
				SchemaLivello[36] = !SchemaLivello[36];
				SchemaLivello[42] = !SchemaLivello[42];
				break;			
				
		case 37:SchemaLivello[29] = !SchemaLivello[29];
				SchemaLivello[35] = !SchemaLivello[35];
				SchemaLivello[37] = !SchemaLivello[37];
				SchemaLivello[43] = !SchemaLivello[43];
				break;	
				
		case 38:SchemaLivello[30] = !SchemaLivello[30];
				SchemaLivello[36] = !SchemaLivello[36];
				SchemaLivello[38] = !SchemaLivello[38];
				SchemaLivello[44] = !SchemaLivello[44];
				break;	
				
		case 39:SchemaLivello[31] = !SchemaLivello[31];
				SchemaLivello[37] = !SchemaLivello[37];
				SchemaLivello[39] = !SchemaLivello[39];
				SchemaLivello[45] = !SchemaLivello[45];
				break;	
				
		case 40:SchemaLivello[32] = !SchemaLivello[32];
				SchemaLivello[38] = !SchemaLivello[38];
				SchemaLivello[40] = !SchemaLivello[40];
				SchemaLivello[46] = !SchemaLivello[46];
				break;		
				
		case 41:SchemaLivello[33] = !SchemaLivello[33];
				SchemaLivello[39] = !SchemaLivello[39];
				SchemaLivello[41] = !SchemaLivello[41];
				SchemaLivello[47] = !SchemaLivello[47];
				break;		
				
		case 42:SchemaLivello[34] = !SchemaLivello[34];
				SchemaLivello[40] = !SchemaLivello[40];
				SchemaLivello[48] = !SchemaLivello[48];
				break;
				
		// Bottom-left corner: above (index 35) and right (index 43).
		case 43:SchemaLivello[35] = !SchemaLivello[35];
				SchemaLivello[43] = !SchemaLivello[43];
				break;	
				
		case 44:SchemaLivello[36] = !SchemaLivello[36];
				SchemaLivello[42] = !SchemaLivello[42];
				SchemaLivello[44] = !SchemaLivello[44];
				break;	
				
		case 45:SchemaLivello[37] = !SchemaLivello[37];
				SchemaLivello[43] = !SchemaLivello[43];
				SchemaLivello[45] = !SchemaLivello[45];
				break;	
				
		case 46:SchemaLivello[38] = !SchemaLivello[38];
				SchemaLivello[44] = !SchemaLivello[44];
				SchemaLivello[46] = !SchemaLivello[46];
				break;	
				
		case 47:SchemaLivello[39] = !SchemaLivello[39];
				SchemaLivello[45] = !SchemaLivello[45];
				SchemaLivello[47] = !SchemaLivello[47];
				break;
				
		case 48:SchemaLivello[40] = !SchemaLivello[40];
				SchemaLivello[46] = !SchemaLivello[46];
				SchemaLivello[48] = !SchemaLivello[48];
				break;
				
		// Bottom-right corner: above (index 41) and left (index 47).
		case 49:SchemaLivello[41] = !SchemaLivello[41];
				SchemaLivello[47] = !SchemaLivello[47];
				break;
			
		}
	}
	
	/**
	 * Writes Score into textView1. It is called at start-up, when a level is built and after each
	 * tap, because Inverti changes Score without refreshing the text.
	 */
	void SetScore(){
		 TextView tView1 = (TextView) findViewById(R.id.textView1);
	     tView1.setText(Integer.toString(Score));
	}
	
	/**
	 * Writes HighScore into textView2. It is called at start-up and when a finished game beats the
	 * best score.
	 */
	void SetHighScore(){
		 TextView tView2 = (TextView) findViewById(R.id.textView2);
		 tView2.setText(Integer.toString(HighScore));
	}
	
	/**
	 * Resets the tap count, shows the level banner, generates the starting pattern, repaints and
	 * hides the grid for two seconds, then sets the move allowance and paints the starting clouds.
	 * The parameter shadows the Livello field; both callers pass the field itself, so the two
	 * agree. The valid range is 1 to 16: 0 or less indexes conf_livello at -1 or below, and 17 or
	 * more goes past its 16 rows, both throwing ArrayIndexOutOfBoundsException.
	 */
	void NewLevel(int Livello){
		// Final so the CountDownTimer callback below can use it.
		final ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		
		// Clicks restarts but Score is kept, so the displayed score carries over between levels.
		Clicks = 0;
		// After a cleared level this already includes the points from the winning tap.
		SetScore();
		immagine_bravo = (ImageView) findViewById(R.id.imageView1);
		// A level outside 1 to 16 matches no case and leaves the previous image in place.
		switch (Livello) {
		case 1: immagine_bravo.setImageResource(R.drawable.level1); break;
		case 2: immagine_bravo.setImageResource(R.drawable.level2); break;
		case 3: immagine_bravo.setImageResource(R.drawable.level3); break;
		case 4: immagine_bravo.setImageResource(R.drawable.level4); break;
		case 5: immagine_bravo.setImageResource(R.drawable.level5); break;
		case 6: immagine_bravo.setImageResource(R.drawable.level6); break;
		case 7: immagine_bravo.setImageResource(R.drawable.level7); break;
		case 8: immagine_bravo.setImageResource(R.drawable.level8); break;
		case 9: immagine_bravo.setImageResource(R.drawable.level9); break;
		case 10:immagine_bravo.setImageResource(R.drawable.level10);break;
		case 11:immagine_bravo.setImageResource(R.drawable.level11);break;
		case 12:immagine_bravo.setImageResource(R.drawable.level12);break;
		case 13:immagine_bravo.setImageResource(R.drawable.level13);break;
		case 14:immagine_bravo.setImageResource(R.drawable.level14);break;
		case 15:immagine_bravo.setImageResource(R.drawable.level15);break;
		case 16:immagine_bravo.setImageResource(R.drawable.level16);break;
		}
		
		int i, j, nuv;
		// nuv is the next free slot in the conf_livello row; slot 0 is reserved for the move
		// allowance.
		nuv=1;
		
		// Level 1 gives 1 random move, level 5 gives 9 and level 16 gives 31.
		int VolteLivello = Livello*2-1;
		/*visto che abbiamo sono solo due stati pari o dispari (due valori booleani) e possibile fare solo
		 * Numero fisso di rotazioni*2 -1 */
				
		Arrays.fill(SchemaLivello,true);
		
		// Moves on the same cell cancel in pairs, so the number of clouds does not have to grow
		// with the level. For example, if two of level 2's three moves pick cell 9, only the third
		// move's cells remain clouded.
		for (i=1;i<VolteLivello+1;i++){ Giroditango();}
		
		// svuota la riga del livello, che puo' essere rigenerata (ultimo livello)
		Arrays.fill(conf_livello[Livello-1], 0);
		// Livello*2 is one more than VolteLivello, so replaying the generating moves fits within
		// the allowance. At level 4, 7 moves were applied and 8 taps are allowed.
		conf_livello[(Livello-1)][0]=Livello*2;
		/*conf_livello[livello][0] e' il numero di mosse massime consentite su quel livello*/
		
		/*a questo punto posso fare un'altro for che genera l'array della coordinata x*/
		for (j=1;j<50;j++){
			// A false entry at index j-1 means cell j ended as a cloud, so the list is written in
			// increasing cell order starting at slot 1.
			if (!SchemaLivello[j-1]){
				conf_livello[Livello-1][nuv]=j;
				nuv++;					
			}
		}
		
		//ImageButton istances
	    imagebutton_1 = (ImageButton) findViewById(R.id.imageButton1); //riga 1
	    imagebutton_2 = (ImageButton) findViewById(R.id.imageButton2);
	    imagebutton_3 = (ImageButton) findViewById(R.id.imageButton3);
	    imagebutton_4 = (ImageButton) findViewById(R.id.imageButton4);
	    imagebutton_5 = (ImageButton) findViewById(R.id.imageButton5);
	    imagebutton_6 = (ImageButton) findViewById(R.id.imageButton6);
	    imagebutton_7 = (ImageButton) findViewById(R.id.imageButton7);
	    imagebutton_8 = (ImageButton) findViewById(R.id.imageButton8); //riga 2
	    imagebutton_9 = (ImageButton) findViewById(R.id.imageButton9);
	    imagebutton_10= (ImageButton) findViewById(R.id.imageButton10);
	    imagebutton_11= (ImageButton) findViewById(R.id.imageButton11);
	    imagebutton_12= (ImageButton) findViewById(R.id.imageButton12);
	    imagebutton_13= (ImageButton) findViewById(R.id.imageButton13);
        imagebutton_14= (ImageButton) findViewById(R.id.imageButton14); //riga 3
        imagebutton_15= (ImageButton) findViewById(R.id.imageButton15);
        imagebutton_16= (ImageButton) findViewById(R.id.imageButton16);
        imagebutton_17= (ImageButton) findViewById(R.id.imageButton17);
        imagebutton_18= (ImageButton) findViewById(R.id.imageButton18);
        imagebutton_19= (ImageButton) findViewById(R.id.imageButton19);
        imagebutton_20= (ImageButton) findViewById(R.id.imageButton20);
        imagebutton_21= (ImageButton) findViewById(R.id.imageButton21); //riga 4
        imagebutton_22= (ImageButton) findViewById(R.id.imageButton22);
        imagebutton_23= (ImageButton) findViewById(R.id.imageButton23);
        imagebutton_24= (ImageButton) findViewById(R.id.imageButton24);
        imagebutton_25= (ImageButton) findViewById(R.id.imageButton25);
        imagebutton_26= (ImageButton) findViewById(R.id.imageButton26);
        imagebutton_27= (ImageButton) findViewById(R.id.imageButton27);
        imagebutton_28= (ImageButton) findViewById(R.id.imageButton28); //riga 5
        imagebutton_29= (ImageButton) findViewById(R.id.imageButton29);
        imagebutton_30= (ImageButton) findViewById(R.id.imageButton30);
        imagebutton_31= (ImageButton) findViewById(R.id.imageButton31);
        imagebutton_32= (ImageButton) findViewById(R.id.imageButton32);
        imagebutton_33= (ImageButton) findViewById(R.id.imageButton33);
        imagebutton_34= (ImageButton) findViewById(R.id.imageButton34);
        imagebutton_35= (ImageButton) findViewById(R.id.imageButton35); //riga 6
        imagebutton_36= (ImageButton) findViewById(R.id.imageButton36);
        imagebutton_37= (ImageButton) findViewById(R.id.imageButton37);
        imagebutton_38= (ImageButton) findViewById(R.id.imageButton38);
        imagebutton_39= (ImageButton) findViewById(R.id.imageButton39);
        imagebutton_40= (ImageButton) findViewById(R.id.imageButton40);
        imagebutton_41= (ImageButton) findViewById(R.id.imageButton41);
        imagebutton_42= (ImageButton) findViewById(R.id.imageButton42); //riga 7
        imagebutton_43= (ImageButton) findViewById(R.id.imageButton43);
        imagebutton_44= (ImageButton) findViewById(R.id.imageButton44);
        imagebutton_45= (ImageButton) findViewById(R.id.imageButton45);
        imagebutton_46= (ImageButton) findViewById(R.id.imageButton46);
        imagebutton_47= (ImageButton) findViewById(R.id.imageButton47);
        imagebutton_48= (ImageButton) findViewById(R.id.imageButton48);
        imagebutton_49= (ImageButton) findViewById(R.id.imageButton49);
        
        //sono tutte tutte illuminate
        Arrays.fill(caselle, true);
        // Each button gets the sun image to match caselle, which was just filled with true. Cloud
        // images are painted further down from the conf_livello list.
        imagebutton_1.setImageResource(R.drawable.quadrato_vuoto); //riga 1
        imagebutton_2.setImageResource(R.drawable.quadrato_vuoto);
        imagebutton_3.setImageResource(R.drawable.quadrato_vuoto);
        imagebutton_4.setImageResource(R.drawable.quadrato_vuoto);
        imagebutton_5.setImageResource(R.drawable.quadrato_vuoto);
        imagebutton_6.setImageResource(R.drawable.quadrato_vuoto);
        imagebutton_7.setImageResource(R.drawable.quadrato_vuoto);
        imagebutton_8.setImageResource(R.drawable.quadrato_vuoto); //riga 2
        imagebutton_9.setImageResource(R.drawable.quadrato_vuoto);
        imagebutton_10.setImageResource(R.drawable.quadrato_vuoto);
        imagebutton_11.setImageResource(R.drawable.quadrato_vuoto);
        imagebutton_12.setImageResource(R.drawable.quadrato_vuoto);
        imagebutton_13.setImageResource(R.drawable.quadrato_vuoto);
        imagebutton_14.setImageResource(R.drawable.quadrato_vuoto); //riga 3
        imagebutton_15.setImageResource(R.drawable.quadrato_vuoto);
        imagebutton_16.setImageResource(R.drawable.quadrato_vuoto);
        imagebutton_17.setImageResource(R.drawable.quadrato_vuoto);
        imagebutton_18.setImageResource(R.drawable.quadrato_vuoto);
        imagebutton_19.setImageResource(R.drawable.quadrato_vuoto);
        imagebutton_20.setImageResource(R.drawable.quadrato_vuoto);
        imagebutton_21.setImageResource(R.drawable.quadrato_vuoto); //riga 4
        imagebutton_22.setImageResource(R.drawable.quadrato_vuoto);
        imagebutton_23.setImageResource(R.drawable.quadrato_vuoto);
        imagebutton_24.setImageResource(R.drawable.quadrato_vuoto);
        imagebutton_25.setImageResource(R.drawable.quadrato_vuoto);
        imagebutton_26.setImageResource(R.drawable.quadrato_vuoto);
        imagebutton_27.setImageResource(R.drawable.quadrato_vuoto);
        imagebutton_28.setImageResource(R.drawable.quadrato_vuoto); //riga 5
        imagebutton_29.setImageResource(R.drawable.quadrato_vuoto);
        imagebutton_30.setImageResource(R.drawable.quadrato_vuoto);
        imagebutton_31.setImageResource(R.drawable.quadrato_vuoto);
        imagebutton_32.setImageResource(R.drawable.quadrato_vuoto);
        imagebutton_33.setImageResource(R.drawable.quadrato_vuoto);
        imagebutton_34.setImageResource(R.drawable.quadrato_vuoto);
        imagebutton_35.setImageResource(R.drawable.quadrato_vuoto); //riga 6
        imagebutton_36.setImageResource(R.drawable.quadrato_vuoto);
        imagebutton_37.setImageResource(R.drawable.quadrato_vuoto);
        imagebutton_38.setImageResource(R.drawable.quadrato_vuoto);
        imagebutton_39.setImageResource(R.drawable.quadrato_vuoto);
        imagebutton_40.setImageResource(R.drawable.quadrato_vuoto);
        imagebutton_41.setImageResource(R.drawable.quadrato_vuoto);
        imagebutton_42.setImageResource(R.drawable.quadrato_vuoto); //riga 7
        imagebutton_43.setImageResource(R.drawable.quadrato_vuoto);
        imagebutton_44.setImageResource(R.drawable.quadrato_vuoto);
        imagebutton_45.setImageResource(R.drawable.quadrato_vuoto);
        imagebutton_46.setImageResource(R.drawable.quadrato_vuoto);
        imagebutton_47.setImageResource(R.drawable.quadrato_vuoto);
        imagebutton_48.setImageResource(R.drawable.quadrato_vuoto);
        imagebutton_49.setImageResource(R.drawable.quadrato_vuoto);
		
        
        // -----------------------------------visibility--------------------------------
        
        immagine_bravo.setVisibility(View.VISIBLE);
        
        // The grid is hidden while the level banner shows. View.GONE also removes the buttons from
        // the layout so they take no taps, and no move can be made during the two seconds.
        imagebutton_1.setVisibility(View.GONE);
        imagebutton_2.setVisibility(View.GONE);
        imagebutton_3.setVisibility(View.GONE);
        imagebutton_4.setVisibility(View.GONE);
        imagebutton_5.setVisibility(View.GONE);
        imagebutton_6.setVisibility(View.GONE);
        imagebutton_7.setVisibility(View.GONE);
        imagebutton_8.setVisibility(View.GONE);
        imagebutton_9.setVisibility(View.GONE);
        imagebutton_10.setVisibility(View.GONE);
        imagebutton_11.setVisibility(View.GONE);
        imagebutton_12.setVisibility(View.GONE);
        imagebutton_13.setVisibility(View.GONE);
        imagebutton_14.setVisibility(View.GONE);
        imagebutton_15.setVisibility(View.GONE);
        imagebutton_16.setVisibility(View.GONE);
        imagebutton_17.setVisibility(View.GONE);
        imagebutton_18.setVisibility(View.GONE);
        imagebutton_19.setVisibility(View.GONE);
        imagebutton_20.setVisibility(View.GONE);				
        imagebutton_21.setVisibility(View.GONE);
        imagebutton_22.setVisibility(View.GONE);
        imagebutton_23.setVisibility(View.GONE);
        imagebutton_24.setVisibility(View.GONE);
        imagebutton_25.setVisibility(View.GONE);
        imagebutton_26.setVisibility(View.GONE);
        imagebutton_27.setVisibility(View.GONE);
        imagebutton_28.setVisibility(View.GONE);						
        imagebutton_29.setVisibility(View.GONE);
        imagebutton_30.setVisibility(View.GONE);
        imagebutton_31.setVisibility(View.GONE);
        imagebutton_32.setVisibility(View.GONE);
        imagebutton_33.setVisibility(View.GONE);
        imagebutton_34.setVisibility(View.GONE);
        imagebutton_35.setVisibility(View.GONE);							
        imagebutton_36.setVisibility(View.GONE);
        imagebutton_37.setVisibility(View.GONE);
        imagebutton_38.setVisibility(View.GONE);
        imagebutton_39.setVisibility(View.GONE);
        imagebutton_40.setVisibility(View.GONE);
        imagebutton_41.setVisibility(View.GONE);
        imagebutton_42.setVisibility(View.GONE);					
        imagebutton_43.setVisibility(View.GONE);
        imagebutton_44.setVisibility(View.GONE);
        imagebutton_45.setVisibility(View.GONE);
        imagebutton_46.setVisibility(View.GONE);
        imagebutton_47.setVisibility(View.GONE);
        imagebutton_48.setVisibility(View.GONE);
        imagebutton_49.setVisibility(View.GONE);
        
        // Hidden with the grid and shown again with it when the countdown ends.
        progressBar.setVisibility(View.GONE);
        
        // ------------------------- COUNT DOWN --------------------------------
		
		new CountDownTimer(2000, 100) {

     	     // Ticks every 100 ms are ignored; only the end of the 2000 ms is used.
     	     public void onTick(long millisUntilFinished) {
     	      // non faccio niente durante il conto alla rovescia
     	     }

     	     // Runs on the main thread after two seconds. By then the code after start() has
     	     // already finished painting the clouds, so the grid that appears is complete.
     	     public void onFinish() {
     	    	 // Hides the banner and shows the grid in one step, the reverse of the hiding done
     	    	 // earlier in NewLevel.
     	    	 immagine_bravo.setVisibility(View.GONE);
     	   	     
     	   	     imagebutton_1.setVisibility(View.VISIBLE);
     	         imagebutton_2.setVisibility(View.VISIBLE);
     	         imagebutton_3.setVisibility(View.VISIBLE);
     	         imagebutton_4.setVisibility(View.VISIBLE);
     	         imagebutton_5.setVisibility(View.VISIBLE);
     	         imagebutton_6.setVisibility(View.VISIBLE);
     	         imagebutton_7.setVisibility(View.VISIBLE);
     	         imagebutton_8.setVisibility(View.VISIBLE);
     	         imagebutton_9.setVisibility(View.VISIBLE);
     	         imagebutton_10.setVisibility(View.VISIBLE);
     	         imagebutton_11.setVisibility(View.VISIBLE);
     	         imagebutton_12.setVisibility(View.VISIBLE);
     	         imagebutton_13.setVisibility(View.VISIBLE);
     	         imagebutton_14.setVisibility(View.VISIBLE);
     	         imagebutton_15.setVisibility(View.VISIBLE);
     	         imagebutton_16.setVisibility(View.VISIBLE);
     	         imagebutton_17.setVisibility(View.VISIBLE);
     	         imagebutton_18.setVisibility(View.VISIBLE);
     	         imagebutton_19.setVisibility(View.VISIBLE);
     	         imagebutton_20.setVisibility(View.VISIBLE);				
     	         imagebutton_21.setVisibility(View.VISIBLE);
     	         imagebutton_22.setVisibility(View.VISIBLE);
     	         imagebutton_23.setVisibility(View.VISIBLE);
     	         imagebutton_24.setVisibility(View.VISIBLE);
     	         imagebutton_25.setVisibility(View.VISIBLE);
     	         imagebutton_26.setVisibility(View.VISIBLE);
     	         imagebutton_27.setVisibility(View.VISIBLE);
     	         imagebutton_28.setVisibility(View.VISIBLE);						
     	         imagebutton_29.setVisibility(View.VISIBLE);
     	         imagebutton_30.setVisibility(View.VISIBLE);
     	         imagebutton_31.setVisibility(View.VISIBLE);
     	         imagebutton_32.setVisibility(View.VISIBLE);
     	         imagebutton_33.setVisibility(View.VISIBLE);
     	         imagebutton_34.setVisibility(View.VISIBLE);
     	         imagebutton_35.setVisibility(View.VISIBLE);							
     	         imagebutton_36.setVisibility(View.VISIBLE);
     	         imagebutton_37.setVisibility(View.VISIBLE);
     	         imagebutton_38.setVisibility(View.VISIBLE);
     	         imagebutton_39.setVisibility(View.VISIBLE);
     	         imagebutton_40.setVisibility(View.VISIBLE);
     	         imagebutton_41.setVisibility(View.VISIBLE);
     	         imagebutton_42.setVisibility(View.VISIBLE);					
     	         imagebutton_43.setVisibility(View.VISIBLE);
     	         imagebutton_44.setVisibility(View.VISIBLE);
     	         imagebutton_45.setVisibility(View.VISIBLE);
     	         imagebutton_46.setVisibility(View.VISIBLE);
     	         imagebutton_47.setVisibility(View.VISIBLE);
     	         imagebutton_48.setVisibility(View.VISIBLE);
     	         imagebutton_49.setVisibility(View.VISIBLE);	 
     	        
     	         // Its progress and maximum were set before the timer ends, so it appears already
     	         // reset for the new level.
     	         progressBar.setVisibility(View.VISIBLE);
     	        
     	     }
     	  }.start();
		
     	// -----------------------------------FINE COUNT DOWN--------------------------------------
		
     	 Lunghezza_Array=0;
	     
	     /* devo sapere dove finisce l'array: la prima casella a zero ne segna la fine */
	     
	    while (conf_livello[Livello-1][Lunghezza_Array]!=0){Lunghezza_Array++;}
	    	    	
	    // The scan above counts slot 0 plus the cloud entries; slot 0 is Livello*2 and so is never
	    // 0. In the level 1 example {2, 2, 8, 10, 16, 0, ...} Lunghezza_Array stops at 5, and slot
	    // 0 itself gives the allowance, for example 8 at level 4.
	    Max_Tentativi = conf_livello[Livello-1][0];
	    if (Livello<3){Max_Tentativi = 10;} //i primi due livelli hanno 10 tentativi
	      
	    // The bar counts taps against Max_Tentativi; AfterClick moves it to Clicks after each tap.
	    progressBar.setProgress(0);
	    progressBar.setMax(Max_Tentativi);
	    
	   
	    /*Prendo il mio array da 1 a lunghezza array e faccio drawable nuvola su quelle immagini */
	    
	    for (int z=1;z<Lunghezza_Array;z++){
	    			// The loop starts at z=1 to skip the allowance in slot 0, and the stored cell
	    			// number is 1-based, hence the -1 for caselle. Clouds are set here directly
	    			// rather than through Inverti, so the starting pattern does not change Score.
	    			caselle[conf_livello[Livello-1][z]-1] = false;
	    			// Every value comes from the generating loop and lies between 1 and 49, so
	    			// each one matches a case.
	    			switch (conf_livello[Livello-1][z]){
	    			case 1: imagebutton_1.setImageResource(R.drawable.nuvola);break; //riga 1
	    	        case 2: imagebutton_2.setImageResource(R.drawable.nuvola);break;
	    	        case 3: imagebutton_3.setImageResource(R.drawable.nuvola);break;
	    	        case 4: imagebutton_4.setImageResource(R.drawable.nuvola);break;
	    	        case 5: imagebutton_5.setImageResource(R.drawable.nuvola);break;
	    	        case 6: imagebutton_6.setImageResource(R.drawable.nuvola);break;
	    	        case 7: imagebutton_7.setImageResource(R.drawable.nuvola);break;
	    	        case 8: imagebutton_8.setImageResource(R.drawable.nuvola);break; //riga 2
	    	        case 9: imagebutton_9.setImageResource(R.drawable.nuvola);break;
	    	        case 10: imagebutton_10.setImageResource(R.drawable.nuvola);break;
	    	        case 11: imagebutton_11.setImageResource(R.drawable.nuvola);break;
	    	        case 12: imagebutton_12.setImageResource(R.drawable.nuvola);break;
	    	        case 13: imagebutton_13.setImageResource(R.drawable.nuvola);break;
	    	        case 14: imagebutton_14.setImageResource(R.drawable.nuvola);break; //riga 3
	    	        case 15: imagebutton_15.setImageResource(R.drawable.nuvola);break;
	    	        case 16: imagebutton_16.setImageResource(R.drawable.nuvola);break;
	    	        case 17: imagebutton_17.setImageResource(R.drawable.nuvola);break;
	    	        case 18: imagebutton_18.setImageResource(R.drawable.nuvola);break;
	    	        case 19: imagebutton_19.setImageResource(R.drawable.nuvola);break;
	    	        case 20: imagebutton_20.setImageResource(R.drawable.nuvola);break;
	    	        case 21: imagebutton_21.setImageResource(R.drawable.nuvola);break; //riga 4
	    	        case 22: imagebutton_22.setImageResource(R.drawable.nuvola);break;
	    	        case 23: imagebutton_23.setImageResource(R.drawable.nuvola);break;
	    	        case 24: imagebutton_24.setImageResource(R.drawable.nuvola);break;
	    	        case 25: imagebutton_25.setImageResource(R.drawable.nuvola);break;
	    	        case 26: imagebutton_26.setImageResource(R.drawable.nuvola);break;
	    	        case 27: imagebutton_27.setImageResource(R.drawable.nuvola);break;
	    	        case 28: imagebutton_28.setImageResource(R.drawable.nuvola);break; //riga 5
	    	        case 29: imagebutton_29.setImageResource(R.drawable.nuvola);break;
	    	        case 30: imagebutton_30.setImageResource(R.drawable.nuvola);break;
	    	        case 31: imagebutton_31.setImageResource(R.drawable.nuvola);break;
	    	        case 32: imagebutton_32.setImageResource(R.drawable.nuvola);break;
	    	        case 33: imagebutton_33.setImageResource(R.drawable.nuvola);break;
	    	        case 34: imagebutton_34.setImageResource(R.drawable.nuvola);break;
	    	        case 35: imagebutton_35.setImageResource(R.drawable.nuvola);break; //riga 6
	    	        case 36: imagebutton_36.setImageResource(R.drawable.nuvola);break;
	    	        case 37: imagebutton_37.setImageResource(R.drawable.nuvola);break;
	    	        case 38: imagebutton_38.setImageResource(R.drawable.nuvola);break;
	    	        case 39: imagebutton_39.setImageResource(R.drawable.nuvola);break;
	    	        case 40: imagebutton_40.setImageResource(R.drawable.nuvola);break;
	    	        case 41: imagebutton_41.setImageResource(R.drawable.nuvola);break;
	    	        case 42: imagebutton_42.setImageResource(R.drawable.nuvola);break; //riga 7
	    	        case 43: imagebutton_43.setImageResource(R.drawable.nuvola);break;
	    	        case 44: imagebutton_44.setImageResource(R.drawable.nuvola);break;
	    	        case 45: imagebutton_45.setImageResource(R.drawable.nuvola);break;
	    	        case 46: imagebutton_46.setImageResource(R.drawable.nuvola);break;
	    	        case 47: imagebutton_47.setImageResource(R.drawable.nuvola);break;
	    	        case 48: imagebutton_48.setImageResource(R.drawable.nuvola);break;
	    	        case 49: imagebutton_49.setImageResource(R.drawable.nuvola);break;
	    			}//fine switch
	    } //fine for
		

	}
	
	/**
	 * Called from AfterClick when the taps run out. It saves HighScore if it exceeds
	 * CurrentHighScore and saves Livello if it exceeds the stored MaxLevel. It then opens GameOver
	 * with the final Score and HighScore and finishes this activity, so Back does not return to
	 * the lost board.
	 */
	void Update_HighScore(){
		
		if (HighScore>CurrentHighScore){
			//	il punteggio e' maggiore del massimo salvato: salvo il nuovo high score
			
			SharedPreferences prefs = getSharedPreferences("SunGame_HS", Context.MODE_PRIVATE);
			// commit writes the preference synchronously on the calling thread before the next
			// screen is started.
			SharedPreferences.Editor editor = prefs.edit();
		    editor.putInt("CurrentHighScore", HighScore);
		    editor.commit();
				
		} // end if
		
		// Livello is the level being played when the game ended, so reaching level 5 and failing
		// there records 5.
		if (Livello>MaxLevel){
			
			SharedPreferences prefs = getSharedPreferences("SunGame_ML", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
		    editor.putInt("MaxLivello", Livello);
		    editor.commit();
		}
		
		// vai a visualizzare il punteggio
		Intent Endgame = new Intent(this, GameOver.class);
		// Both values are passed as strings, the same way the level itself arrives as a string
		// extra.
		Endgame.putExtra("GameScore",Integer.toString(Score));
		Endgame.putExtra("GameHighScore",Integer.toString(HighScore));
		startActivity(Endgame);
		finish();
		
	}
	
	/**
	 * Flips one cell given by its 1-based number. Sun to cloud costs a point and cloud to sun
	 * earns one, and the button image is swapped to match. ics must be from 1 to 49, because
	 * caselle[ics-1] is read first and other values throw ArrayIndexOutOfBoundsException. It does
	 * not refresh the score text; AfterClick does that once per tap.
	 */
	void Inverti(int ics){
		
		//questo si chiama quando un'immagine e' cliccata quindi effettivamente la modifica dell'immagine in
		// seguito al click del bottone
		
		if  (caselle[ics-1]){
			
			// The state is changed before the image so that caselle and the picture agree once the
			// switch has run.
			caselle[ics-1] = false;
			
			// Case n repaints imagebutton_n with the cloud and takes off one point.
			switch (ics) {
	        case 1: imagebutton_1.setImageResource(R.drawable.nuvola); Score--; break; //riga 1
	        case 2: imagebutton_2.setImageResource(R.drawable.nuvola); Score--; break;
	        case 3: imagebutton_3.setImageResource(R.drawable.nuvola); Score--; break;
	        case 4: imagebutton_4.setImageResource(R.drawable.nuvola); Score--; break;
	        case 5: imagebutton_5.setImageResource(R.drawable.nuvola); Score--; break;
	        case 6: imagebutton_6.setImageResource(R.drawable.nuvola); Score--; break;
	        case 7: imagebutton_7.setImageResource(R.drawable.nuvola); Score--; break;
	        case 8: imagebutton_8.setImageResource(R.drawable.nuvola); Score--; break; //riga 2
	        case 9: imagebutton_9.setImageResource(R.drawable.nuvola); Score--; break;
	        case 10: imagebutton_10.setImageResource(R.drawable.nuvola); Score--; break;
	        case 11: imagebutton_11.setImageResource(R.drawable.nuvola); Score--; break;
	        case 12: imagebutton_12.setImageResource(R.drawable.nuvola); Score--; break;
	        case 13: imagebutton_13.setImageResource(R.drawable.nuvola); Score--; break;
	        case 14: imagebutton_14.setImageResource(R.drawable.nuvola); Score--; break; //riga 3
	        case 15: imagebutton_15.setImageResource(R.drawable.nuvola); Score--; break;
	        case 16: imagebutton_16.setImageResource(R.drawable.nuvola); Score--; break;
	        case 17: imagebutton_17.setImageResource(R.drawable.nuvola); Score--; break;
	        case 18: imagebutton_18.setImageResource(R.drawable.nuvola); Score--; break;
	        case 19: imagebutton_19.setImageResource(R.drawable.nuvola); Score--; break;
	        case 20: imagebutton_20.setImageResource(R.drawable.nuvola); Score--; break;
	        case 21: imagebutton_21.setImageResource(R.drawable.nuvola); Score--; break; //riga 4
	        case 22: imagebutton_22.setImageResource(R.drawable.nuvola); Score--; break;
	        case 23: imagebutton_23.setImageResource(R.drawable.nuvola); Score--; break;
	        case 24: imagebutton_24.setImageResource(R.drawable.nuvola); Score--; break;
	        case 25: imagebutton_25.setImageResource(R.drawable.nuvola); Score--; break;
	        case 26: imagebutton_26.setImageResource(R.drawable.nuvola); Score--; break;
	        case 27: imagebutton_27.setImageResource(R.drawable.nuvola); Score--; break;
	        case 28: imagebutton_28.setImageResource(R.drawable.nuvola); Score--; break; //riga 5
	        case 29: imagebutton_29.setImageResource(R.drawable.nuvola); Score--; break;
	        case 30: imagebutton_30.setImageResource(R.drawable.nuvola); Score--; break;
	        case 31: imagebutton_31.setImageResource(R.drawable.nuvola); Score--; break;
	        case 32: imagebutton_32.setImageResource(R.drawable.nuvola); Score--; break;
	        case 33: imagebutton_33.setImageResource(R.drawable.nuvola); Score--; break;
	        case 34: imagebutton_34.setImageResource(R.drawable.nuvola); Score--; break;
	        case 35: imagebutton_35.setImageResource(R.drawable.nuvola); Score--; break; //riga 6
	        case 36: imagebutton_36.setImageResource(R.drawable.nuvola); Score--; break;
	        case 37: imagebutton_37.setImageResource(R.drawable.nuvola); Score--; break;
	        case 38: imagebutton_38.setImageResource(R.drawable.nuvola); Score--; break;
	        case 39: imagebutton_39.setImageResource(R.drawable.nuvola); Score--; break;
	        case 40: imagebutton_40.setImageResource(R.drawable.nuvola); Score--; break;
	        case 41: imagebutton_41.setImageResource(R.drawable.nuvola); Score--; break;
	        case 42: imagebutton_42.setImageResource(R.drawable.nuvola); Score--; break; //riga 7  
	        case 43: imagebutton_43.setImageResource(R.drawable.nuvola); Score--; break;
	        case 44: imagebutton_44.setImageResource(R.drawable.nuvola); Score--; break;
	        case 45: imagebutton_45.setImageResource(R.drawable.nuvola); Score--; break;
	        case 46: imagebutton_46.setImageResource(R.drawable.nuvola); Score--; break;
	        case 47: imagebutton_47.setImageResource(R.drawable.nuvola); Score--; break;
	        case 48: imagebutton_48.setImageResource(R.drawable.nuvola); Score--; break;
	        case 49: imagebutton_49.setImageResource(R.drawable.nuvola); Score--; break;
	}
			
		} else {
			
			caselle[ics-1] = true;
			
			// Mirrors the branch above with the sun image and one point added. A tap that flips
			// two clouds and two suns leaves Score unchanged.
			switch (ics) {
	        case 1: imagebutton_1.setImageResource(R.drawable.quadrato_vuoto); Score++; break; //riga 1
	        case 2: imagebutton_2.setImageResource(R.drawable.quadrato_vuoto); Score++; break;
	        case 3: imagebutton_3.setImageResource(R.drawable.quadrato_vuoto); Score++; break;
	        case 4: imagebutton_4.setImageResource(R.drawable.quadrato_vuoto); Score++; break;
	        case 5: imagebutton_5.setImageResource(R.drawable.quadrato_vuoto); Score++; break;
	        case 6: imagebutton_6.setImageResource(R.drawable.quadrato_vuoto); Score++; break;
	        case 7: imagebutton_7.setImageResource(R.drawable.quadrato_vuoto); Score++; break;
	        case 8: imagebutton_8.setImageResource(R.drawable.quadrato_vuoto); Score++; break; //riga 2
	        case 9: imagebutton_9.setImageResource(R.drawable.quadrato_vuoto); Score++; break;
	        case 10: imagebutton_10.setImageResource(R.drawable.quadrato_vuoto); Score++; break;
	        case 11: imagebutton_11.setImageResource(R.drawable.quadrato_vuoto); Score++; break;
	        case 12: imagebutton_12.setImageResource(R.drawable.quadrato_vuoto); Score++; break;
	        case 13: imagebutton_13.setImageResource(R.drawable.quadrato_vuoto); Score++; break;
	        case 14: imagebutton_14.setImageResource(R.drawable.quadrato_vuoto); Score++; break; //riga 3
	        case 15: imagebutton_15.setImageResource(R.drawable.quadrato_vuoto); Score++; break;
	        case 16: imagebutton_16.setImageResource(R.drawable.quadrato_vuoto); Score++; break;
	        case 17: imagebutton_17.setImageResource(R.drawable.quadrato_vuoto); Score++; break;
	        case 18: imagebutton_18.setImageResource(R.drawable.quadrato_vuoto); Score++; break;
	        case 19: imagebutton_19.setImageResource(R.drawable.quadrato_vuoto); Score++; break;
	        case 20: imagebutton_20.setImageResource(R.drawable.quadrato_vuoto); Score++; break;
	        case 21: imagebutton_21.setImageResource(R.drawable.quadrato_vuoto); Score++; break; //riga 4
	        case 22: imagebutton_22.setImageResource(R.drawable.quadrato_vuoto); Score++; break;
	        case 23: imagebutton_23.setImageResource(R.drawable.quadrato_vuoto); Score++; break;
	        case 24: imagebutton_24.setImageResource(R.drawable.quadrato_vuoto); Score++; break;
	        case 25: imagebutton_25.setImageResource(R.drawable.quadrato_vuoto); Score++; break;
	        case 26: imagebutton_26.setImageResource(R.drawable.quadrato_vuoto); Score++; break;
	        case 27: imagebutton_27.setImageResource(R.drawable.quadrato_vuoto); Score++; break;
	        case 28: imagebutton_28.setImageResource(R.drawable.quadrato_vuoto); Score++; break; //riga 5
	        case 29: imagebutton_29.setImageResource(R.drawable.quadrato_vuoto); Score++; break;
	        case 30: imagebutton_30.setImageResource(R.drawable.quadrato_vuoto); Score++; break;
	        case 31: imagebutton_31.setImageResource(R.drawable.quadrato_vuoto); Score++; break;
	        case 32: imagebutton_32.setImageResource(R.drawable.quadrato_vuoto); Score++; break;
	        case 33: imagebutton_33.setImageResource(R.drawable.quadrato_vuoto); Score++; break;
	        case 34: imagebutton_34.setImageResource(R.drawable.quadrato_vuoto); Score++; break;
	        case 35: imagebutton_35.setImageResource(R.drawable.quadrato_vuoto); Score++; break; //riga 6
	        case 36: imagebutton_36.setImageResource(R.drawable.quadrato_vuoto); Score++; break;
	        case 37: imagebutton_37.setImageResource(R.drawable.quadrato_vuoto); Score++; break;
	        case 38: imagebutton_38.setImageResource(R.drawable.quadrato_vuoto); Score++; break;
	        case 39: imagebutton_39.setImageResource(R.drawable.quadrato_vuoto); Score++; break;
	        case 40: imagebutton_40.setImageResource(R.drawable.quadrato_vuoto); Score++; break;
	        case 41: imagebutton_41.setImageResource(R.drawable.quadrato_vuoto); Score++; break;
	        case 42: imagebutton_42.setImageResource(R.drawable.quadrato_vuoto); Score++; break; //riga 7  
	        case 43: imagebutton_43.setImageResource(R.drawable.quadrato_vuoto); Score++; break;
	        case 44: imagebutton_44.setImageResource(R.drawable.quadrato_vuoto); Score++; break;
	        case 45: imagebutton_45.setImageResource(R.drawable.quadrato_vuoto); Score++; break;
	        case 46: imagebutton_46.setImageResource(R.drawable.quadrato_vuoto); Score++; break;
	        case 47: imagebutton_47.setImageResource(R.drawable.quadrato_vuoto); Score++; break;
	        case 48: imagebutton_48.setImageResource(R.drawable.quadrato_vuoto); Score++; break;
	        case 49: imagebutton_49.setImageResource(R.drawable.quadrato_vuoto); Score++; break;
	}
			
		}
	}
	
	/**
	 * Resumes the banner after super.onResume. adView can still be null if onCreate stopped before
	 * the banner was created.
	 */
	@Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * The banner is paused before super.onPause, the reverse of the order used in onResume.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (adView != null) {
            // Releases the banner before super.onDestroy tears down the activity.
            adView.destroy();
        }
        super.onDestroy();
    }
	
	/**
	 * Looks up the 49 cell buttons and the home button. It gives each cell a listener that flips
	 * the cell's orthogonal neighbours with Inverti and then calls AfterClick. The neighbour sets
	 * match Giroditango case by case, shifted from 0-based to 1-based, so a tap undoes a
	 * generating move on the same cell.
	 */
	public void addListenerOnButton() {
	  imagebutton_1 = (ImageButton) findViewById(R.id.imageButton1); //riga 1
	  imagebutton_2 = (ImageButton) findViewById(R.id.imageButton2);
	  imagebutton_3 = (ImageButton) findViewById(R.id.imageButton3);
	  imagebutton_4 = (ImageButton) findViewById(R.id.imageButton4);
      imagebutton_5 = (ImageButton) findViewById(R.id.imageButton5);
      imagebutton_6 = (ImageButton) findViewById(R.id.imageButton6);
      imagebutton_7 = (ImageButton) findViewById(R.id.imageButton7);
      imagebutton_8 = (ImageButton) findViewById(R.id.imageButton8); //riga 2
  	  imagebutton_9 = (ImageButton) findViewById(R.id.imageButton9);
  	  imagebutton_10= (ImageButton) findViewById(R.id.imageButton10);
  	  imagebutton_11= (ImageButton) findViewById(R.id.imageButton11);
  	  imagebutton_12= (ImageButton) findViewById(R.id.imageButton12);
  	  imagebutton_13= (ImageButton) findViewById(R.id.imageButton13);
        imagebutton_14= (ImageButton) findViewById(R.id.imageButton14); //riga 3
        imagebutton_15= (ImageButton) findViewById(R.id.imageButton15);
        imagebutton_16= (ImageButton) findViewById(R.id.imageButton16);
        imagebutton_17= (ImageButton) findViewById(R.id.imageButton17);
        imagebutton_18= (ImageButton) findViewById(R.id.imageButton18);
        imagebutton_19= (ImageButton) findViewById(R.id.imageButton19);
        imagebutton_20= (ImageButton) findViewById(R.id.imageButton20);
        imagebutton_21= (ImageButton) findViewById(R.id.imageButton21); //riga 4
        imagebutton_22= (ImageButton) findViewById(R.id.imageButton22);
        imagebutton_23= (ImageButton) findViewById(R.id.imageButton23);
        imagebutton_24= (ImageButton) findViewById(R.id.imageButton24);
        imagebutton_25= (ImageButton) findViewById(R.id.imageButton25);
        imagebutton_26= (ImageButton) findViewById(R.id.imageButton26);
        imagebutton_27= (ImageButton) findViewById(R.id.imageButton27);
        imagebutton_28= (ImageButton) findViewById(R.id.imageButton28); //riga 5
        imagebutton_29= (ImageButton) findViewById(R.id.imageButton29);
        imagebutton_30= (ImageButton) findViewById(R.id.imageButton30);
        imagebutton_31= (ImageButton) findViewById(R.id.imageButton31);
        imagebutton_32= (ImageButton) findViewById(R.id.imageButton32);
        imagebutton_33= (ImageButton) findViewById(R.id.imageButton33);
        imagebutton_34= (ImageButton) findViewById(R.id.imageButton34);
        imagebutton_35= (ImageButton) findViewById(R.id.imageButton35); //riga 6
        imagebutton_36= (ImageButton) findViewById(R.id.imageButton36);
        imagebutton_37= (ImageButton) findViewById(R.id.imageButton37);
        imagebutton_38= (ImageButton) findViewById(R.id.imageButton38);
        imagebutton_39= (ImageButton) findViewById(R.id.imageButton39);
        imagebutton_40= (ImageButton) findViewById(R.id.imageButton40);
        imagebutton_41= (ImageButton) findViewById(R.id.imageButton41);
        imagebutton_42= (ImageButton) findViewById(R.id.imageButton42); //riga 7
        imagebutton_43= (ImageButton) findViewById(R.id.imageButton43);
        imagebutton_44= (ImageButton) findViewById(R.id.imageButton44);
        imagebutton_45= (ImageButton) findViewById(R.id.imageButton45);
        imagebutton_46= (ImageButton) findViewById(R.id.imageButton46);
        imagebutton_47= (ImageButton) findViewById(R.id.imageButton47);
        imagebutton_48= (ImageButton) findViewById(R.id.imageButton48);
        imagebutton_49= (ImageButton) findViewById(R.id.imageButton49);
	  imagebutton_100= (ImageButton) findViewById(R.id.imageButton100);

	  // Corner cell 1 has only the right neighbour 2 and the lower neighbour 8.
	  imagebutton_1.setOnClickListener(new OnClickListener() {
		@Override
		public void onClick(View arg0) {
			// Inverti runs before AfterClick so that the clear check and the score display see the
			// finished move.
			Inverti(2);
			Inverti(8);
			AfterClick();
		}});
	  
	  // Top-row cell 2 flips left 1, right 3 and below 9; there is no cell above it.
	  imagebutton_2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Inverti(1);
				Inverti(3);
				Inverti(9);
				AfterClick();
			}});
	  
	  imagebutton_3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Inverti(2);
				Inverti(4);
				Inverti(10);
				AfterClick();
			}});
	  
	  imagebutton_4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Inverti(3);
				Inverti(5);
				Inverti(11);
				AfterClick();
			}});
	  
	  imagebutton_5.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Inverti(4);
				Inverti(6);
				Inverti(12);		
				AfterClick();
			}});
	  
	  imagebutton_6.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
			    Inverti(5);
			    Inverti(7);
			    Inverti(13);
			    AfterClick();
			}});
	  
	  // Cell 7 ends row 1, so it flips 6 and 14 but not 8, which starts row 2.
	  imagebutton_7.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Inverti(6);
				Inverti(14);
				AfterClick();
			}});
	  
	  // Cell 8 starts row 2 and flips above 1, right 9 and below 15; cell 7 is not its neighbour.
	  imagebutton_8.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Inverti(1);
				Inverti(9);
				Inverti(15);
				AfterClick();
			}});
	  
	  // Interior cell 9 flips above 2, left 8, right 10 and below 16. In the level 1 example with
	  // clouds at 2, 8, 10 and 16, this tap turns all four into suns, adds 4 to Score and clears
	  // the board.
	  imagebutton_9.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Inverti(2);
				Inverti(8);
				Inverti(10);
				Inverti(16);
				AfterClick();
			}});
	  
	   imagebutton_10.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Inverti(3);
				Inverti(9);
				Inverti(11);
				Inverti(17);
				AfterClick();
			}});
	   
	   imagebutton_11.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Inverti(4);
				Inverti(10);
				Inverti(12);
				Inverti(18);
				AfterClick();
			}});
	   
	   imagebutton_12.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Inverti(5);
				Inverti(11);
				Inverti(13);
				Inverti(19);
				AfterClick();
			}});
	   
	   imagebutton_13.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Inverti(6);
				Inverti(12);
				Inverti(14);
				Inverti(20);
				AfterClick();
			}});
	   
	   // Cell 14 ends row 2 and flips above 7, left 13 and below 21; 15 is on the next row.
	   imagebutton_14.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Inverti(7);
				Inverti(13);
				Inverti(21);
				AfterClick();
			}});
	   
	   imagebutton_15.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Inverti(8);
				Inverti(16);
				Inverti(22);
				AfterClick();
			}});
	   
	   imagebutton_16.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Inverti(9);
				Inverti(15);
				Inverti(17);
				Inverti(23);
				AfterClick();
			}});
	   
	   imagebutton_17.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Inverti(10);
				Inverti(16);
				Inverti(18);
				Inverti(24);
				AfterClick();
			}});
	   
	   imagebutton_18.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Inverti(11);
				Inverti(17);
				Inverti(19);
				Inverti(25);
				AfterClick();
			}});
	   
	   imagebutton_19.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Inverti(12);
				Inverti(18);
				Inverti(20);
				Inverti(26);
				AfterClick();
			}});
	   
	   imagebutton_20.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Inverti(13);
				Inverti(19);
				Inverti(21);
				Inverti(27);
				AfterClick();
			}});
	   
	   imagebutton_21.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Inverti(14);
				Inverti(20);
				Inverti(28);
				AfterClick();
			}});
	   
	   imagebutton_22.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Inverti(15);
				Inverti(23);
				Inverti(29);
				AfterClick();
			}});
	   
	   imagebutton_23.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Inverti(16);
				Inverti(22);
				Inverti(24);
				Inverti(30);
				AfterClick();
			}});
	   
	   imagebutton_24.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Inverti(17);
				Inverti(23);
				Inverti(25);
				Inverti(31);
				AfterClick();
			}});
	   
	   imagebutton_25.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Inverti(18);
				Inverti(24);
				Inverti(26);
				Inverti(32);
				AfterClick();
			}});
	   
	   imagebutton_26.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Inverti(19);
				Inverti(25);
				Inverti(27);
				Inverti(33);
				AfterClick();
			}});
	   
	   imagebutton_27.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Inverti(20);
				Inverti(26);
				Inverti(28);
				Inverti(34);
				AfterClick();
			}});
	   
	   // Cell 28 ends row 4 (cells 22 to 28) and flips above 21, left 27 and below 35.
	   imagebutton_28.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Inverti(21);
				Inverti(27);
				Inverti(35);
				AfterClick();
			}});
	   
	   imagebutton_29.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Inverti(22);
				Inverti(30);
				Inverti(36);
				AfterClick();
			}});
	   
	   imagebutton_30.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Inverti(23);
				Inverti(29);
				Inverti(31);
				Inverti(37);
				AfterClick();
			}});
	   
	   imagebutton_31.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Inverti(24);
				Inverti(30);
				Inverti(32);
				Inverti(38);
				AfterClick();
			}});
	   
	   imagebutton_32.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Inverti(25);
				Inverti(31);
				Inverti(33);
				Inverti(39);
				AfterClick();
			}});
	   
	   imagebutton_33.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Inverti(26);
				Inverti(32);
				Inverti(34);
				Inverti(40);
				AfterClick();
			}});
	   
	   imagebutton_34.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Inverti(27);
				Inverti(33);
				Inverti(35);
				Inverti(41);
				AfterClick();
			}});
	   
	   imagebutton_35.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Inverti(28);
				Inverti(34);
				Inverti(42);
				AfterClick();
			}});
	   
	   imagebutton_36.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Inverti(29);
				Inverti(37);
				Inverti(43);
				AfterClick();
			}});
	   
	   imagebutton_37.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Inverti(30);
				Inverti(36);
				Inverti(38);
				Inverti(44);
				AfterClick();
			}});
	   
	   imagebutton_38.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Inverti(31);
				Inverti(37);
				Inverti(39);
				Inverti(45);
				AfterClick();
			}});
	   
	   imagebutton_39.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Inverti(32);
				Inverti(38);
				Inverti(40);
				Inverti(46);
				AfterClick();
			}});
	   
	   imagebutton_40.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Inverti(33);
				Inverti(39);
				Inverti(41);
				Inverti(47);
				AfterClick();
			}});
	   
	   imagebutton_41.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Inverti(34);
				Inverti(40);
				Inverti(42);
				Inverti(48);
				AfterClick();
			}});
	   
	   imagebutton_42.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Inverti(35);
				Inverti(41);
				Inverti(49);
				AfterClick();
			}});
	   
	   // Bottom-left corner cell 43 flips above 36 and right 44.
	   imagebutton_43.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Inverti(36);
				Inverti(44);
				AfterClick();
			}});
	   
	   imagebutton_44.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Inverti(37);
				Inverti(43);
				Inverti(45);
				AfterClick();
			}});
	   
	   imagebutton_45.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Inverti(38);
				Inverti(44);
				Inverti(46);
				AfterClick();
			}});
	   
	   imagebutton_46.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Inverti(39);
				Inverti(45);
				Inverti(47);
				AfterClick();
			}});
	   
	   imagebutton_47.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Inverti(40);
				Inverti(46);
				Inverti(48);
				AfterClick();
			}});
	   
	   imagebutton_48.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Inverti(41);
				Inverti(47);
				Inverti(49);
				AfterClick();
			}});
	   
	   // Bottom-right corner cell 49 flips above 42 and left 48.
	   imagebutton_49.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Inverti(42);
				Inverti(48);
				AfterClick();
			}});
	   
	   // Home button: it opens MainActivity without finishing this activity, so this board stays
	   // on the back stack.
	   imagebutton_100.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// level7x7.this refers to the activity, because a plain this here would be the
				// OnClickListener.
				Intent goHome = new Intent(level7x7.this, MainActivity.class);
				startActivity(goHome);				
			}
		});
	  
	}
	
	/**
	 * Bookkeeping after each tap's neighbour flips: it counts the tap, moves the progress bar and
	 * shows Score. It then starts the next level if the board has no cloud, or ends the game once
	 * the allowance is spent. The clear check comes first, so a tap that uses the last allowed
	 * move and also clears the board still advances.
	 */
	void AfterClick(){
		// Looked up again here because NewLevel keeps its reference in a local variable.
		ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		
		Clicks++;
		progressBar.setProgress(Clicks);
		SetScore();
		
		if (SoloSole()){
			// Level 16 is the last. A clear there sets Livello to 17, which is set straight back
			// to 16, so the same level is rebuilt with a fresh random pattern.
			Livello++;
			if (Livello==17){
				Livello--; // l'ultimo livello sta che finisci in eterno... 
			}
			// NewLevel resets Clicks and rebuilds the conf_livello row for the level, keeping
			// Score.
			NewLevel(Livello);
		} else {
			// Clicks > Max_Tentativi-1 is the same as Clicks >= Max_Tentativi, so at level 4, with
			// 8 taps allowed, the game ends on the 8th tap unless that tap clears the board.
			if ((Clicks)>Max_Tentativi-1){
				//tentativi esauriti: fine partita e schermata di fine gioco
				if (Score>HighScore){HighScore=Score;SetHighScore();}				
		        // HighScore has already been raised to Score if needed, so Update_HighScore and
		        // the GameOver screen receive the better of the two.
		        Update_HighScore();
			}
		}
	}
	
	/**
	 * Returns true only when all 49 cells are suns. It scans the whole array without stopping
	 * early, so a single cloud anywhere makes it false.
	 */
	boolean SoloSole(){
		int i;
		// Starts true and is cleared by the first cloud found; later cells cannot set it back.
		boolean Sole = true;
		
		for  (i=0;i<49;i++){
			if (!caselle[i]){Sole= false;}
		}
		
		return Sole;
	}

}
