/*
 * Runs the start flow once and prints what happens. It starts an ApiServer, opens MainActivity
 * without a token, follows it to login, and signs in with the seeded account. It then brings the
 * home screen back and prints its texts. Native graphics mode lets the home screen be drawn into a
 * real PNG. Unlike ScreenTestBase, it manages its own server and waiting and asserts nothing.
 */
package com.selmevex.service.example;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import apiserver.ApiServer;

import com.lzy.okgo.OkGo;
import com.selmevex.service.R;
import com.selmevex.service.ui.activity.LoginActivity;
import com.selmevex.service.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import static org.robolectric.Shadows.shadowOf;

/** The README's start: API stand-in, then MainActivity -> login -> home, printed and screenshot. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @Test
    public void start() throws Exception {
        ApiServer server = ApiServer.start(0);
        System.setProperty("api.base.url", server.getBaseUrl()); // before UrlTools loads
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // With no stored token, MainActivity starts login. The intent is reused to build that
        // screen.
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        System.out.println("no token, next screen: " + next.getComponent().getClassName());
        // The home screen is paused and stopped while login covers it, as the system would do.
        main.pause().stop();
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, next).setup();
        ((TextView) login.get().findViewById(R.id.et_account)).setText("wd001"); // seed.json account
        ((TextView) login.get().findViewById(R.id.et_password)).setText("123456");
        login.get().findViewById(R.id.bt_login).performClick();
        waitForRequests();
        System.out.println("login finishing: " + login.get().isFinishing());
        // Login is destroyed and home restarted, matching a return to the home screen after login
        // finishes.
        login.pause().stop().destroy();
        main.restart().resume();
        waitForRequests();
        View decor = main.get().getWindow().getDecorView();
        System.out.println("home screen shows:");
        printTexts(decor);
        screenshot(decor, new File("target/start-home.png"));
        server.stop();
    }

    private static void waitForRequests() throws InterruptedException {
        long limit = System.currentTimeMillis() + 10000;
        // Unlike ScreenTestBase's await, a timeout only ends the wait and never fails the run.
        while (OkGo.getInstance().pendingCount() > 0 && System.currentTimeMillis() < limit) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // One last idle runs UI work posted by the final callback.
        ShadowLooper.idleMainLooper();
    }

    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            printTexts(((ViewGroup) view).getChildAt(i));
        }
    }

    private static void screenshot(View decor, File file) throws Exception {
        int w = decor.getResources().getDisplayMetrics().widthPixels;
        int h = decor.getResources().getDisplayMetrics().heightPixels;
        // The decor view is measured and laid out at exactly the screen size, because nothing else
        // has sized it yet.
        decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The target directory must already exist, or opening the file throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }
}
