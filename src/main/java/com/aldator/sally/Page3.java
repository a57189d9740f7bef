/*
 * Third page of the chain, receiving the "morty" entry string from Page2. Its onCreate parses the
 * banner and interstitial unit IDs, attaches a banner under its layout, and loads an interstitial
 * that displays itself once loaded. The raw string is kept in a field and sent on to Page4 by
 * page4, so Page4 can also read its rate and show keys from it.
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

public class Page3 extends AppCompatActivity {
    /**
     * Unparsed entry; may be null all the way from MainActivity if its request had not returned.
     */
    public String morty;
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    public String Jinterstitial = "";
    public String Jbanner = "";
    @Override 
    protected void onCreate(Bundle savedInstanceState) { 
        super.onCreate(savedInstanceState); 
        setContentView(R.layout.activity_page3); 


        Intent i = getIntent();
        morty = i.getStringExtra("morty");

        // Parse errors of every kind are swallowed here after logging. For example, JSON lacking
        // both keys leaves Jinterstitial and Jbanner as "".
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
        // Appended over the content view rather than inside it, matching the width of the screen.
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
     * Passes the entry string on unchanged to Page4.
     */
    public void page4(View view) {
        Intent i = new Intent(this, Page4.class);
        i.putExtra("morty", morty);
        startActivity(i);
    }
}
