package com.aldator.sally;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: opens the app from its launcher activity, with stubs/morty.json served on loopback as
 * the remote config, and prints what the screen shows and what the app read. Outside the default
 * test run; started by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        MainActivity main = Launcher.start(200, Launcher.CONFIG);
        Launcher.await(() -> main.morty != null);
        ViewGroup layout = (ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        StringBuilder words = new StringBuilder();
        for (int i = 0; i < layout.getChildCount(); i++) {
            words.append(" [").append(((TextView) layout.getChildAt(i)).getText()).append(']');
        }
        System.out.println("Screen: " + main.getTitle() + words);
        System.out.println("Jinterstitial=" + main.Jinterstitial + " Jbanner=" + main.Jbanner
                + " rate=" + main.rate + " link=" + main.link + " show=" + main.show);
    }
}
