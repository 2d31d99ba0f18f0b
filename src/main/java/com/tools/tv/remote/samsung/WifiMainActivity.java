/*
 * Shows the saved device name and, when the shared TV connection is open, asks the TV for its
 * installed apps. It then polls every 100 ms until the reply appears in DataHolder.installedApps,
 * and asks for one icon per app. The remote and application tiles each start their screen and then
 * offer an interstitial through DataHolder. A banner is added only when the AdShow preference
 * contains "yes", and it is sized to the screen width in dp.
 */
package com.tools.tv.remote.samsung;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import connection.TvConnection;

import base.ThemedActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ads.AdRequest;
import ads.AdSize;
import ads.AdView;
import ads.BannerAdView;

public class WifiMainActivity extends ThemedActivity {

    /**
     * The poll overwrites this on every tick before parsing, so this initial value is never
     * parsed.
     */
    public String installedAppsJson = " ";
    public DataHolder dataHolder;
    /**
     * A static copy of DataHolder.tvConnection taken in onCreate; if that is null, the state check
     * below throws.
     */
    public static TvConnection tvConnection;
    public SharedPreferences pref;
    public String adShow;
    public String BannerAd;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifimain);
        dataHolder = (DataHolder) getApplication();

        pref =  PreferenceManager.getDefaultSharedPreferences(this);
        // A missing AdShow gives "unknown", which contains no "yes", so the banner stays hidden.
        adShow = pref.getString("AdShow", "unknown");
        pref.getString("NativeAdvanceAd", "unknown");
        BannerAd = pref.getString("BannerAd", "unknown");
        String myip = pref.getString("Ip", "No");
        String dname = pref.getString("Dn","Samsung TV Wifi Remote");

        TextView t2yourTextView = (TextView) findViewById(R.id.textView2);
        t2yourTextView.setText(dname);
        String mytoken = pref.getString("Token", "No");



          tvConnection = DataHolder.tvConnection;
        // State 2 means the connection to the TV is open
        boolean isConnected = tvConnection.session.state == TvConnection.OPEN;

        if(isConnected) {
            String message ="{\"method\":\"ms.channel.emit\",\"params\":{\"event\": \"ed.installedApp.get\", \"to\":\"host\"}}";
            // An earlier answer, maybe of another TV, is not this request's.
            dataHolder.installedApps = null;
            tvConnection.sendMessage(message);
            Handler handler = new Handler();
            // The Handler is created in onCreate, so this runs on the main thread 100 ms later, and
            // every 100 ms after that until the TV's answer is in dataHolder.installedApps.
            handler.postDelayed(new Runnable() {
                public void run() {
                    // Access the global installedApps variable
                    installedAppsJson = dataHolder.installedApps;
                    // Null means there is no reply yet, so the check is reposted with no limit on
                    // tries. It stops once the activity is destroyed, so the loop does not outlive
                    // the screen.
                    if (installedAppsJson == null) {
                        if (!isDestroyed()) {
                            handler.postDelayed(this, 100);
                        }
                        return;
                    }
                    // Get the installed apps from the TV
                    try {
                        // The expected shape is {"data":{"data":[...]}}. getString on each element
                        // yields JSON text whether the element is an object or a string, and that
                        // text is then parsed again.
                        JSONObject jsonObject = new JSONObject(installedAppsJson);
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        JSONArray jsonArray = dataObject.getJSONArray("data");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObjectData = new JSONObject(jsonArray.getString(i));
                            String appId = jsonObjectData.getString("appId");
                            // For appId "abc" the icon path becomes
                            // /opt/share/webappservice/apps_icon/FirstScreen/abc/250x250.png; one
                            // request is sent per app, in array order.
                            String message = "{\"method\":\"ms.channel.emit\",\"params\":{\"event\": \"ed.apps.icon\", \"to\":\"host\", \"data\":{\"iconPath\": \"/opt/share/webappservice/apps_icon/FirstScreen/" + appId + "/250x250.png\"}}}";
                            tvConnection.sendMessage(message);
                        }


                    } catch (JSONException e) {
                        // A missing key or bad JSON stops the remaining icon requests, and nothing
                        // reposts, so polling ends here.
                        e.printStackTrace();
                    }
                }
            }, 100); // Delay of 100 milliseconds before accessing installedApps
        }
        LinearLayout remote = findViewById(R.id.remote);
        remote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent2 = new Intent(WifiMainActivity.this, WifiRemoteActivity.class);
                startActivity(intent2);
                // Called on every tap, after the next screen has been requested; whether an ad
                // actually appears is decided inside DataHolder.
                dataHolder.showInterstitialIfReady(null);
            }
        });

        LinearLayout app = findViewById(R.id.application);
        app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent2 = new Intent(WifiMainActivity.this, WifiApplicationActivity.class);
                startActivity(intent2);
                dataHolder.showInterstitialIfReady(null);
            }
        });



        ImageView backButton = findViewById(R.id.BackList);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        LinearLayout adContainer = findViewById(R.id.adViewWifiMainBannerContainer);

        // This uses contains, not equals, so any value with "yes" in it turns the banner on.
        if (adShow.contains("yes")) {
            AdView adView = new BannerAdView(this);
            adView.setAdUnitId(BannerAd);
            adContainer.addView(adView);

            AdRequest.AdRequestBuilder builder = new AdRequest.AdRequestBuilder();
            AdRequest adRequest = new AdRequest(builder);

            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float density = outMetrics.density;

            float adWidthPixels = outMetrics.widthPixels;

            // The width in dp is truncated: 1080 px at density 2.75 gives 392.7, so 392.
            int adWidth = (int) (adWidthPixels / density);
            AdSize adSize = AdSize.forWidth(this, adWidth);
            // Set the adaptive ad size on the ad view.
            adView.setAdSize(adSize);
            adView.loadAd(adRequest);


        } else {
            // GONE also frees the container's layout space, unlike INVISIBLE.
            adContainer.setVisibility(View.GONE);
        }



    }
}
