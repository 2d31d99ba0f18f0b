/*
 * Grid of TV apps that launches a chosen app on the TV over Wi-Fi. onCreate takes the app list
 * from DataHolder and shows it in a three-column RecyclerView through AppsAdapter. It also reads
 * the TV address from the Ip preference and sets up or hides the banner as the other screens do.
 * Each cell decodes a Base64 image and sizes itself to a third of the screen width. A tap builds
 * the app's launch URL and hands it to LaunchAppTask, which sends a POST off the main thread.
 */
package com.tools.tv.remote.samsung;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.ThemedActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import ads.AdRequest;
import ads.AdSize;
import ads.AdView;
import ads.BannerAdView;

/**
 * Shows a grid of apps from dataHolder.appIcons. Tapping one sends a launch request to
 * the TV at the stored "Ip" address.
 */
public class WifiApplicationActivity extends ThemedActivity {

	public static final int				DEFAULT_INDEX	= 0;
	public DataHolder						dataHolder;
	public SharedPreferences				prefs;
	public String							adShow;
	public String							bannerAdId;
	/**
	 * Rows from DataHolder.appIcons: each map needs "data", a Base64 image, and "id", the app id
	 * put in the launch URL. The adapter holds this same list object.
	 */
	public ArrayList<HashMap<String, String>>				apps			= new ArrayList<HashMap<String, String>>();
	/**
	 * Host part of every launch URL, read once in onCreate with the default "No".
	 */
	public String							ipAddress;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wifiapplication);
		dataHolder = (DataHolder) this.getApplication();
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		adShow = prefs.getString("AdShow", "unknown");
		prefs.getString("NativeAdvanceAd", "unknown");
		bannerAdId = prefs.getString("BannerAd", "unknown");
		apps = dataHolder.appIcons;
		RecyclerView recyclerView = findViewById(R.id.recyclerAppView);
		recyclerView.setHasFixedSize(true);
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(mLayoutManager);
		GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
		recyclerView.setLayoutManager(gridLayoutManager);
		AppsAdapter adapter = new AppsAdapter(apps);
		recyclerView.setAdapter(adapter);

		ipAddress = prefs.getString("Ip", "No");

		ImageView BackList = findViewById(R.id.BackList);
		BackList.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					WifiApplicationActivity.this.finish();

				}
			});

		LinearLayout adViewContainer = findViewById(R.id.adViewWifiAppsBannerContainer);
		// Same rule as the other screens: any AdShow value containing "yes" shows the banner.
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

			// Width in dp, truncated: 1440 pixels at density 3.5 gives 411.
			int adWidth = (int) (widthPixels / density) ;

			AdSize adSize = AdSize.forWidth(this, adWidth);

			adView.setAdSize(adSize);
			adView.loadAd(adRequest);
		}else{
			adViewContainer.setVisibility(View.GONE);
		}
	}

	public final class AppsAdapter extends RecyclerView.Adapter {
		public final ArrayList<HashMap<String, String>> items;

		public AppsAdapter(ArrayList<HashMap<String, String>> items) {
			this.items = items;
		}

		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.apps_row_item, parent, false);
			return new AppViewHolder(itemView);
		}

		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
			AppViewHolder holder = (AppViewHolder) viewHolder;
			String appimage = items.get(position).get("data");
			// Base64.DEFAULT decodes the standard alphabet; the resulting bytes are then decoded
			// as an image by BitmapFactory.
			byte[] decodedString = Base64.decode(appimage, Base64.DEFAULT);
			Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
			((ImageView) holder.imageView).setImageBitmap(bitmap);
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			// widthPixels / 3 is integer division before widening to double: 1080 pixels gives
			// 360, so each margin is 3.6, rounded to 4, and the square image side is 352.8,
			// rounded to 353.
			double width = metrics.widthPixels / 3;
			double margin = width * 0.01;
			double image_width =  width * 0.98;
			LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams((int) Math.round(image_width), (int) Math.round(image_width));
			Params.setMargins((int) Math.round(margin), (int) Math.round(margin), (int) Math.round(margin), (int) Math.round(margin));
			holder.appBox.setLayoutParams(Params);
		}

		@Override
		public final int getItemCount() {
			return items.size();
		}

		/**
		 * Holds a cell's views and acts as its own click listener, registered on the whole row
		 * view.
		 */
		public final class AppViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
			public final ImageView imageView;
			public final LinearLayout appBox;


			public AppViewHolder(View itemView) {
				super(itemView);
				itemView.setOnClickListener(this);

				imageView = itemView.findViewById(R.id.imageView);
				appBox = itemView.findViewById(R.id.appBox);

			}
			@Override
			public final void onClick(View view) {
				// The position is read at click time rather than stored at bind time, so it
				// follows any change the adapter has seen since.
				int position = getAdapterPosition();
				String appid = items.get(position).get("id");
				Log.d("appid", appid);
				StringBuilder url =new StringBuilder("http://");
				url.append(outerActivity().ipAddress);
				url.append(":");
				url.append(8001);
				url.append("/api/v2/applications/");
				url.append(appid);
				// A new task is made per click, since an AsyncTask instance can run only once.
				new LaunchAppTask().execute(url.toString());
			}
		}

		final WifiApplicationActivity outerActivity() {
			return WifiApplicationActivity.this;
		}
	}

	/**
	 * Sends one POST with no body to the URL given as the first argument. The response code only
	 * decides whether "failed" is logged, and any exception is printed, so no error reaches the
	 * UI.
	 */
	public final class LaunchAppTask extends AsyncTask<String, Void, String> {
		@Override
		public final String doInBackground(String[] urls) {
			try {
				URL url;
				HttpURLConnection urlConnection = null;
				url = new URL(urls[0]);
				urlConnection = (HttpURLConnection)url.openConnection();
				urlConnection.setRequestMethod("POST");        
				urlConnection.connect();

				int urlcode = urlConnection.getResponseCode(); 
				if (urlcode == HttpURLConnection.HTTP_OK) {
				}
				else {
					Log.d("response", "failed");
				}
				urlConnection.disconnect();

			} catch (Exception e) {
				System.out.println(e.getMessage());
			}
			// The result is always null, and onPostExecute only calls super, so nothing follows on
			// the main thread.
			return null;
		}

		@Override
		public final void onPostExecute(String result) {
			super.onPostExecute(result);
		}
		

	}
}
