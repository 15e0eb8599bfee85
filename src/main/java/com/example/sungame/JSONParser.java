package com.example.sungame;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends form parameters to the score server and returns its JSON reply. A failed request or a
 * reply that is not a JSON object gives an empty object, so the caller's reads throw
 * JSONException.
 */
public class JSONParser {

	public JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params) {
		String json = "";
		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpUriRequest request;
			if (method.equals("POST")) {
				HttpPost httppost = new HttpPost(url);
				httppost.setEntity(new UrlEncodedFormEntity(params));
				request = httppost;
			} else {
				request = new HttpGet(url + "?" + URLEncodedUtils.format(params, "utf-8"));
			}
			InputStream is = httpclient.execute(request).getEntity().getContent();
			// Read as highscore reads the top ten.
			BufferedReader reader = new BufferedReader(new InputStreamReader(is, "iso-8859-1"), 8);
			StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
			is.close();
			json = sb.toString();
		} catch (Exception e) {
			Log.e("JSON Parser", "Request failed " + e.toString());
		}
		try {
			return new JSONObject(json);
		} catch (JSONException e) {
			Log.e("JSON Parser", "Error parsing data " + e.toString());
			return new JSONObject();
		}
	}
}
