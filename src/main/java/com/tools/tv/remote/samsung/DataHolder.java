/*
 * Application subclass holding app-wide state: ad settings, the interstitial ad and its pacing,
 * the TV connection, and data the TV sends back. onCreate seeds ad preferences from resources on
 * first launch, starts GetJson and builds the AppOpenManager. GetJson fetches a JSON configuration
 * on a background thread, commits it to preferences and sets the pacing fields. On the main thread
 * it then sets adShowSetting and, when that contains "yes", loads the first interstitial.
 * showInterstitialIfReady then shows it only after clickThreshold counted calls and more than
 * timeDiffMillis since lastAdTime.
 */
package com.tools.tv.remote.samsung;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.gms.ads.MobileAds;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import ads.AdRequest;
import ads.InterstitialAd;
import ads.InterstitialAdLoadCallback;
import ads.LoadAdError;
import connection.TvConnection;

public class DataHolder extends Application {
   /**
    * Static, set once in onCreate, so the manager stays reachable for the life of the process.
    */
   public static AppOpenManager appOpenManager;
   public String adShowSetting;
   public InterstitialAd interstitialAd;
   /**
    * Left at 0, it lets the first qualifying call pass the time check, since the current epoch
    * time minus 0 exceeds any timeDiffMillis.
    */
   public long lastAdTime = 0L;
   public int loadRetryCount = 0;
   public String interstitialAdId;
   public SharedPreferences.Editor prefsEditor;
   public SharedPreferences prefs;
   /**
    * Set by DiscoveryDialog when the TV accepts the channel.
    */
   public static TvConnection tvConnection;
   /**
    * Each map has "id" and "data" keys. DiscoveryDialog.onTvMessage appends one per icon message,
    * and nothing here clears the list.
    */
   public final ArrayList<HashMap<String, String>> appIcons = new ArrayList<>();
   /**
    * Counts calls made before the threshold is reached. Nothing here resets it.
    */
   public int clickCount = 0;
   public String statusText = "";
   /**
    * Default 1, replaced by the "click" value of the fetched configuration.
    */
   public int clickThreshold = 1;
   public long lastClickTime = 0L;
   /**
    * Minimum gap in ms between a shown ad and the next one. The default is 10000, replaced by
    * "timediff".
    */
   public long timeDiffMillis = 10000L;
   // The TV's last answer to ed.installedApp.get, as it came.
   public String installedApps;

   /**
    * interstitialAdId is set in GetJson.onPostExecute before this is first called from there.
    */
   public final void loadInterstitialAd() {
      AdRequest request = new AdRequest(new AdRequest.AdRequestBuilder());
      InterstitialAd.load(this, this.interstitialAdId, request, new AdStateHolder() {
         @Override
         public final void onAdLoaded(Object ad) {
            DataHolder.this.interstitialAd = (InterstitialAd)ad;
            Log.d("Interstial", "onAdLoaded Loaded");
            DataHolder.this.loadRetryCount = 0;
            // AdDismissCallback receives this load callback, whose dataHolder field leads back to
            // the application.
            DataHolder.this.interstitialAd.setFullScreenContentCallback(new AdDismissCallback(this));
         }

         @Override
         public final void onAdFailedToLoad(LoadAdError error) {
            // With no ad held, showInterstitialIfReady takes its load branch until a load
            // succeeds.
            DataHolder.this.interstitialAd = null;
            StringBuilder message = new StringBuilder();
            message.append("onAdFailedToLoad = ");
            message.append(DataHolder.this.loadRetryCount);
            message.append(error);
            Log.d("Interstial", message.toString());
            // Retry up to three times before giving up.
            if(DataHolder.this.loadRetryCount >= 3) {
               DataHolder.this.loadRetryCount = 0;
            } else {
               DataHolder holder = DataHolder.this;
               holder.loadRetryCount = holder.loadRetryCount + 1;
               DataHolder.this.loadInterstitialAd();
            }

         }
      });
   }

   @Override
   public final void onCreate() {
      super.onCreate();
      this.getApplicationContext().getSharedPreferences("Sam", MODE_PRIVATE);
      // NoOpAdListener ignores the completion event.
      MobileAds.initialize(this, new NoOpAdListener());
      this.prefs = PreferenceManager.getDefaultSharedPreferences(this);
      this.prefsEditor = this.prefs.edit();
      // This value holds until GetJson's onPostExecute replaces it.
      this.adShowSetting = this.prefs.getString("AdShow", "unknown");
      // Seed the ad settings from resources on first launch.
      if(this.adShowSetting.equals("unknown")) {
         this.prefsEditor.putString("BannerAd", this.getResources().getString(R.string.BannerAd));
         this.prefsEditor.putString("InterstitialAd", this.getResources().getString(R.string.InterstitialAd));
         this.prefsEditor.putString("OpenAppAd", this.getResources().getString(R.string.OpenAppAd));
         this.prefsEditor.putString("NativeAdvanceAd", this.getResources().getString(R.string.NativeAdvanceAd));
         this.prefsEditor.putString("Privacy", this.getResources().getString(R.string.Privacy));
         this.prefsEditor.putString("AdShow", this.getResources().getString(R.string.AdShow));
         this.prefsEditor.commit();
      }

      // The configuration comes in the background; GetJson's onPostExecute goes on with it.
      (new DataHolder.GetJson()).execute(new String[]{""});

      // The manager reads the preferences at this point, so values GetJson commits later do not
      // reach it in this process.
      appOpenManager = new AppOpenManager(this);
   }

