/*
 * Screen for one IR remote: the remoteData extra, a JSON string, supplies a list of named Pronto
 * codes shown as a three-column grid, and tapping a cell sends that code through the phone's IR
 * emitter. A fixed set of power, volume, channel, menu, arrow, OK and digit buttons gets its own
 * listener objects, each built with this activity. When the stored ad setting contains "yes", two
 * native ads load into two template views; otherwise both are hidden. The grid's height is set
 * from the item count after parsing, so the parse must run first. transmitPronto turns a Pronto
 * hex string into a carrier frequency and a microsecond pattern for ConsumerIrManager, vibrating
 * briefly before it checks for an emitter.
 */
package com.tools.tv.remote.samsung;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.ConsumerIrManager;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.google.android.gms.internal.ads.fc0;
import com.google.android.gms.internal.ads.o50;
import com.google.android.gms.internal.ads.q20;

import d2.e3_2;
import d2.f3_2;
import d2.g0_2;
import d2.j_2;
import d2.n_2;
import d2.p_2;

import base.ThemedActivity;

import ads.AdLoader;
import ads.NativeAd;

import app.remote.control.TemplateStyles;
import app.remote.control.ChannelDownListener;
import app.remote.control.ChannelUpListener;
import app.remote.control.Digit0Listener;
import app.remote.control.Digit1Listener;
import app.remote.control.Digit2Listener;
import app.remote.control.Digit3Listener;
import app.remote.control.Digit4Listener;
import app.remote.control.Digit5Listener;
import app.remote.control.Digit6Listener;
import app.remote.control.Digit7Listener;
import app.remote.control.Digit8Listener;
import app.remote.control.Digit9Listener;
import app.remote.control.MenuDownListener;
import app.remote.control.MenuLeftListener;
import app.remote.control.MenuListener;
import app.remote.control.MenuRightListener;
import app.remote.control.MenuUpListener;
import app.remote.control.MuteListener;
import app.remote.control.PowerListener;
import app.remote.control.SelectListener;
import app.remote.control.VolumeDownListener;
import app.remote.control.VolumeUpListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoteActivity extends ThemedActivity {

    public GridView gridView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remote);

        // Both services are kept in fields for transmitPronto; if either is null there, the
        // resulting exception is caught inside it and the tap does nothing.
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        // check for ir availability
        irManager = (ConsumerIrManager) getApplicationContext()
                .getSystemService(Context.CONSUMER_IR_SERVICE);
        gridView = (GridView ) findViewById(R.id.gridView);


        // Without the extra no items are added, and the grid gets no adapter or click listener.
        if(getIntent().hasExtra("remoteData")) {
            try {
                JSONObject json = new JSONObject(getIntent().getStringExtra("remoteData"));
                System.out.println("yoyo_obj="+json);
                // section_fix is read before the loop, so a missing one throws before any grid
                // item is added; the object is kept in sectionFix.
                sectionFix = json.getJSONObject("section_fix");
                JSONArray Spare_array = json.getJSONArray("section_very");
                Button[] btns = new Button[Spare_array.length()];
                for (int i = 0; i < Spare_array.length(); i++) {
                    JSONObject Spare_obj = Spare_array.getJSONObject(i);
                    System.out.println("yoyo_very="+Spare_obj);
                    // Each entry needs both "Function" and "Pronto". A missing one throws and
                    // stops the loop, and the catch below drops the entries already added, so
                    // they keep no space in the grid height below.
                    final String key = Spare_obj.getString("Function");
                    final String value = Spare_obj.getString("Pronto");
                    // The "name" value is the label the adapter binds; "data" holds the Pronto
                    // string that a tap sends.
                    Map<String, String> datum = new HashMap<String, String>(2);
                    datum.put("name", key);
                    datum.put("data", value);
                    remoteItems.add(datum);
                }

                // Each entry of remoteItems becomes a grid_item whose gridBtn shows its "name";
                // the list itself backs the adapter, so a clicked position is also an index into
                // remoteItems.
                SimpleAdapter adapterPower = new SimpleAdapter(this,
                        remoteItems,
                        R.layout.grid_item,
                        new String[] {"name"},
                        new int[] { R.id.gridBtn }
                );
                gridView.setAdapter(adapterPower);

                // Attach the on click listener to the grid
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Item which has been clicked
                        final Map<String,String> item = (Map<String, String>) remoteItems.get(position);
                        final String value = item.get("data");
                        transmitPronto(value);
                    }
                });
            } catch (JSONException e) {
                // malformed remote data leaves the grid empty
                remoteItems.clear();
            }
        }

        // getting all the imageviews
        powerButton = (ImageView) findViewById(R.id.b_power);
        volumeUpButton = (ImageView) findViewById(R.id.b_vplus);
        volumeDownButton = (ImageView) findViewById(R.id.b_vminus);
        muteButton = (ImageView) findViewById(R.id.b_vmute);
        channelUpButton = (ImageView) findViewById(R.id.b_chup);
        channelDownButton = (ImageView) findViewById(R.id.b_chdown);
        menuButton = (ImageView) findViewById(R.id.b_menu);
        upButton = (ImageView) findViewById(R.id.b_up);
        downButton = (ImageView) findViewById(R.id.b_down);
        leftButton = (ImageView) findViewById(R.id.b_left);
        rightButton = (ImageView) findViewById(R.id.b_right);
        okButton = (ImageView) findViewById(R.id.b_ok);
        digit0Button = (ImageView) findViewById(R.id.b_0);
        digit1Button = (ImageView) findViewById(R.id.b_1);
        digit2Button = (ImageView) findViewById(R.id.b_2);
        digit3Button = (ImageView) findViewById(R.id.b_3);
        digit4Button = (ImageView) findViewById(R.id.b_4);
        digit5Button = (ImageView) findViewById(R.id.b_5);
        digit6Button = (ImageView) findViewById(R.id.b_6);
        digit7Button = (ImageView) findViewById(R.id.b_7);
        digit8Button = (ImageView) findViewById(R.id.b_8);
        digit9Button = (ImageView) findViewById(R.id.b_9);

        // attaching the onclick listener
        powerButton.setOnClickListener(new PowerListener(this));
        // Every fixed button's listener is built with this activity as its only argument.
        volumeUpButton.setOnClickListener(new VolumeUpListener(this));
        volumeDownButton.setOnClickListener(new VolumeDownListener(this));
        muteButton.setOnClickListener(new MuteListener(this));
        channelUpButton.setOnClickListener(new ChannelUpListener(this));
        channelDownButton.setOnClickListener(new ChannelDownListener(this));
        menuButton.setOnClickListener(new MenuListener(this));
        upButton.setOnClickListener(new MenuUpListener(this));
        downButton.setOnClickListener(new MenuDownListener(this));
        leftButton.setOnClickListener(new MenuLeftListener(this));
        rightButton.setOnClickListener(new MenuRightListener(this));
        okButton.setOnClickListener(new SelectListener(this));
        digit0Button.setOnClickListener(new Digit0Listener(this));
        digit1Button.setOnClickListener(new Digit1Listener(this));
        digit2Button.setOnClickListener(new Digit2Listener(this));
        digit3Button.setOnClickListener(new Digit3Listener(this));
        digit4Button.setOnClickListener(new Digit4Listener(this));
        digit5Button.setOnClickListener(new Digit5Listener(this));
        digit6Button.setOnClickListener(new Digit6Listener(this));
        digit7Button.setOnClickListener(new Digit7Listener(this));
        digit8Button.setOnClickListener(new Digit8Listener(this));
        digit9Button.setOnClickListener(new Digit9Listener(this));

        // The back image finishes only this activity, returning to whatever screen started it.
        final ImageView  Page_Back = findViewById(R.id.BackList);
        Page_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemoteActivity.this.finish();
            }
        });
        String showAds, nativeAd;

        // Same keys and defaults as MainActivity, so both screens agree on whether ads show; here
        // the values are locals, not fields.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        showAds = prefs.getString("AdShow", "unknown");
        nativeAd = prefs.getString("NativeAdvanceAd", "unknown");
        // Two separate loaders are built with the same native unit string, one per template, so
        // each slot has its own request and its own listener.
        if (showAds.contains("yes")) {
            n_2 clientProvider = p_2.f.b;
            q20 adapterCreator = new q20();
            g0_2 loaderBuilder = new j_2(clientProvider, this, nativeAd, adapterCreator).d(this, false);
            NativeAd.OnNativeAdLoadedListener loadedListener = new NativeAd.OnNativeAdLoadedListener() {
                // The parameter nativeAd shadows the String local of the same name; inside this
                // method it is the loaded ad.
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    TemplateStyles styles = new TemplateStyles();
                    TemplateView template =
                            findViewById(R.id.bannerRemote1_template);
                    template.setStyles(styles);
                    template.setNativeAd(nativeAd);
                }
            };
            try {
                loaderBuilder.U3(new o50(loadedListener));
            } catch (RemoteException e) {
                fc0.h("Failed to add google native ad listener", e);
            }
            // On RemoteException a loader around a fresh fallback object is used, so loadAd below
            // is not called on null.
            AdLoader adLoader = null;
            try {
                adLoader = new AdLoader(this, loaderBuilder.b());
            } catch (RemoteException e) {
                fc0.e("Failed to build AdLoader.", e);
                f3_2 fallbackLoader = new f3_2();
                adLoader = new AdLoader(this, new e3_2(fallbackLoader));
            }
            ads.AdRequest.AdRequestBuilder requestBuilder = new ads.AdRequest.AdRequestBuilder();
            adLoader.loadAd(new ads.AdRequest(requestBuilder));

            // The second slot repeats the same steps, differing only in the template id it fills.
            n_2 clientProvider2 = p_2.f.b;
            q20 adapterCreator2 = new q20();
            g0_2 loaderBuilder2 = new j_2(clientProvider2, this, nativeAd, adapterCreator2).d(this, false);
            NativeAd.OnNativeAdLoadedListener loadedListener2 = new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    TemplateStyles styles = new TemplateStyles();
                    TemplateView template =
                            findViewById(R.id.bannerRemote2_template);
                    template.setStyles(styles);
                    template.setNativeAd(nativeAd);
                }
            };
            try {
                loaderBuilder2.U3(new o50(loadedListener2));
            } catch (RemoteException e) {
                fc0.h("Failed to add google native ad listener", e);
            }
            AdLoader adLoader2 = null;
            try {
                adLoader2 = new AdLoader(this, loaderBuilder2.b());
            } catch (RemoteException e) {
                fc0.e("Failed to build AdLoader.", e);
                f3_2 fallbackLoader = new f3_2();
                adLoader2 = new AdLoader(this, new e3_2(fallbackLoader));
            }
            ads.AdRequest.AdRequestBuilder requestBuilder2 = new ads.AdRequest.AdRequestBuilder();
            adLoader2.loadAd(new ads.AdRequest(requestBuilder2));
        }else{
            // With ads off both templates are set to GONE so they take no space.
            TemplateView adNativeView1 = findViewById(R.id.bannerRemote1_template);
            TemplateView adNativeView2 = findViewById(R.id.bannerRemote2_template);
            adNativeView1.setVisibility(View.GONE);
            adNativeView2.setVisibility(View.GONE);
        }

        // This runs after the parse above, since the row count comes from remoteItems; a failed
        // parse has already cleared the list.
        ViewGroup.LayoutParams layoutParams = gridView.getLayoutParams();

        // Calculate number of rows based on items and columns
        int xPositions = 3;
        int numberOfItems = remoteItems.size();
        // Three columns are assumed and the row count rounds up, then each row takes 60 dp plus 10
        // dp between rows: 7 items give ceil(7/3) = 3 rows, 3*60 + 2*10 = 200 dp, which
        // applyDimension turns into 400 px at density 2.
        int numberOfRows = (int) Math.ceil(((float) numberOfItems) / xPositions);

        // Height of the grid view
        int adapterHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                numberOfRows * 60 + (numberOfRows - 1) * 10,
                getResources().getDisplayMetrics());

        // Update the height of the grid view
        layoutParams.height = adapterHeight;
        gridView.setLayoutParams(layoutParams);
    }

    /**
     * A Pronto hex string in the space-separated form that transmitPronto parses.
     */
    public final String prontoData =
            "0000 006C 0022 0002 015B 00AD 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 05F7 015B 0057 0016 0E6C";

    public static final int NO_OFFSET = 0;

    // help deciding the height of the grid view programatically
    public final ArrayList remoteItems = new ArrayList<Map<String, String>>();

    /**
     * Holds the section_fix object from remoteData; it stays null when the extra is absent or
     * section_fix could not be read.
     */
    public JSONObject sectionFix;

    public ImageView powerButton;
    public ImageView volumeUpButton;
    public ImageView volumeDownButton;
    public ImageView muteButton;
    public ImageView channelUpButton;
    public ImageView channelDownButton;
    public ImageView menuButton;
    public ImageView upButton;
    public ImageView downButton;
    public ImageView leftButton;
    public ImageView rightButton;
    public ImageView okButton;
    public ImageView digit0Button;
    public ImageView digit1Button;
    public ImageView digit2Button;
    public ImageView digit3Button;
    public ImageView digit4Button;
    public ImageView digit5Button;
    public ImageView digit6Button;
    public ImageView digit7Button;
    public ImageView digit8Button;
    public ImageView digit9Button;
    public String spareText1;
    public String spareText2;
    public String spareText3;
    public String spareText4;
    public String spareText5;
    public String spareText6;
    public String spareText7;
    public String spareText8;
    public String spareText9;
    public String spareText10;
    public String spareText11;
    public String spareText12;
    public String spareText13;
    public String spareText14;
    public String spareText15;
    public String spareText16;
    public String spareText17;
    public String spareText18;
    public String spareText19;
    public String spareText20;
    public String spareText21;
    public String spareText22;
    /**
     * Set in onCreate and read on every transmitPronto call.
     */
    public Vibrator vibrator;
    public ConsumerIrManager irManager;

    /**
     * Parses a Pronto code: word 1 sets the carrier, words 2 and 3 count the once and repeat burst
     * pairs, and the durations follow from word 4 on. The phone vibrates for 5 ms before the
     * emitter check, so a tap is felt even without IR. Any parse or index error, including a code
     * too short for its counts, is swallowed, so a bad code sends nothing.
     */
    public final void transmitPronto(String pronto) {
        try {
            // first vibrating
            vibrator.vibrate(5);
            // check if ir emitter exists
            if (!irManager.hasIrEmitter()) {
                // show a toast saying that there is no emitter
                Toast.makeText(this, "This Phone Does't have any IR Hardware Component", Toast.LENGTH_SHORT).show();
                // Returning here skips parsing, so a phone without an emitter only vibrates and
                // shows the toast.
                return;
            }
            // split the pronto by spaces
            String[] blocks = pronto.split(" ");
            // convert from hex string to integer value
            int code = Integer.parseInt(blocks[1], 16);
            // Frequency from the carrier word: 0x006D = 109 gives 109 * 0.241246 ≈ 26.296 µs per
            // cycle, and 1,000,000 / 26.296 ≈ 38028.9, which intValue truncates to 38028 Hz.
            double result = ((double) 1000000) / (code * 0.241246);
            int frequency = Double.valueOf(result).intValue();
            // The counts are of on/off pairs, so each is doubled: a count of 3 means 6 pattern
            // entries.
            int onceLength = Integer.parseInt(blocks[2], 16) * 2;
            int repeatLength = Integer.parseInt(blocks[3], 16) * 2;
            // create a new primitive int array to store pulses
            int[] pattern = new int[onceLength + repeatLength];
            int patternIndex = 0;
            // Once-burst durations start at word 4 and end before onceEnd; patternIndex keeps
            // running across both loops, so the repeat section lands right after them in pattern.
            int onceEnd = 4 + onceLength;
            for(int index = 4; index < onceEnd; index++, patternIndex++) {
                int value = Integer.parseInt(blocks[index], 16);
                // Each duration counts carrier cycles; integer 1000000 / frequency gives whole
                // microseconds per cycle, 26 at 38028 Hz, so 0x0016 = 22 cycles becomes 572 µs.
                pattern[patternIndex] = value * (1000000 / frequency);
            }
            // The repeat section starts right at onceEnd; the finished pattern goes to transmit,
            // which takes alternating on/off times in microseconds starting with on.
            for(int index = onceEnd; index < onceEnd + repeatLength; index++, patternIndex++) {
                int value = Integer.parseInt(blocks[index], 16);
                pattern[patternIndex] = value * (1000000 / frequency);
            }
            // transmit the array
            irManager.transmit(frequency, pattern);
        } catch (Exception e) {
            // codes that are not valid pronto are ignored
        }
    }
}
