/*
 * Fifth page of the chain, opened from Page4 with the same "morty" entry string. It parses the
 * banner and interstitial unit IDs, adds a banner beneath its layout, and auto-shows an
 * interstitial once it loads. Unlike Page1 to Page3, its ID fields start as placeholder strings
 * rather than empty ones. page6 passes the raw entry to Page6, which also reads link and show from
 * it.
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

public class Page5 extends AppCompatActivity {
    public String morty;
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    /**
     * Kept when parsing fails, so the ads then load with these placeholder unit IDs instead of
     * empty ones.
     */
    public String Jinterstitial = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public String Jbanner = "YOUR_BANNER_AD_UNIT_ID";
    @Override 
    protected void onCreate(Bundle savedInstanceState) { 
        super.onCreate(savedInstanceState); 
        setContentView(R.layout.activity_page5); 

        Intent i = getIntent();
        morty = i.getStringExtra("morty");

        // A null or malformed string, or a missing key, lands in the catch below. Only the keys
        // parsed before the failure replace the placeholders.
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
        // Either the parsed ID or the placeholder, never empty unless the entry itself holds "".
        adView.setAdUnitId(Jbanner);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // The banner is layered onto the content at full width with wrapped height.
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
     * Forwards the raw entry string, null included, to Page6.
     */
    public void page6(View view) {
        Intent i = new Intent(this, Page6.class);
        i.putExtra("morty", morty);
        startActivity(i);

    }
}
