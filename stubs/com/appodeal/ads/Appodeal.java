package com.appodeal.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.appodeal.ads.initializing.ApdInitializationCallback;
import com.appodeal.ads.utils.Log;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the ad SDK core (outside code, not served by a registry): the app's entry point.
 * It keeps what it is told, initializes, caches and shows, and tells the callbacks. Ad types are
 * bit masks: 3 interstitial, 4 banner, 128 rewarded video.
 */
public final class Appodeal {

    private static final String TAG = "Appodeal";
    private static final int BANNER = 4;
    private static final AppodealStateProvider stateProvider = new AppodealStateProvider();

    public static int initializedTypes;
    public static int loadedTypes;
    public static int autoCacheTypes = 1023;
    public static int triggerOnLoadedOnPrecacheTypes;
    public static boolean testing;
    public static String framework;
    public static String pluginVersion;
    public static String engineVersion;
    public static final Map<String, Object> extraData = new HashMap<>();
    public static Log.LogLevel logLevel = Log.LogLevel.none;
    public static InterstitialCallbacks interstitialCallbacks;
    public static RewardedVideoCallbacks rewardedVideoCallbacks;
    public static BannerCallbacks bannerCallbacks;

    private static void log(String message) {
        android.util.Log.d(TAG, message);
    }

    public static void initialize(Activity activity, String appKey, int adTypes, ApdInitializationCallback callback) {
        log("initialize appKey=" + appKey + ", adTypes=" + adTypes);
        initializedTypes |= adTypes;
        stateProvider.startSession();
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onInitializationFinished(Collections.emptyList());
            // The core caches the initialized types whose auto-cache is on.
            if ((adTypes & autoCacheTypes) != 0) {
                cache(activity, adTypes & autoCacheTypes);
            }
        });
    }

    public static AppodealStateProvider getAppodealStateProvider() {
        return stateProvider;
    }

    public static boolean isInitialized(int adType) {
        return (initializedTypes & adType) != 0;
    }

    public static void setAutoCache(int adTypes, boolean autoCache) {
        log("setAutoCache adTypes=" + adTypes + ", autoCache=" + autoCache);
        autoCacheTypes = autoCache ? autoCacheTypes | adTypes : autoCacheTypes & ~adTypes;
    }

    public static boolean isAutoCacheEnabled(int adType) {
        return (autoCacheTypes & adType) != 0;
    }

    public static void setTriggerOnLoadedOnPrecache(int adTypes, boolean trigger) {
        log("setTriggerOnLoadedOnPrecache adTypes=" + adTypes + ", trigger=" + trigger);
        triggerOnLoadedOnPrecacheTypes = trigger ? triggerOnLoadedOnPrecacheTypes | adTypes : triggerOnLoadedOnPrecacheTypes & ~adTypes;
    }

    public static void setFramework(String frameworkName, String pluginVersion, String engineVersion) {
        log("setFramework " + frameworkName + ", " + pluginVersion + ", " + engineVersion);
        Appodeal.framework = frameworkName;
        Appodeal.pluginVersion = pluginVersion;
        Appodeal.engineVersion = engineVersion;
    }

    public static void setTesting(boolean testMode) {
        log("setTesting " + testMode);
        testing = testMode;
    }

    public static void setExtraData(String key, Object value) {
        log("setExtraData " + key + "=" + value);
        extraData.put(key, value);
    }

    public static Log.LogLevel getLogLevel() {
        return logLevel;
    }

    public static void setLogLevel(Log.LogLevel level) {
        log("setLogLevel " + level);
        logLevel = level;
    }

    public static void setInterstitialCallbacks(InterstitialCallbacks callbacks) {
        interstitialCallbacks = callbacks;
    }

    public static void setRewardedVideoCallbacks(RewardedVideoCallbacks callbacks) {
        rewardedVideoCallbacks = callbacks;
    }

    public static void setBannerCallbacks(BannerCallbacks callbacks) {
        bannerCallbacks = callbacks;
    }

    /**
     * Marks the types loaded and calls their loaded callbacks at once, with isPrecache false. The
     * public SDK instead requests ads from its networks and reports loaded only after one arrives.
     */
    public static void cache(Activity activity, int adTypes) {
        log("cache adTypes=" + adTypes);
        loadedTypes |= adTypes;
        if ((adTypes & 3) != 0 && interstitialCallbacks != null) {
            interstitialCallbacks.onInterstitialLoaded(false);
        }
        if ((adTypes & 128) != 0 && rewardedVideoCallbacks != null) {
            rewardedVideoCallbacks.onRewardedVideoLoaded(false);
        }
        if ((adTypes & BANNER) != 0 && bannerCallbacks != null) {
            bannerCallbacks.onBannerLoaded(false);
        }
    }

    public static boolean isLoaded(int adTypes) {
        return (loadedTypes & adTypes) != 0;
    }

    public static boolean canShow(int adTypes, String placementName) {
        return isLoaded(adTypes);
    }

    public static boolean isReadyForShow(String placementName, int adTypes) {
        return isInitialized(adTypes);
    }

    /**
     * Only clears the loaded bits and calls the shown callbacks; nothing is displayed, unlike the
     * public SDK, which presents the ad in the activity.
     */
    public static boolean show(Activity activity, int adTypes, String placementName) {
        log("show adTypes=" + adTypes + ", placement=" + placementName);
        if (!isLoaded(adTypes)) {
            return false;
        }
        loadedTypes &= ~adTypes;
        if ((adTypes & 3) != 0 && interstitialCallbacks != null) {
            interstitialCallbacks.onInterstitialShown();
        }
        if ((adTypes & 128) != 0 && rewardedVideoCallbacks != null) {
            rewardedVideoCallbacks.onRewardedVideoShown();
        }
        if ((adTypes & BANNER) != 0 && bannerCallbacks != null) {
            bannerCallbacks.onBannerShown();
        }
        return true;
    }
}
