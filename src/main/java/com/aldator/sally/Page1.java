/*
 * Screen opened from MainActivity's page1. It reads the JSON entry passed as the "morty" string
 * extra and takes the banner and interstitial ad unit IDs from it. It adds a banner below its
 * layout and shows an interstitial as soon as one loads. The entry stays a raw string so page2 can
 * hand it on to Page2, which parses it again in the same way.
 */
package com.aldator.sally;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.json.JSONObject;

public class Page1 extends AppCompatActivity {
    /**
     * Null when MainActivity had no parsed entry yet; it is forwarded unchanged, so the next page
     * gets the same null or string.
     */
    public String morty;
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    public String Jinterstitial = "";
    public String Jbanner = "";
    @Override 
    protected void onCreate(Bundle savedInstanceState) { 
        super.onCreate(savedInstanceState); 
        setContentView(R.layout.activity_page1); 

        Intent i = getIntent();
        morty = i.getStringExtra("morty");
        // Catching Throwable covers a null extra, bad JSON and a missing key alike. Keys read
        // before the failure keep their values: if only Jbanner is absent, Jinterstitial is set
        // and Jbanner stays empty.
        try {
            JSONObject json = new JSONObject(morty);
            Jinterstitial = json.getString("Jinterstitial");
            Jbanner = json.getString("Jbanner");

            Log.i("Object : ", json.toString());
            Log.i("Jbanner : ", Jbanner);
        } catch (Throwable t) {
            Log.i("My App", "Could not parse malformed JSON: \"" + morty + "\"");
        }

        LinearLayout.LayoutParams adParams =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

        AdView adView = new AdView(this);
        // Set the adSize and adUnitId of the banner programmatically here.
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(Jbanner);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // Added on top of the layout set above, full width and only as tall as the banner.
        addContentView(adView, adParams);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(Jinterstitial);

        // Create ad request.
        AdRequest adRequest2 = new AdRequest.Builder()
                .addTestDevice("TEST")
                .build();

        // Begin loading your interstitial.
        mInterstitialAd.loadAd(adRequest2);
        // Register ad listener.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mInterstitialAd.show();
            }
        });
    } 

    /**
     * Click handler that passes the stored string to Page2 unchanged.
     */
    public void page2(View view) {
        Intent i = new Intent(this, Page2.class);
        i.putExtra("morty", morty);
        startActivity(i);
    }
}
