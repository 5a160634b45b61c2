/*
 * Base for the Robolectric screen tests. Before each test it starts a fresh ApiServer and binds
 * the preference cache to the new application. It also provides helpers to sign in over plain
 * HTTP, open activities, and follow the intent a screen started, as the system would. Its await
 * idles the main looper until OkGo has no pending requests, so server answers and their UI updates
 * are applied before assertions. The server is static, so every test in the JVM shares the first
 * port and base address.
 */
package com.selmevex.service;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import apiserver.ApiServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;
import com.selmevex.service.storage.PreferenceCache;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Scanner;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a fresh API stand-in (always on the same loopback port, since UrlTools
 * reads the address once) and waits for the app's requests while idling the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {
    /**
     * Null only before the first test. After that it always holds the latest started server.
     */
    private static ApiServer server;

    @Before
    public void freshServer() throws IOException {
        // The first start takes any free port (0) and publishes its address once. Later starts
        // must reuse that port because the published address is never updated.
        if (server == null) {
            server = ApiServer.start(0);
            System.setProperty("api.base.url", server.getBaseUrl());
        } else {
            int port = server.getPort();
            server.stop();
            server = ApiServer.start(port);
        }
        // Robolectric builds a new application for each test, so the cache is bound again here.
        PreferenceCache.init(RuntimeEnvironment.getApplication());
    }

    protected static JsonObject seed() throws IOException {
        // The path is relative, so tests must run with the module directory as the working
        // directory.
        return JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/apiserver/seed.json")), "UTF-8")).getAsJsonObject();
    }

    /** Restarts the stand-in with these lists of the seed emptied. */
    protected void emptySeedLists(String... names) throws IOException {
        JsonObject seed = seed();
        for (String name : names) {
            // Replaces the named list with an empty array. A name the seed lacks is added as an
            // empty list.
            seed.add(name, new JsonArray());
        }
        restart(seed);
    }

    /** Restarts the stand-in from this seed. */
    protected void restart(JsonObject seed) throws IOException {
        File file = File.createTempFile("seed", ".json");
        Files.write(file.toPath(), seed.toString().getBytes("UTF-8"));
        // The property is set only around this restart, so the file applies to this one server
        // start.
        System.setProperty("apiserver.seed", file.getPath());
        try {
            freshServer();
        } finally {
            // Cleared in finally, so later restarts do not pick this file up, even if the restart
            // throws.
            System.clearProperty("apiserver.seed");
        }
    }

    @After
    public void dropRequests() {
        // lets ButterKnife's click debouncer switch itself back on before the next test
        ShadowLooper.idleMainLooper();
        // Cancels requests still in flight so their answers cannot reach the next test.
        OkGo.getInstance().cancelAll();
    }

    protected static void signIn() throws IOException {
        // Uses the seeded account for tests that need to be signed in but do not care which
        // account.
        signIn("wd001");
    }

    /** Signs in as a seeded account over HTTP and keeps the token, as LoginActivity does. */
    protected static void signIn(String account) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.getBaseUrl() + "api/branch/branchLogin").openConnection();
        // Enabling output makes HttpURLConnection send a POST, with the form body as the account
        // and fixed password.
        connection.setDoOutput(true);
        connection.getOutputStream().write(("account=" + account + "&password=123456").getBytes("UTF-8"));
        // The "\A" delimiter matches only at input start, so next() returns the whole body as one
        // token.
        String body = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        // Keeps only the token value. If the body has no token field, the whole body is stored
        // unchanged.
        PreferenceCache.putToken(body.replaceAll(".*\"token\":\"([^\"]+)\".*", "$1"));
    }

    /** Delivers every pending answer of the app's requests. */
    protected static void await() {
        // Gives the app 10 seconds to settle before failing.
        long limit = System.currentTimeMillis() + 10000;
        do {
            // Idling first runs the callbacks of finished responses, which may start follow-up
            // requests before the pending count is read.
            ShadowLooper.idleMainLooper();
            if (OkGo.getInstance().pendingCount() == 0) {
                // A second idle runs UI work posted by the last callback after the count reached
                // zero.
                ShadowLooper.idleMainLooper();
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        } while (System.currentTimeMillis() < limit);
        fail("requests still pending");
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible. await
        // then answers the requests it sent while starting.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        await();
        return activity;
    }

    protected static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Opens the screen the activity started last, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T openNext(Activity from, Class<T> type) {
        // Robolectric removes the intent it returns, so each call sees the next started screen
        // only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        // Fails with the class that was started, so a wrong screen is named in the failure.
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent.getComponent().getClassName());
        }
        return open(type, intent);
    }

    protected static String toast() {
        // Robolectric keeps the latest toast of the test, so a step that shows none leaves the
        // earlier text.
        return ShadowToast.getTextOfLatestToast();
    }

    /** The text of every shown TextView below the view, one per line. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // Hidden views are skipped. Visiting depth first keeps the text in layout order.
        if (view instanceof TextView && view.isShown()) {
            out.append(((TextView) view).getText()).append('\n');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    protected static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        await();
    }
}
