/*
 * Shows the score passed in by the caller, lets the player type a name and, when the save button
 * is pressed and a network is connected, posts name and score to a remote script in the
 * background. The CreateUser task shows a progress dialog, sends the request through JSONParser,
 * reads the success and message fields from the JSON reply and, back on the UI thread, toasts the
 * message and closes the screen only when success was 1. With no connection it toasts a notice and
 * opens MainActivity instead.
 */
package com.example.sungame;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.smartweb.sungame.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class newrecord extends Activity {

	ImageButton imagebutton_1;
	private ProgressDialog pDialog;
	JSONParser jsonParser = new JSONParser();  
	private EditText user;
	private int score;
	private ImageButton mRegister;

	private static final String REGISTER_URL = "http://www.scores-host.example/sungame/register.php";
	
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_MESSAGE = "message";
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newrecord);

    	// The GameScore extra must be present and hold a decimal integer string; parseInt below
    	// throws NumberFormatException otherwise, while for example "120" gives 120.
    	String dato1 = getIntent().getExtras().getString("GameScore");
		TextView tViewScore = (TextView)findViewById(R.id.textView1);
		tViewScore.setText("Your Score: " + dato1);

	    user = (EditText)findViewById(R.id.inputName);
	    score = Integer.parseInt(dato1);
        mRegister = (ImageButton)findViewById(R.id.saverecord);
		addListenerOnButton();

	}
	
	/**
	 * Returns true as soon as any network reports CONNECTED; a null service or null network list
	 * yields false.
	 */
	public boolean isConnectedToInternet() {
	    ConnectivityManager connectivity = (ConnectivityManager)getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
	    if(connectivity != null){
	    	NetworkInfo[] info = connectivity.getAllNetworkInfo();
	    	if(info != null){
	    		for(int i = 0; i < info.length; i++){
	    			if(info[i].getState() == NetworkInfo.State.CONNECTED){
	    				return true;
	    			}
	    		}
	    	}
	    }
	    return false;
	}

	public void addListenerOnButton() {
		mRegister.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) 
			{
			    if(isConnectedToInternet() == true){
					new CreateUser().execute();
			    }else{
					Toast.makeText(getApplicationContext(),"To save your score you need an Internet Connection",Toast.LENGTH_SHORT).show();
					Intent MainMenu=new Intent(newrecord.this,MainActivity.class);
					startActivity(MainMenu);
			    }
			}
			});
	}
	
	class CreateUser extends AsyncTask<String, String, String> {
		
		// Set on a successful save; the screen closes once its dialog is dismissed.
		boolean saved;
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(newrecord.this);
			pDialog.setMessage("Recording Score...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();
		}
		@Override
		protected String doInBackground(String... args) {
			String message = null;
			String username = user.getText().toString();
			// The score is sent as the second form field, converted back to its decimal string.
			String password = String.valueOf(score);
			
			try{
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("username", username));
				params.add(new BasicNameValuePair("password", password));
				
				JSONObject json = jsonParser.makeHttpRequest(REGISTER_URL, "POST", params);
				
				// A reply lacking success or message, or with a non-numeric success, throws
				// JSONException and falls to the generic failure message in the catch.
				int success = json.getInt(TAG_SUCCESS);
				
				if(success == 1){
					saved = true;
					message = json.getString(TAG_MESSAGE);
				} else{
					message = json.getString(TAG_MESSAGE);
				}	
			} catch(JSONException e){
				e.printStackTrace();
				message = "Recording Score fail";
			}
			return message;
		}
		protected void onPostExecute(String message){
			//dismiss dialog once done
			pDialog.dismiss();
			if(message != null){
				Toast.makeText(newrecord.this, message, Toast.LENGTH_LONG).show();
			}
			// saved is written on the worker thread and read here; AsyncTask runs onPostExecute
			// after doInBackground returns, so the value set there is visible.
			if(saved){
				finish();
			}
		}
	}
}
