/*
 * Opens each of Page1 to Page6 directly with an intent whose morty extra is the entry's JSON text,
 * through Launcher's open. The tests check that each page copies its ad ids and shows both ads,
 * and that bad JSON leaves its fields as a fresh instance has them. They also check that each Next
 * button passes the same text along the chain, and that Rate on Page4 and Watch on Page6 open a
 * link only when show is true and the value is set.
 */
package com.aldator.sally;

import static com.aldator.sally.Launcher.click;
import static com.aldator.sally.Launcher.entry;
import static com.aldator.sally.Launcher.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {
    /**
     * Every page takes the same extra, so the tests loop over this list.
     */
    private static final Class<?>[] PAGES =
            {Page1.class, Page2.class, Page3.class, Page4.class, Page5.class, Page6.class};
    private final JSONObject entry = entry();

    @Test
    public void eachPageReadsItsIdsAndShowsItsAds() throws Exception {
        for (Class<?> page : PAGES) {
            Activity activity = open(page.asSubclass(Activity.class), entry.toString());
            assertEquals(entry.getString("Jinterstitial"), page.getField("Jinterstitial").get(activity));
            assertEquals(entry.getString("Jbanner"), page.getField("Jbanner").get(activity));
            // The banner stands over the layout, and the interstitial shows once loaded.
            ViewGroup content = activity.findViewById(android.R.id.content);
            // Index 0 holds the page's own layout; the banner stub shows its unit id as text once
            // loaded.
            assertEquals(entry.getString("Jbanner"), ((AdView) content.getChildAt(1)).getText().toString());
            // The interstitial stub reports its load through the main looper, and show opens a
            // dialog holding its unit id.
            AlertDialog interstitial = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(interstitial.isShowing());
            assertEquals(entry.getString("Jinterstitial"), shadowOf(interstitial).getMessage().toString());
            // Closing it means no dialog is still open when the next page is checked.
            interstitial.dismiss();
        }
    }

    @Test
    public void malformedExtraKeepsEveryDefault() throws Exception {
        for (Class<?> page : PAGES) {
            // A cut-off object, so parsing fails.
            Activity activity = open(page.asSubclass(Activity.class), "{\"Jinterstitial\": ");
            // A bare instance, never started, holds only the fields' initial values to compare
            // against.
            Object fresh = page.getDeclaredConstructor().newInstance();
            for (Field field : page.getDeclaredFields()) {
                // Only public fields declared on the page are compared; morty is left out.
                if (Modifier.isPublic(field.getModifiers()) && !field.getName().equals("morty")) {
                    assertEquals(page + "." + field.getName(), field.get(fresh), field.get(activity));
                }
            }
        }
    }

    @Test
    public void nextButtonsForwardTheSameText() {
        Activity activity = open(Page1.class, entry.toString());
        // After Page6 the chain is expected to return to Page2.
        for (Class<?> next : new Class<?>[] {Page2.class, Page3.class, Page4.class, Page5.class, Page6.class, Page2.class}) {
            click(activity, "Next");
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(next.getName(), intent.getComponent().getClassName());
            assertEquals(entry.toString(), intent.getStringExtra("morty"));
            // The next page is built from the intent just sent, so each step clicks a different
            // page's Next.
            activity = Robolectric.buildActivity(next.asSubclass(Activity.class), intent).setup().get();
        }
    }

    @Test
    public void rateOpensRateOnlyWhenShownAndSet() throws Exception {
        assertOpensOnlyWhenShownAndSet(Page4.class, "Rate", "rate");
    }

    @Test
    public void watchOpensLinkOnlyWhenShownAndSet() throws Exception {
        assertOpensOnlyWhenShownAndSet(Page6.class, "Watch", "link");
    }

    /**
     * Checks three cases in turn: shown and set, hidden, and unset.
     */
    private void assertOpensOnlyWhenShownAndSet(Class<? extends Activity> page, String word, String key)
            throws Exception {
        Activity shown = open(page, entry.toString());
        click(shown, word);
        Intent view = shadowOf(shown).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(entry.getString(key), view.getDataString());

        // A fresh entry, so the put leaves the shared one untouched.
        Activity hidden = open(page, entry().put("show", false).toString());
        click(hidden, word);
        assertNull(shadowOf(hidden).getNextStartedActivity());

        // Before the config loads, show is still true but there is nothing to open.
        Activity unset = open(page, null);
        click(unset, word);
        assertNull(shadowOf(unset).getNextStartedActivity());
    }
}
