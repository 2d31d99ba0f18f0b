/*
 * Lists the remotes stored in the bundled Samsung.json asset and opens RemoteActivity for the one
 * tapped. onCreate reads the whole asset as UTF-8 text and turns each element of its top-level
 * JSON array into a row map. It binds those rows to the ListView through a SimpleAdapter and wires
 * the back image. The same method then reads the AdShow and BannerAd preferences and either adds a
 * banner sized to the screen width or hides the banner container.
 */
package com.tools.tv.remote.samsung;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import base.ThemedActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ads.AdRequest;
import ads.AdSize;
import ads.AdView;
import ads.BannerAdView;

public class RemoteListActivity extends ThemedActivity {

	public static final int	DEFAULT_INDEX	= 0;
	public DataHolder			dataHolder;
	public ListView			listView;
	public SharedPreferences	prefs;
	public String				adShow;
	public String				bannerAdId;
	/**
	 * Rows backing the list: each map has "name", the label shown, and "data", the JSON text of
	 * one remote handed to RemoteActivity.
	 */
	public final ArrayList<Map<String, String>> items								= new ArrayList<>();


	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_remotelist);

		dataHolder = (DataHolder) this.getApplication();
		listView = findViewById(R.id.myListView);
		try {
			String jsonString = null;
			try 
			{

				InputStream is;
			    is = getApplicationContext().getAssets().open("Samsung.json");
			    int size = is.available();

			    byte[] buffer = new byte[size];

			    is.read(buffer);
			    is.close();

			    // Decoding as UTF-8 keeps any non-ASCII characters in the JSON intact.
			    jsonString = new String(buffer, "UTF-8");
			}
			catch (IOException ex) 
			{
			    ex.printStackTrace();

			   
			}
			JSONArray objArray = new JSONArray(jsonString);

			Button[] buttons = new Button[objArray.length()];

			for (int i = 0; i < objArray.length(); i++)
			{
				System.out.println("yoyo="+(i+1));
				JSONObject obj = objArray.getJSONObject(i);
				final Map<String, String> map = new HashMap<>(2);
				// Labels come from array position, numbered from one, so element index 2 becomes
				// "Remote 3".
				map.put("name", "Remote " + (i + 1));
				map.put("data", obj.toString());
				items.add(map);
			}

			String[] from = { "name" };
			int[] to = {R.id.label };

			// Only the "name" key is mapped, onto the label view of list_view; "data" stays in the
			// map for the click handler. A JSONException anywhere above skips this, leaving the
			// list with no adapter.
			SimpleAdapter adapter = new SimpleAdapter(this, items, R.layout.list_view, from, to);
			listView.setAdapter(adapter);


			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						Intent i = new Intent(RemoteListActivity.this, RemoteActivity.class);
						// position indexes items directly because the adapter was built on that
						// same list in the same order.
						String data = items.get(position).get("data");
						i.putExtra("remoteData", data);
						RemoteListActivity.this.startActivity(i);
						dataHolder.showInterstitialIfReady(null);

					}
				});
		} catch (JSONException e) {
			e.printStackTrace();
		}
		ImageView BackList = findViewById(R.id.BackList);
		BackList.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				RemoteListActivity.this.finish();

			}
		});
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		adShow = prefs.getString("AdShow", "unknown");
		bannerAdId = prefs.getString("BannerAd", "unknown");
		LinearLayout adViewContainer = findViewById(R.id.adViewRemoteListBannerContainer);
		// The check uses contains, not equals: any stored value holding "yes" shows the banner,
		// while the "unknown" default hides it.
		if(adShow.contains("yes")) {
			AdView adView = new BannerAdView(this);			
			adView.setAdUnitId(bannerAdId);		
			adViewContainer.addView(adView);

			AdRequest.AdRequestBuilder builder;
			builder = new AdRequest.AdRequestBuilder();
			AdRequest adRequest = new AdRequest(builder);

			Display display = getWindowManager().getDefaultDisplay();
			DisplayMetrics outMetrics = new DisplayMetrics();
			display.getMetrics(outMetrics);

			// Ad width in dp, from the full screen width.
			float widthPixels = outMetrics.widthPixels;
			float density = outMetrics.density;

			// Dividing pixels by density gives dp, and the cast truncates: a 1080-pixel screen
			// gives 360 at density 3.0 and 392 at density 2.75.
			int adWidth = (int) (widthPixels / density) ;

			AdSize adSize = AdSize.forWidth(this, adWidth);

			adView.setAdSize(adSize);
			adView.loadAd(adRequest);
		}else{
			adViewContainer.setVisibility(View.GONE);
		}
	}

	@Override
	public final void onBackPressed() {
		// Back finishes this screen, the same as the back image.
		RemoteListActivity.this.finish();
	}
	

}
