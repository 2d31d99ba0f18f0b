/*
 * Turns button taps into remote key presses for the TV. All 38 key buttons share this activity as
 * their click listener. onClick maps the tapped view's id to a key code name and passes it to
 * sendRemoteKey, which wraps it in an ms.remote.control Click message and sends it over the static
 * connection copied from DataHolder in onCreate. Taps made while the connection is not open are
 * dropped without feedback. The back arrow has its own listener, and the banner follows the same
 * AdShow rule as the main wifi screen.
 */
package com.tools.tv.remote.samsung;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import connection.TvConnection;

import base.ThemedActivity;

import ads.AdRequest;
import ads.AdSize;
import ads.AdView;
import ads.BannerAdView;

public class WifiRemoteActivity extends ThemedActivity implements View.OnClickListener {


    /**
     * This is static so that static sendRemoteKey can reach it. It is assigned in onCreate, and
     * sendRemoteKey dereferences it without a check, so it relies on onCreate having run first.
     */
    public static TvConnection tvConnection;

    public String adShow;
    public String BannerAd;
    public SharedPreferences pref;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifiremote);



        // This is copied once per onCreate; if DataHolder.tvConnection is later replaced, this
        // screen keeps the old object until it is created again.
        tvConnection = DataHolder.tvConnection;

        pref =  PreferenceManager.getDefaultSharedPreferences(this);
        // These use the same defaults as the main screen: without an AdShow preference the value
        // is "unknown" and no banner is shown.
        adShow = pref.getString("AdShow", "unknown");
        pref.getString("NativeAdvanceAd", "unknown");
        BannerAd = pref.getString("BannerAd", "unknown");

        // Every id looked up here must exist in activity_wifiremote, because the
        // setOnClickListener calls below would throw on a null view.
        ImageButton setpower = findViewById(R.id.btn_power);
        ImageButton setUp = findViewById(R.id.btn_up);
        ImageButton setHub = findViewById(R.id.btn_hub);
        ImageButton setTools = findViewById(R.id.btn_tools);
        ImageButton setLeft = findViewById(R.id.btn_left);
        ImageButton setOk = findViewById(R.id.btn_ok);
        ImageButton setRight = findViewById(R.id.btn_right);
        ImageButton setInfo = findViewById(R.id.btn_info);
        ImageButton setReturn = findViewById(R.id.btn_return);
        ImageButton setDown = findViewById(R.id.btn_down);
        ImageButton setExit = findViewById(R.id.btn_exit);
        ImageButton seta = findViewById(R.id.btn_a);
        ImageButton setb = findViewById(R.id.btn_b);
        ImageButton setc = findViewById(R.id.btn_c);
        ImageButton setd = findViewById(R.id.btn_d);
        ImageButton setrec= findViewById(R.id.btn_record);
        ImageButton setstop = findViewById(R.id.btn_stop);
        ImageButton setpause = findViewById(R.id.btn_pause);
        ImageButton setplus = findViewById(R.id.btn_plus);
        ImageButton setminus = findViewById(R.id.btn_minus);
        ImageButton setmenu = findViewById(R.id.btn_menu);
        ImageButton setmute = findViewById(R.id.btn_mute);
        ImageButton setsource = findViewById(R.id.btn_source);
        ImageButton setpup = findViewById(R.id.btn_pup);
        ImageButton setpdown = findViewById(R.id.btn_pdown);
        ImageButton setplay = findViewById(R.id.btn_play);
        ImageButton setrewind= findViewById(R.id.btn_rewind);
        ImageButton setfastforward = findViewById(R.id.btn_fastforward);
        ImageButton set1 = findViewById(R.id.btn_1);
        ImageButton set2 = findViewById(R.id.btn_2);
        ImageButton set3 = findViewById(R.id.btn_3);
        ImageButton set4 = findViewById(R.id.btn_4);
        ImageButton set5 = findViewById(R.id.btn_5);
        ImageButton set6 = findViewById(R.id.btn_6);
        ImageButton set7 = findViewById(R.id.btn_7);
        ImageButton set8 = findViewById(R.id.btn_8);
        ImageButton set9 = findViewById(R.id.btn_9);
        ImageButton set0 = findViewById(R.id.btn_0);

        // Each button gets this activity as its listener, so all taps reach the single onClick
        // switch. A new button needs both a registration here and a case there.
        setpower.setOnClickListener(this);
        setHub.setOnClickListener(this);
        setTools.setOnClickListener(this);
        setUp.setOnClickListener(this);
        setDown.setOnClickListener(this);
        setLeft.setOnClickListener(this);
        setRight.setOnClickListener(this);
        setOk.setOnClickListener(this);
        setInfo.setOnClickListener(this);
        setReturn.setOnClickListener(this);
        setExit.setOnClickListener(this);
        seta.setOnClickListener(this);
        setb.setOnClickListener(this);
        setc.setOnClickListener(this);
        setd.setOnClickListener(this);
        setrec.setOnClickListener(this);
        setstop.setOnClickListener(this);
        setpause.setOnClickListener(this);
        setplay.setOnClickListener(this);
        setrewind.setOnClickListener(this);
        setfastforward.setOnClickListener(this);
        setplus.setOnClickListener(this);
        setminus.setOnClickListener(this);
        setmenu.setOnClickListener(this);
        setmute.setOnClickListener(this);
        setsource.setOnClickListener(this);
        setpup.setOnClickListener(this);
        setpdown.setOnClickListener(this);
        set1.setOnClickListener(this);
        set2.setOnClickListener(this);
        set3.setOnClickListener(this);
        set4.setOnClickListener(this);
        set5.setOnClickListener(this);
        set6.setOnClickListener(this);
        set7.setOnClickListener(this);
        set8.setOnClickListener(this);
        set9.setOnClickListener(this);
        set0.setOnClickListener(this);


        // The back arrow is not routed through onClick; it only finishes this screen.
        ImageView backButton = findViewById(R.id.BackList);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        LinearLayout adContainer = findViewById(R.id.adViewWifiRemoteBannerContainer);

        // This is the same adaptive banner setup as the main wifi screen: the ad unit comes from
        // the BannerAd preference, and the width is the screen width in dp.
        if (adShow.contains("yes")) {
            AdView adViewhide = new BannerAdView(this);
            adViewhide.setAdUnitId(BannerAd);
            adContainer.addView(adViewhide);

            AdRequest.AdRequestBuilder builder = new AdRequest.AdRequestBuilder();
            AdRequest adRequest = new AdRequest(builder);

            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float density = outMetrics.density;

            float adWidthPixels = outMetrics.widthPixels;

            // The cast truncates: 720 px at density 2.0 gives exactly 360 dp, while 1080 px at
            // 2.625 gives 411.4, so 411.
            int adWidth = (int) (adWidthPixels / density);
            AdSize adSize = AdSize.forWidth(this, adWidth);
            // Set the adaptive ad size on the ad view.
            adViewhide.setAdSize(adSize);
            adViewhide.loadAd(adRequest);


        } else {
            adContainer.setVisibility(View.GONE);
        }
    }

    /**
     * When the connection is not open it sends nothing, with no retry or queueing, and the caller
     * gets no sign either way.
     */
    public static void sendRemoteKey(String keyCode) {
        // State 2 means the connection to the TV is open
        boolean isConnected = tvConnection.session.state == TvConnection.OPEN;
        if (isConnected) {
            // keyCode is placed between quotes without JSON escaping, so it must not contain
            // quotes or backslashes; the names passed from onClick use only letters, digits and
            // underscores. For "KEY_MUTE" the params become
            // {"Cmd":"Click","DataOfCmd":"KEY_MUTE","Option":false,"TypeOfRemote":"SendRemoteKey"}.
            String message ="{\"method\":\"ms.remote.control\",\"params\":{\"Cmd\":\"Click\",\"DataOfCmd\":\"" + keyCode + "\",\"Option\":false,\"TypeOfRemote\":\"SendRemoteKey\"}}";
            tvConnection.sendMessage(message);
        }
    }


    @Override
    public void onClick(View v) {


        // An id without a case sends nothing; every id registered in onCreate has a case.
        switch (v.getId()) {
            case R.id.btn_power:
                sendRemoteKey("KEY_POWER");
                break;
            // The hub button sends the home key.
            case R.id.btn_hub:
                sendRemoteKey("KEY_HOME");
                break;
            case R.id.btn_up:
                sendRemoteKey("KEY_UP");
                break;
            case R.id.btn_down:
                sendRemoteKey("KEY_DOWN");
                break;
            case R.id.btn_left:
                sendRemoteKey("KEY_LEFT");
                break;
            case R.id.btn_right:
                sendRemoteKey("KEY_RIGHT");
                break;
            // The OK button sends KEY_ENTER.
            case R.id.btn_ok:
                sendRemoteKey("KEY_ENTER");
                break;
            case R.id.btn_info:
                sendRemoteKey("KEY_INFO");
                break;
            case R.id.btn_return:
                sendRemoteKey("KEY_RETURN");
                break;
            case R.id.btn_exit:
                sendRemoteKey("KEY_EXIT");
                break;
            // The four lettered buttons map in order, a to d, onto the red, green, yellow and cyan
            // colour keys.
            case R.id.btn_a:
                sendRemoteKey("KEY_RED");
                break;
            case R.id.btn_b:
                sendRemoteKey("KEY_GREEN");
                break;
            case R.id.btn_c:
                sendRemoteKey("KEY_YELLOW");
                break;
            case R.id.btn_d:
                sendRemoteKey("KEY_CYAN");
                break;
            // Plus and minus control volume; channel stepping is on the pup and pdown buttons
            // further down.
            case R.id.btn_plus:
                sendRemoteKey("KEY_VOLUP");
                break;
            case R.id.btn_minus:
                sendRemoteKey("KEY_VOLDOWN");
                break;
            case R.id.btn_mute:
                sendRemoteKey("KEY_MUTE");
                break;
            case R.id.btn_source:
                sendRemoteKey("KEY_SOURCE");
                break;
            // The tools button sends KEY_W_LINK, not a key named after tools.
            case R.id.btn_tools:
                sendRemoteKey("KEY_W_LINK");
                break;
            case R.id.btn_menu:
                sendRemoteKey("KEY_MENU");
                break;
            // Record, stop, pause, rewind, fast forward and play each send a single transport key.
            case R.id.btn_record:
                sendRemoteKey("KEY_REC");
                break;
            case R.id.btn_stop:
                sendRemoteKey("KEY_STOP");
                break;
            case R.id.btn_pause:
                sendRemoteKey("KEY_PAUSE");
                break;
            case R.id.btn_rewind:
                sendRemoteKey("KEY_REWIND");
                break;
            case R.id.btn_fastforward:
                sendRemoteKey("KEY_FF");
                break;
            case R.id.btn_play:
                sendRemoteKey("KEY_PLAY");
                break;
            // pup and pdown step the channel up and down.
            case R.id.btn_pup:
                sendRemoteKey("KEY_CHUP");
                break;
            case R.id.btn_pdown:
                sendRemoteKey("KEY_CHDOWN");
                break;
            // Digits 0 to 9 map one to one onto KEY_0 to KEY_9, so entering a multi-digit channel
            // sends one message per digit.
            case R.id.btn_0:
                sendRemoteKey("KEY_0");
                break;
            case R.id.btn_1:
                sendRemoteKey("KEY_1");
                break;
            case R.id.btn_2:
                sendRemoteKey("KEY_2");
                break;
            case R.id.btn_3:
                sendRemoteKey("KEY_3");
                break;
            case R.id.btn_4:
                sendRemoteKey("KEY_4");
                break;
            case R.id.btn_5:
                sendRemoteKey("KEY_5");
                break;
            case R.id.btn_6:
                sendRemoteKey("KEY_6");
                break;
            case R.id.btn_7:
                sendRemoteKey("KEY_7");
                break;
            case R.id.btn_8:
                sendRemoteKey("KEY_8");
                break;
            case R.id.btn_9:
                sendRemoteKey("KEY_9");
                break;
        }
    }
}
