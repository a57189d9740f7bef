package com.aldator.sally;

import android.content.Intent;
import android.net.Uri;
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

/**
 * Like the earlier pages, but the entry also supplies rate and show for the rate button. The ids
 * keep their initial values when parsing fails.
 */
public class Page4 extends AppCompatActivity {
    public String morty;
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    public String Jinterstitial = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public String Jbanner = "YOUR_BANNER_AD_UNIT_ID";
    public String rate = "";
    /**
     * True until parsed; the rate button still does nothing while rate is empty.
     */
    public boolean show = true;
    @Override 
    protected void onCreate(Bundle savedInstanceState) { 
        super.onCreate(savedInstanceState); 
        setContentView(R.layout.activity_page4); 


        Intent i = getIntent();
        morty = i.getStringExtra("morty");

        // Keys are read in order, so a missing "show" leaves rate set and show at true.
        try {
            JSONObject json = new JSONObject(morty);

            Jinterstitial = json.getString("Jinterstitial");
            Jbanner = json.getString("Jbanner");
            rate = json.getString("rate");
            show = json.getBoolean("show");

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
        // Layered over the layout rather than inserted into it.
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
                // Shown the moment it loads.
                mInterstitialAd.show();
            }
        });
    } 

    public void page5(View view) {
        Intent i = new Intent(this, Page5.class);
        // Forwards the text unchanged.
        i.putExtra("morty", morty);
        startActivity(i);
    }


    /**
     * Opens rate as a URI with ACTION_VIEW. Does nothing when show is false or rate is
     * empty, as nothing opens an empty URI.
     */
    public void rate(View view) {
        // Open the rate link only when enabled and set
        if (show && !rate.isEmpty()) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(rate)));
        }
    }
}
