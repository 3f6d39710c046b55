package org.bidon.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.bidon.sdk.config.InitializationCallback;
import org.bidon.sdk.logs.logging.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the second ad SDK (outside code, not served by a registry): it keeps what it is
 * told, and its initialize finishes on the main thread.
 */
public final class BidonSdk {

    private static final String TAG = "BidonSdk";

    public static String framework;
    public static String pluginVersion;
    public static String frameworkVersion;
    public static final Map<String, Object> extras = new HashMap<>();
    public static Logger.Level loggerLevel;
    public static boolean defaultAdaptersRegistered;
    private static InitializationCallback initializationCallback;
    public static boolean initialized;

    public static void setFramework(String framework) {
        Log.d(TAG, "setFramework " + framework);
        BidonSdk.framework = framework;
    }

    public static void setPluginVersion(String pluginVersion) {
        Log.d(TAG, "setPluginVersion " + pluginVersion);
        BidonSdk.pluginVersion = pluginVersion;
    }

    public static void setFrameworkVersion(String frameworkVersion) {
        Log.d(TAG, "setFrameworkVersion " + frameworkVersion);
        BidonSdk.frameworkVersion = frameworkVersion;
    }

    public static void addExtra(String key, Object value) {
        Log.d(TAG, "addExtra " + key + "=" + value);
        extras.put(key, value);
    }

    public static void setLoggerLevel(Logger.Level level) {
        Log.d(TAG, "setLoggerLevel " + level);
        loggerLevel = level;
    }

    public static void registerDefaultAdapters() {
        Log.d(TAG, "registerDefaultAdapters");
        defaultAdaptersRegistered = true;
    }

    public static void setInitializationCallback(InitializationCallback callback) {
        initializationCallback = callback;
    }

    public static void initialize(Activity activity, String appKey) {
        Log.d(TAG, "initialize appKey=" + appKey);
        InitializationCallback callback = initializationCallback;
        // Unlike the real SDK, which fetches its configuration from its server before it finishes,
        // this stub only marks itself initialized on the next main-loop turn and never uses the
        // app key.
        new Handler(Looper.getMainLooper()).post(() -> {
            initialized = true;
            Log.d(TAG, "initialized");
            if (callback != null) {
                callback.onFinished();
            }
        });
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
