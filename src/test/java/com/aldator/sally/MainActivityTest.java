/*
 * Drives MainActivity from a real launch: Launcher starts the manifest's launcher activity against
 * a loopback server that answers with a chosen status and body. Each test then runs the main
 * looper until the fetch lands. It checks which values MainActivity copied from entry 6, what the
 * Start button hands to Page1, and which defaults survive a bad or failed config.
 */
package com.aldator.sally;

import static com.aldator.sally.Launcher.CONFIG;
import static com.aldator.sally.Launcher.await;
import static com.aldator.sally.Launcher.click;
import static com.aldator.sally.Launcher.entry;
import static com.aldator.sally.Launcher.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * A parsed copy of entry 6 that each test compares against what the app shows.
     */
    private final JSONObject entry = entry();

    @Test
    public void startOpensMainScreenAndReadsEntry6() throws Exception {
        MainActivity main = start(200, CONFIG);
        // The fetch finishes on another thread, so the looper is run until morty is set; a false
        // result means five seconds passed without it.
        assertTrue(await(() -> main.morty != null));
        assertEquals(entry.toString(), main.morty.toString());
        assertEquals(entry.getString("Jinterstitial"), main.Jinterstitial);
        assertEquals(entry.getString("Jbanner"), main.Jbanner);
        assertEquals(entry.getString("rate"), main.rate);
        assertEquals(entry.getString("link"), main.link);
        assertTrue(main.show);
    }

    @Test
    public void mainButtonOpensPage1WithTheEntry() throws Exception {
        // The click only counts once the entry has loaded, so the test waits for morty first.
        MainActivity main = start(200, CONFIG);
        assertTrue(await(() -> main.morty != null));
        click(main, "Start");
        // Robolectric records the started intent instead of opening Page1.
        Intent page1 = shadowOf(main).getNextStartedActivity();
        assertEquals(Page1.class.getName(), page1.getComponent().getClassName());
        assertEquals(entry.toString(), page1.getStringExtra("morty"));
    }

    @Test
    public void badConfigLeavesMortyNull() throws Exception {
        // All four start before any waiting, so their fetches run side by side.
        MainActivity notJson = start(200, "not json");
        // Six entries fill only indices 0 to 5, so index 6 is absent.
        MainActivity shortArray = start(200, "{\"test\": [{}, {}, {}, {}, {}, {}]}");
        MainActivity serverError = start(500, CONFIG);
        JSONObject config = new JSONObject(CONFIG);
        config.getJSONArray("test").getJSONObject(6).remove("show");
        MainActivity noShow = start(200, config.toString());

        // Without show, morty is expected to stay null, so this waits on link instead.
        assertTrue(await(() -> noShow.link.equals(entry.optString("link"))));
        assertEquals(entry.getString("rate"), noShow.rate);
        assertNull(noShow.morty);
        // The three other activities have no change to wait on, so a fixed pause and an idle give
        // their fetches time to finish before their defaults are checked.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        for (MainActivity unchanged : new MainActivity[] {notJson, shortArray, serverError}) {
            assertNull(unchanged.morty);
            assertEquals("YOUR_INTERSTITIAL_AD_UNIT_ID", unchanged.Jinterstitial);
            assertEquals("", unchanged.rate);
        }

        // The main button then hands Page1 no text, and Page1 keeps its defaults and forwards none.
        click(notJson, "Start");
        // The recorded intent is built into a real Page1 to check how it copes with no text.
        Page1 page1 = Robolectric.buildActivity(Page1.class, shadowOf(notJson).getNextStartedActivity())
                .setup().get();
        assertNull(page1.morty);
        assertEquals("", page1.Jbanner);
        click(page1, "Next");
        assertNull(shadowOf(page1).getNextStartedActivity().getStringExtra("morty"));
    }
}
