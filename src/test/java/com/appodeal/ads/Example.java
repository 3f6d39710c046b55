/*
 * Both tests print instead of asserting, and ShadowLog.stream sends every log line, Recorder's
 * included, to stdout. adapter reads the markup file as UTF-8 and runs the four adapter kinds on
 * the same ad object. app drives AppodealExt through AppActivity's initialization, then its
 * configuration setters, state queries and shows. A missing property makes a test print its usage
 * and return, so it passes without doing anything.
 */
package com.appodeal.ads;

import android.app.Activity;
import android.os.Bundle;

import com.appodeal.ads.adapters.iab.mraid.Host;
import com.appodeal.ads.utils.Log;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The example, left out of the test run and asserting nothing (see the README). adapter plays the
 * core: each ad type from -Dmarkup=FILE or -Durl=URL. app plays an app with -DappKey=KEY. Every
 * callback and the stand-ins' log lines are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Before
    public void printLogs() {
        // Set before each test so logs from the activity's setup onward reach the console.
        ShadowLog.stream = System.out;
    }

    @Test
    public void adapter() throws IOException {
        String markup = System.getProperty("markup");
        String url = System.getProperty("url");
        if (markup == null && url == null) {
            System.out.println("adapter: give -Dmarkup=FILE or -Durl=URL");
            return;
        }
        // With no markup, html is null and the ad object carries only the url.
        String html = markup == null ? null : new String(Files.readAllBytes(Paths.get(markup)), StandardCharsets.UTF_8);
        // Integer.getInteger falls back to 320 and 50 when the property is absent or not a number.
        int width = Integer.getInteger("width", 320);
        int height = Integer.getInteger("height", 50);
        for (String type : new String[]{"banner", "mrec", "interstitial", "rewarded"}) {
            System.out.println("== " + type + " (" + width + "x" + height + ")");
            // Each run gets a fresh Host whose banner maximum stays 320x50 whatever the ad's size,
            // so e.g. -Dwidth=728 gives the banner adapter an ad wider than its placement.
            new Host(320, 50).run(type, Host.adObject(html, url, width, height));
        }
    }

    @Test
    public void app() {
        if (System.getProperty("appKey") == null) {
            System.out.println("app: give -DappKey=KEY");
            return;
        }
        // setup drives the activity to resumed, so onCreate has already set the callbacks and
        // started initialization before the next line.
        Activity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Drains posted work so initialization results arrive before the configuration calls.
        Host.idle();
        AppodealExt.setFramework("example", "1.0", null);
        AppodealExt.setTesting(true);
        AppodealExt.setExtraData("example", true);
        AppodealExt.setLogLevel(Log.LogLevel.verbose);
        System.out.println("getLogLevel() = " + AppodealExt.getLogLevel());
        AppodealExt.setTriggerOnLoadedOnPrecache(4, true);
        AppodealExt.cache(activity, 256);
        Host.idle();
        for (int adType : new int[]{3, 128, 4, 256}) {
            System.out.println("adType " + adType + ": isInitialized=" + AppodealExt.isInitialized(adType)
                    + " isAutoCacheEnabled=" + AppodealExt.isAutoCacheEnabled(adType)
                    + " isLoaded=" + AppodealExt.isLoaded(adType) + " canShow=" + AppodealExt.canShow(adType));
        }
        for (int adType : new int[]{3, 128, 4}) {
            boolean shown = AppodealExt.show(activity, adType);
            System.out.println("== show(" + adType + ") = " + shown);
            // Only 3 and 128 open a dialog for clickAndClose. Type 4 is skipped, and a failed show
            // leaves no dialog to close.
            if (shown && adType != 4) {
                Host.clickAndClose();
            }
        }
    }

    /**
     * The app's activity: it sets the callbacks and initializes in onCreate.
     */
    public static class AppActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // This Recorder is local to the activity, so its events are only logged, never
            // asserted.
            Recorder callbacks = new Recorder();
            AppodealExt.setInterstitialCallbacks(callbacks);
            AppodealExt.setRewardedVideoCallbacks(callbacks);
            AppodealExt.setBannerCallbacks(callbacks);
            AppodealExt.initialize(this, System.getProperty("appKey"), 131 | 4 | 256, callbacks);
        }
    }
}
