/*
 * Shows a worldwide top ten fetched from a server, followed by the high score stored on the
 * device. onCreate first checks for any connected network. When connected, an AsyncTask posts to
 * the server on a background thread and reads the reply as text. It then parses a JSON array on
 * the UI thread and fills ten name/score rows. Failures at each step surface as toasts through
 * publishProgress or the parse catch. The local high score is read and displayed only inside
 * onPostExecute, so the offline branch shows just a toast.
 */
package com.example.sungame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.smartweb.sungame.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class highscore extends Activity {

	/**
	 * Home button, bound in addListenerOnButton.
	 */
	ImageButton imagebutton_1;

  	/**
  	 * Set from SharedPreferences in onPostExecute, so it stays 0 until the fetch has finished.
  	 */
  	int HighScore;
  	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.highscore);

		// Top ten names and scores
		String TopScorers[] = new String[10];
	    // One slot per table row; slots the parser does not reach keep their defaults, null names
	    // and 0 scores.
	    int TopScores[] = new int[10];
		
		// Row n uses textView1n for the name and textView2n for the score, except row 10, which
		// uses textView20 and textView30.
		TextView HS_Name_1 = (TextView) findViewById(R.id.textView11);
		TextView HS_Score_1 = (TextView) findViewById(R.id.textView21);

		TextView HS_Name_2 = (TextView) findViewById(R.id.textView12);
		TextView HS_Score_2 = (TextView) findViewById(R.id.textView22);

		TextView HS_Name_3 = (TextView) findViewById(R.id.textView13);
		TextView HS_Score_3 = (TextView) findViewById(R.id.textView23);

		TextView HS_Name_4 = (TextView) findViewById(R.id.textView14);
		TextView HS_Score_4 = (TextView) findViewById(R.id.textView24);

		TextView HS_Name_5 = (TextView) findViewById(R.id.textView15);
		TextView HS_Score_5 = (TextView) findViewById(R.id.textView25);

		TextView HS_Name_6 = (TextView) findViewById(R.id.textView16);
		TextView HS_Score_6 = (TextView) findViewById(R.id.textView26);

		TextView HS_Name_7 = (TextView) findViewById(R.id.textView17);
		TextView HS_Score_7 = (TextView) findViewById(R.id.textView27);

		TextView HS_Name_8 = (TextView) findViewById(R.id.textView18);
		TextView HS_Score_8 = (TextView) findViewById(R.id.textView28);

		TextView HS_Name_9 = (TextView) findViewById(R.id.textView19);
		TextView HS_Score_9 = (TextView) findViewById(R.id.textView29);

		TextView HS_Name_10 = (TextView) findViewById(R.id.textView20);
		TextView HS_Score_10 = (TextView) findViewById(R.id.textView30);

