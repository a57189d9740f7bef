package com.aldator.sally;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.MobileAds;
import com.onesignal.OneSignal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the remote config once per creation and hands the selected entry to the page screens as
 * JSON text.
 */
public class MainActivity extends AppCompatActivity {
    String Data_URL = "https://data.example/morty.json";
    public String Jinterstitial = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public String Jbanner = "YOUR_BANNER_AD_UNIT_ID";
    public String rate = "";
    public String link = "";
    public boolean show = true;
    /**
     * Stays null until a response has been fully parsed.
     */
    JSONObject morty;
    /**
     * Made in each creation and stopped at destroy, so its threads end.
     */
    RequestQueue queue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The request is asynchronous, so page1 can run before any response arrives.
        LoadDataFromMyWebsite();

        // OneSignal Initialization
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();

        // this if for ads
        MobileAds.initialize(this, getString(R.string.admob_app_id));

    }

    @Override
    protected void onDestroy() {
        queue.stop();
        super.onDestroy();
    }


    /**
     * Opens Page1, passing the entry as a string extra that is null until a response has parsed.
     */
    public void page1(View view) {
        Intent i = new Intent(this, Page1.class);
        // The data may not have loaded yet; Page1 falls back to its defaults.
        i.putExtra("morty", morty == null ? null : morty.toString());
        startActivity(i);
    }

    /**
     * Expects an object whose "test" array has at least seven entries. A non-JSON body, a missing
     * key or a shorter array throws JSONException, which is caught and leaves morty null.
     */
    private void LoadDataFromMyWebsite(){
        //create a string request to connect to that url
        StringRequest stringRequest = new StringRequest(
                Request.Method.GET,
                Data_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {

                        JSONObject obj = null;
                        try {
                            obj = new JSONObject(s);

                            //get the array
                            JSONArray ja = obj.getJSONArray("test");

                            // Take the entry at index 6 of the array.
                            final JSONObject morty = ja.getJSONObject(6);

                            // The fields are set one by one, so a failure partway keeps the values
                            // already read and leaves the rest at their defaults.
                            Jinterstitial = morty.getString("Jinterstitial");
                            Jbanner = morty.getString("Jbanner");
                            rate = morty.getString("rate");
                            link = morty.getString("link");
                            show = morty.getBoolean("show");

                            // Assigned last, so morty is non-null only when every key above was
                            // read.
                            MainActivity.this.morty = morty;

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    // On a network error nothing changes and morty stays null.
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // errors are ignored
                    }
                });


        queue = Volley.newRequestQueue(this);
        queue.add(stringRequest);
    }
}