   /**
    * Trace with clickThreshold 1 and an ad loaded: the first call raises clickCount from 0 to 1
    * and shows nothing. The second passes the count check and shows the ad if more than
    * timeDiffMillis ms separate lastClickTime and lastAdTime. Nothing happens unless adShowSetting
    * contains "yes".
    */
   public final void showInterstitialIfReady(DiscoveryDialog discoveryDialog) {
      if(this.adShowSetting.contains("yes")) {
         if(this.interstitialAd != null) {
            // lastClickTime is updated only while an ad is held.
            this.lastClickTime = (new Date()).getTime();
            StringBuilder message = new StringBuilder();
            message.append("Milli Seconds: diff ");
            message.append(this.clickCount);
            System.out.println(message.toString());
            message = new StringBuilder();
            message.append("Milli Seconds: diff ");
            message.append(this.clickThreshold);
            System.out.println(message.toString());
            message = new StringBuilder();
            message.append("Milli Seconds: diff ");
            message.append(this.timeDiffMillis);
            System.out.println(message.toString());
            // clickCount is not reset after the threshold, so from then on only the time gap gates
            // each call.
            if(this.clickCount >= this.clickThreshold) {
               long clickTime = this.lastClickTime;
               long adTime = this.lastAdTime;
               message = new StringBuilder();
               message.append("Milli Seconds: diff ");
               message.append(clickTime - adTime);
               System.out.println(message.toString());
               if(clickTime - adTime > this.timeDiffMillis) {
                  this.interstitialAd.show(discoveryDialog);
                  // A replacement load starts right after showing. interstitialAd keeps the shown
                  // ad until the new one arrives.
                  this.loadInterstitialAd();
               }
            } else {
               this.clickCount++;
            }
         } else {
            // With no ad yet, a load is requested and the call still counts toward the threshold.
            this.loadInterstitialAd();
            ++this.clickCount;
         }
      }

   }

   // The interstitial's load callback; its dismissal callback updates the ad timing of dataHolder.
   public abstract class AdStateHolder extends InterstitialAdLoadCallback {
      public final DataHolder dataHolder = DataHolder.this;
   }

   // Fetches the ad configuration and stores it in the preferences.
   public final class GetJson extends AsyncTask {
      /**
       * Starts as the stored AdShow value, so a failed fetch returns the previous setting.
       */
      public String status;

      public GetJson() {
         this.status = DataHolder.this.prefs.getString("AdShow", "unknown");
      }

      @Override
      public final Object doInBackground(Object[] params) {
         try {
            String adUrl = DataHolder.this.getResources().getString(R.string.app_adurl);
            HttpURLConnection connection = (HttpURLConnection)(new URL(adUrl)).openConnection();
            // Any other status is only logged. Preferences and pacing fields keep their values.
            if(connection.getResponseCode() == 200) {
               BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
               StringBuilder body = new StringBuilder();
               System.out.print("alex" + reader);

               // Lines are joined without separators, which JSON parsing tolerates.
               while(true) {
                  String line = reader.readLine();
                  if(line == null) {
                     break;
                  }

                  body.append(line);
               }
               reader.close();

               // Each of the six keys must be present, or config.get throws a JSONException before
               // the commit. That exception is caught below and status keeps its stored value.
               JSONObject config = new JSONObject(String.valueOf(body));
               DataHolder.this.prefsEditor.putString("BannerAd", String.valueOf(config.get("BannerAd")));
               DataHolder.this.prefsEditor.putString("InterstitialAd", String.valueOf(config.get("InterstitialAd")));
               DataHolder.this.prefsEditor.putString("OpenAppAd", String.valueOf(config.get("OpenAppAd")));
               DataHolder.this.prefsEditor.putString("AdShow", String.valueOf(config.get("AdShow")));
               DataHolder.this.prefsEditor.putString("NativeAdvanceAd", String.valueOf(config.get("NativeAdvanceAd")));
               DataHolder.this.prefsEditor.putString("Privacy", String.valueOf(config.get("Privacy")));
               // The ad settings are persisted before click and timediff are read. A missing
               // pacing key therefore leaves the new settings saved but the pacing fields at their
               // old values.
               DataHolder.this.prefsEditor.commit();
               this.status = String.valueOf(config.get("AdShow"));
               DataHolder.this.clickThreshold = ((Integer)config.get("click")).intValue();
               DataHolder.this.timeDiffMillis = (long)((Integer)config.get("timediff")).intValue();
            } else {
               Log.d("DataHolder", String.valueOf(connection.getResponseCode()));
            }
            connection.disconnect();
         } catch (IOException e) {
            Log.d("DataHolder", e.toString());
         } catch (JSONException e) {
            Log.d("DataHolder", e.toString());
         }

         // Either the fetched AdShow or the value stored when this task was constructed.
         return this.status;
      }

      @Override
      public final void onPostExecute(Object status) {
         // Runs on the main thread after doInBackground and replaces the value read in onCreate.
         DataHolder.this.adShowSetting = (String)status;
         if(DataHolder.this.adShowSetting.contains("yes")) {
            // The fetched id if the commit happened, otherwise the seeded or earlier-saved one.
            DataHolder.this.interstitialAdId = DataHolder.this.prefs.getString("InterstitialAd", "unknown");
            DataHolder.this.loadInterstitialAd();
         }
      }
   }
}