// check if you are connected or not
if(isConnectedToInternet()){
	
	//Start fetching data from the server, away from the main thread
	new AsyncTask<Void, String, String>() {
	@Override
	protected String doInBackground(Void... args) {
	//http post
	InputStream is=null;
// If execute throws, the stream stays null. The next try then fails on it, so the user sees
// "Connection fail" followed by "Input reading fail", and result stays null.
try{
	    HttpClient httpclient = new DefaultHttpClient();
	    // A POST with no body; the reply is expected to be a JSON array of rows.
	    HttpPost httppost = new HttpPost("http://scores.example/sungame/selectall.php");
	    HttpResponse response = httpclient.execute(httppost);
	    HttpEntity entity = response.getEntity();
	    is = entity.getContent();
	}catch(Exception e){
	publishProgress("Connection fail");
	}
	    String result = null;
	    //convert response to string
	    try{
	        // Read as ISO-8859-1 with an 8-char buffer; readLine drops line endings, so a newline
	        // is added back after each line.
	        BufferedReader reader = new BufferedReader(new InputStreamReader(is,"iso-8859-1"),8);
	        StringBuilder sb = new StringBuilder();
	        String line = null;
	        while ((line = reader.readLine()) != null) {
	            sb.append(line + "\n");
	        }
	        is.close();
	        result=sb.toString();
	    }catch(Exception e){
	        publishProgress("Input reading fail");
	    }
	    // null whenever connecting or reading failed.
	    return result;
	}
	@Override
	protected void onProgressUpdate(String... fail) {
	    // Runs on the UI thread, which is why the toast can be shown from here.
	    Toast.makeText(getApplicationContext(),fail[0],Toast.LENGTH_SHORT).show();
	}
	@Override
	protected void onPostExecute(String result) {
	    //parse json data
	    try{
	        // A null result becomes an empty array, so getJSONObject(0) throws and the "JsonArray
	        // fail" toast appears instead of a crash.
	        JSONArray jArray = new JSONArray(result != null ? result : "[]");
	        // Exactly ten objects are read. With 7 in the array, index 7 throws, rows 1–7 keep
	        // their values and rows 8–10 stay null and 0.
	        for(int i=0;i<10;i++){
	        
	            JSONObject json_data = jArray.getJSONObject(i);
	            Log.i("log_tag","id: "+json_data.getInt("id")+
	                    ", Username: " + json_data.getString("username")+
	                    ", No: "+json_data.getInt("password")
	            );
	            TopScorers[i] = json_data.getString("username");
	            // The score is taken from the "password" key, the same value logged as "No" above.
	            TopScores[i]  = json_data.getInt("password");
	            
	        }
	    }catch(JSONException e){
	        Log.e("log_tag", "Error parsing data "+e.toString());
	        Toast.makeText(getApplicationContext(),"JsonArray fail",Toast.LENGTH_SHORT).show();
	    }
	    	    
	    // Prepare the Top Ten List 
	    HS_Name_1.setText(TopScorers[0]);
        // Rows are written even after a parse error, from whatever the arrays hold at that point.
        HS_Score_1.setText(Integer.toString(TopScores[0]));

        HS_Name_2.setText(TopScorers[1]);
        HS_Score_2.setText(Integer.toString(TopScores[1]));

        HS_Name_3.setText(TopScorers[2]);
        HS_Score_3.setText(Integer.toString(TopScores[2]));

        HS_Name_4.setText(TopScorers[3]);
        HS_Score_4.setText(Integer.toString(TopScores[3]));

        HS_Name_5.setText(TopScorers[4]);
        HS_Score_5.setText(Integer.toString(TopScores[4]));

        HS_Name_6.setText(TopScorers[5]);
        HS_Score_6.setText(Integer.toString(TopScores[5]));

        HS_Name_7.setText(TopScorers[6]);
        HS_Score_7.setText(Integer.toString(TopScores[6]));

        HS_Name_8.setText(TopScorers[7]);
        HS_Score_8.setText(Integer.toString(TopScores[7]));

        HS_Name_9.setText(TopScorers[8]);
        HS_Score_9.setText(Integer.toString(TopScores[8]));

        HS_Name_10.setText(TopScorers[9]);
        HS_Score_10.setText(Integer.toString(TopScores[9]));

		// Get the current HighScore
		SharedPreferences prefs = getSharedPreferences("SunGame_HS", MODE_PRIVATE);
  		
  		// Defaults to 0 when nothing has been stored under CurrentHighScore in the SunGame_HS
  		// preferences.
  		HighScore = prefs.getInt("CurrentHighScore", 0);
  		
  		// Display the local HighScore
   		TextView tViewHighScore = (TextView) findViewById(R.id.textView1);
   		tViewHighScore.setText(Integer.toString(HighScore));
	}
	}.execute();
 		
}else{
    // Offline, no task runs, so the table and the local high score keep whatever the layout
    // defines.
    Toast.makeText(getApplicationContext(), "To see the updated Worldwide Top Ten Chart you need an Internet Connection", Toast.LENGTH_SHORT).show();
}
	    
	    // Wired in both branches and right after the task starts, so the home button works while
	    // the fetch is still running.
	    addListenerOnButton();
		
	}
	
	// Function to check if you are connected to the Internet or not
	public boolean isConnectedToInternet(){
		
	    // Any connected network type counts, not only ones known to reach the scores server.
	    ConnectivityManager connectivity = (ConnectivityManager) getApplicationContext()
	            .getSystemService(Context.CONNECTIVITY_SERVICE);
	    
	    if (connectivity != null)
	    {
	        // The first entry in the CONNECTED state ends the loop with true.
	        NetworkInfo[] info = connectivity.getAllNetworkInfo();
	        
	        if (info != null)
	            for (int i = 0; i < info.length; i++)
	                if (info[i].getState() == NetworkInfo.State.CONNECTED)
	                {
	                    return true;
	                }
	    }
	    // Reached when there is no connectivity service, no network list, or nothing connected.
	    return false;
	    
	
	}	

	
    public void addListenerOnButton() {

		imagebutton_1 = (ImageButton) findViewById(R.id.imageButton1);
	
		// Go Home Page
		imagebutton_1.setOnClickListener(new View.OnClickListener() {
	
			@Override
			public void onClick(View arg0) {
				
				// Go to the HOME page
				Intent gohome = new Intent(highscore.this, MainActivity.class);

				// Starts the home menu without finishing this screen, so it remains on the back
				// stack.
				startActivity(gohome);					
				
			}
		});
		
	 }
	
}
