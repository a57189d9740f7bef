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
 * Last page. watch opens link, and page2 returns to Page2 instead of moving forward.
 */
public class Page6 extends AppCompatActivity {
    public String morty;
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    public String Jinterstitial = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public String Jbanner = "YOUR_BANNER_AD_UNIT_ID";
    public String link = "";
    /**
     * True until parsed; watch still does nothing while link is empty.
     */
    public boolean show = true;
    @Override 
    protected void onCreate(Bundle savedInstanceState) { 
        super.onCreate(savedInstanceState); 
        setContentView(R.layout.activity_page6); 


        Intent i = getIntent();
        morty = i.getStringExtra("morty");

        // Keys are read in order, so a missing "show" leaves link set and show at true.
        try {
            JSONObject json = new JSONObject(morty);

            Jinterstitial = json.getString("Jinterstitial");
            Jbanner = json.getString("Jbanner");
            link = json.getString("link");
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
        // Layered over the layout rather than placed within it.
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

    public void page2(View view) {
        Intent i = new Intent(this, Page2.class);
        // Forwards the same text back to Page2, null included.
        i.putExtra("morty", morty);
        startActivity(i);
    }

    /**
     * Opens link as a URI with ACTION_VIEW. Does nothing when show is false or link is
     * empty, as nothing opens an empty URI.
     */
    public void watch(View view) {
        // Open the configured link only when enabled and set
        if (show && !link.isEmpty()) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        }
    }
}
