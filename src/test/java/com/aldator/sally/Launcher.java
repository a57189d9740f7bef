package com.aldator.sally;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/**
 * Starts the app's activities as Android does, with a config served on loopback in place of the
 * remote host.
 */
final class Launcher {
    static final String CONFIG = read("stubs/morty.json");

    /** A fresh copy of the config's entry 6, the one the app reads. */
    static JSONObject entry() {
        try {
            return new JSONObject(CONFIG).getJSONArray("test").getJSONObject(6);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the manifest's launcher activity with Data_URL pointed at a loopback server. */
    static MainActivity start(int status, String body) throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.aldator.sally");
        ActivityController<? extends MainActivity> controller = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(MainActivity.class),
                launch);
        controller.get().Data_URL = serve(status, body);
        return controller.setup().get();
    }

    static <T extends Activity> T open(Class<T> page, String morty) {
        return Robolectric.buildActivity(page, new Intent().putExtra("morty", morty)).setup().get();
    }

    /** Clicks the button that shows the word, as a user would. */
    static void click(Activity activity, String word) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    /** Runs the main looper until done holds, for five seconds at most; tells whether it held. */
    static boolean await(BooleanSupplier done) throws InterruptedException {
        for (int tries = 0; tries < 500; tries++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }

    private static String serve(int status, String body) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/morty.json";
    }

    private static String read(String path) {
        try {
            return Files.readString(Path.of(path));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
