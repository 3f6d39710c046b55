/*
 * Exercises AppodealExt under Robolectric, which fronts both the core Appodeal SDK and the second
 * SDK with its interstitial and rewarded wrappers. setUp resets the static state of both SDKs that
 * outlives each test, then installs one Recorder as every app callback. Each test then asserts on
 * the ordered events that Recorder collects and on static fields of Appodeal and BidonSdk. idle
 * drains the main looper so that posted work completes before the asserts.
 */
package com.appodeal.ads;

import static com.appodeal.ads.adapters.iab.mraid.Host.clickAndClose;
import static com.appodeal.ads.adapters.iab.mraid.Host.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.appodeal.ads.utils.Log;

import org.bidon.sdk.BidonSdk;
import org.bidon.sdk.logs.logging.Logger;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AppodealExtTest {

    /**
     * One Recorder serves as initialization, interstitial, rewarded and banner callbacks, so
     * events from all of them share one ordered list.
     */
    private final Recorder app = new Recorder();
    /**
     * Created but not started; initialize later moves it to resumed.
     */
    private final ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
    private final Activity activity = controller.get();

    @Before
    public void setUp() {
        // The wrappers outlive a test: a load before the second SDK is initialized empties them.
        BidonSdk.initialized = false;
        // Callbacks are cleared first so the emptying loads report to nobody; the new Recorder is
        // set only afterwards.
        AppodealExt.setInterstitialCallbacks(null);
        AppodealExt.setRewardedVideoCallbacks(null);
        AppodealExt.cache(activity, 3);
        AppodealExt.cache(activity, 128);
        idle();
        // The core starts with no type initialized or loaded, and with autoCache on for every bit
        // of 1023, the ten low bits.
        Appodeal.initializedTypes = 0;
        Appodeal.loadedTypes = 0;
        Appodeal.autoCacheTypes = 1023;
        // 131 is 3 | 128, the wrapped interstitial and rewarded types, so both wrappers start with
        // autoCache on.
        AppodealExt.setAutoCache(131, true);
        AppodealExt.setInterstitialCallbacks(app);
        AppodealExt.setRewardedVideoCallbacks(app);
        AppodealExt.setBannerCallbacks(app);
    }

    /**
     * As an app does: initialize in onCreate, then the activity resumes.
     */
    private void initialize(int adTypes) {
        AppodealExt.initialize(activity, "app-key", adTypes, app);
        // start and resume come after initialize, so the activity first resumes once
        // initialization has been requested.
        controller.start().resume();
        idle();
    }

    @Test
    public void initializeRunsBothSdksCopiesTheCoreStateAndCachesTheWrappedTypes() {
        initialize(131 | 4);
        // An empty error list prints as [], so this checks that initialization finished without
        // errors.
        assertTrue(app.events.contains("onInitializationFinished []"));
        assertEquals(Appodeal.getAppodealStateProvider().getAppodealStateFlow().getValue().getSessionId(),
                BidonSdk.extras.get("appodeal_session_id"));
        assertTrue(AppodealExt.isInitialized(4));
        assertFalse(Appodeal.isAutoCacheEnabled(3) || Appodeal.isAutoCacheEnabled(128));
        assertTrue(AppodealExt.isLoaded(3) && AppodealExt.isLoaded(128));
    }

    @Test
    public void initializeCachesOnlyRequestedTypesWhoseAutoCacheIsOn() {
        // With interstitial autoCache off and only 3 | 4 requested, neither wrapper loads: 3
        // because of its flag, and 128 because it was not requested.
        AppodealExt.setAutoCache(3, false);
        initialize(3 | 4);
        assertFalse(AppodealExt.isLoaded(3));
        assertFalse(AppodealExt.isLoaded(128));
    }

    @Test
    public void configurationReachesBothSdks() {
        AppodealExt.setFramework("unity", "3.0", "2022.3");
        AppodealExt.setTesting(true);
        AppodealExt.setExtraData("level", 7);
        AppodealExt.setLogLevel(Log.LogLevel.verbose);
        AppodealExt.setTriggerOnLoadedOnPrecache(4, true);
        assertEquals(List.of("unity", "3.0", "2022.3"), List.of(Appodeal.framework, Appodeal.pluginVersion, Appodeal.engineVersion));
        assertEquals(List.of("unity", "3.0", "2022.3"), List.of(BidonSdk.framework, BidonSdk.pluginVersion, BidonSdk.frameworkVersion));
        assertTrue(Appodeal.testing);
        assertEquals(7, Appodeal.extraData.get("level"));
        assertEquals(7, BidonSdk.extras.get("level"));
        assertEquals(Log.LogLevel.verbose, AppodealExt.getLogLevel());
        assertEquals(Logger.Level.Verbose, BidonSdk.loggerLevel);
        // Masking with 4 checks that bit alone, since another test may leave other bits set in
        // this static field.
        assertEquals(4, Appodeal.triggerOnLoadedOnPrecacheTypes & 4);
    }

    @Test
    public void blankFrameworkValuesStayOffTheSecondSdkAndLogLevelsMap() {
        AppodealExt.setFramework("unity", "3.0", "2022.3");
        // A blank or null value leaves the second SDK's earlier value in place, while the core
        // takes each value as given, as asserted for framework and pluginVersion.
        AppodealExt.setFramework(" ", null, "");
        assertEquals(" ", Appodeal.framework);
        assertNull(Appodeal.pluginVersion);
        assertEquals(List.of("unity", "3.0", "2022.3"), List.of(BidonSdk.framework, BidonSdk.pluginVersion, BidonSdk.frameworkVersion));
        AppodealExt.setLogLevel(Log.LogLevel.debug);
        // debug maps to Error on the second SDK, not to a debug level, and none maps to Off.
        assertEquals(Logger.Level.Error, BidonSdk.loggerLevel);
        AppodealExt.setLogLevel(Log.LogLevel.none);
        assertEquals(Logger.Level.Off, BidonSdk.loggerLevel);
    }

    @Test
    public void cacheAndAskAnswerFromTheWrappersAndTheCore() {
        AppodealExt.setAutoCache(3, false);
        initialize(3 | 256);
        AppodealExt.cache(activity, 3);
        AppodealExt.cache(activity, 256);
        idle();
        assertTrue(AppodealExt.isLoaded(3));
        assertTrue(AppodealExt.canShow(3));
        assertTrue(AppodealExt.isLoaded(256));
        assertTrue(AppodealExt.canShow(256, "menu"));
        AppodealExt.setAutoCache(256, false);
        assertFalse(AppodealExt.isAutoCacheEnabled(256));
        assertFalse(AppodealExt.isInitialized(512));
    }

    @Test
    public void wrappedMasksGoToTheWrappersAndTheInterstitialBitWins() {
        AppodealExt.setAutoCache(131, false);
        // Turning 131 off reaches the wrappers only: both report off while the core keeps the bits
        // that setUp turned on.
        assertFalse(AppodealExt.isAutoCacheEnabled(3) || AppodealExt.isAutoCacheEnabled(128));
        assertTrue(Appodeal.isAutoCacheEnabled(131));
        AppodealExt.setAutoCache(128, true);
        // With 3 off and 128 on, asking for 131 answers false, so for a combined mask the
        // interstitial bit decides.
        assertFalse(AppodealExt.isAutoCacheEnabled(131));
        Appodeal.triggerOnLoadedOnPrecacheTypes = 1023;
        AppodealExt.setTriggerOnLoadedOnPrecache(131, true);
        // 1023 & ~3 is 1020: the core clears only the bits of 3 from the 131 mask and leaves 128
        // set.
        assertEquals(1023 & ~3, Appodeal.triggerOnLoadedOnPrecacheTypes);
        BidonSdk.initialized = true;
        AppodealExt.cache(activity, 131);
        idle();
        // Caching 131 loads only the interstitial wrapper, so 131 reads as loaded while 128 alone
        // does not.
        assertTrue(AppodealExt.isLoaded(131));
        assertFalse(AppodealExt.isLoaded(128));
    }

    @Test
    public void canShowNeedsTheCoreReadyThenEitherAd() {
        BidonSdk.initialized = true;
        AppodealExt.cache(activity, 3);
        idle();
        // The wrapper is loaded, but canShow stays false until the core marks the type
        // initialized; setting loadedTypes to 0 then shows that no core ad is needed.
        assertFalse(AppodealExt.canShow(3));
        Appodeal.initializedTypes = 1023;
        Appodeal.loadedTypes = 0;
        assertTrue(AppodealExt.canShow(3));
        // 128 was never cached, so neither its wrapper nor the core can show it.
        assertFalse(AppodealExt.canShow(128));
    }

    @Test
    public void showGoesThroughTheWrappersAndEventsReachTheApp() {
        initialize(131 | 4);
        app.events.clear();
        assertTrue(AppodealExt.show(activity, 3));
        clickAndClose();
        assertTrue(AppodealExt.show(activity, 128));
        clickAndClose();
        assertTrue(AppodealExt.show(activity, 4));
        // Each close reloads because autoCache is on, and every such reload reports loaded twice.
        // The reward arrives before the close, so the rewarded close reports finished=true.
        assertEquals(List.of("onInterstitialShown", "onInterstitialClicked", "onInterstitialClosed",
                "onInterstitialLoaded", "onInterstitialLoaded",
                "onRewardedVideoShown", "onRewardedVideoClicked", "onRewardedVideoFinished",
                "onRewardedVideoClosed finished=true", "onRewardedVideoLoaded", "onRewardedVideoLoaded",
                "onBannerShown"), app.events);
    }

    @Test
    public void showMatchesExactTypesAndFallsBackToTheCoreAfterDestroyingTheWrapper() {
        // BidonSdk is not initialized here, so the wrapper's load fails. show then destroys the
        // wrapper's ad and goes through the core, which the log line just before the core's show
        // line proves.
        Appodeal.initializedTypes = 1023;
        AppodealExt.cache(activity, 3);
        idle();
        assertTrue(AppodealExt.show(activity, 3));
        List<String> logs = ShadowLog.getLogs().stream().map(log -> log.tag + ": " + log.msg).collect(Collectors.toList());
        assertEquals("InterstitialAd: destroyAd", logs.get(logs.indexOf("Appodeal: show adTypes=3, placement=default") - 1));
        assertEquals(List.of("onInterstitialLoaded", "onInterstitialFailedToLoad", "onInterstitialShown"), app.events);

        BidonSdk.initialized = true;
        AppodealExt.cache(activity, 3);
        idle();
        // 131 is not exactly 3, so the wrapper is not used: the core's ad is consumed while the
        // wrapper keeps its loaded ad.
        assertTrue(AppodealExt.show(activity, 131));
        assertFalse(Appodeal.isLoaded(3));
        assertTrue(AppodealExt.isLoaded(3));
    }
}
