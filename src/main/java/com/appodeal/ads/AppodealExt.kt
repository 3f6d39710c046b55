/*
 * Wraps the Appodeal SDK and BidonSdk behind one static facade. Interstitial (mask 3) and rewarded
 * (mask 128) requests go to two lazily created wrapper ad objects, and all other ad types go
 * straight to Appodeal. initialize starts both SDK setups on a main-thread coroutine scope,
 * reports Appodeal's errors, then preloads the requested wrapped types. Framework, extra-data and
 * log-level settings are written to both SDKs. canShow and show check the wrapper ad first and
 * fall back to Appodeal's own ad of that type.
 */
package com.appodeal.ads

import android.app.Activity
import com.appodeal.ads.ads.HsInterstitialAd
import com.appodeal.ads.ads.HsRewardedAd
import com.appodeal.ads.initializing.ApdInitializationCallback
import com.appodeal.ads.initializing.ApdInitializationError
import com.appodeal.ads.lifecycle.pauseResumeObserverInstance
import com.appodeal.ads.util.logInfo
import com.appodeal.ads.utils.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.bidon.sdk.BidonSdk
import org.bidon.sdk.config.InitializationCallback
import org.bidon.sdk.logs.logging.Logger
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Ad type masks used below: 3 is interstitial, 128 is rewarded video.
 */
object AppodealExt {

    /**
     * Every coroutine launched here, including the state-flow collector, runs on the main
     * dispatcher, so the SDK calls inside them happen on the UI thread.
     */
    private val scope by lazy { CoroutineScope(Dispatchers.Main) }
    /**
     * Both wrapper objects live as long as this object, so the autoCache flags and callbacks set
     * on them persist across later cache and show calls.
     */
    private val hsInterstitialAd by lazy { HsInterstitialAd() }
    private val hsRewardedAd by lazy { HsRewardedAd() }

    const val DefaultPlacement: String = "default"
    const val DefaultAutoCacheEnabled: Boolean = true

    @JvmOverloads
    @JvmStatic
    fun initialize(
        activity: Activity,
        appKey: String,
        adTypes: Int,
        callback: ApdInitializationCallback? = null
    ) {
        logInfo("AppodealExt", "Initialization started for adTypes=$adTypes")

        pauseResumeObserverInstance.init(activity.applicationContext)

        scope.launch {
            // Turns off Appodeal's own auto-caching for both wrapped types (131 = 3 + 128) before
            // either setup starts, leaving preloading of those types to cacheIfNeed and the
            // wrappers.
            Appodeal.setAutoCache(131, false) // interstitial and rewarded video
            // Both setups are started together; on the main dispatcher they interleave on one
            // thread, each suspending until its SDK's finish callback resumes it.
            val bidonJob = async { initializeBidon(activity, appKey) }
            val appodealJob = async { initializeAppodeal(activity, appKey, adTypes) }

            // Awaiting Bidon first means the callback fires only after both SDKs have finished; it
            // receives Appodeal's error list, which may be empty, since Bidon's finish signal
            // carries no errors.
            bidonJob.await()
            callback?.onInitializationFinished(appodealJob.await())
            // Preloading starts only after both SDKs have reported finished initializing.
            cacheIfNeed(activity, adTypes)
        }
    }

    @JvmOverloads
    @JvmStatic
    fun setFramework(frameworkName: String?, pluginVersion: String?, engineVersion: String? = null) {
        Appodeal.setFramework(frameworkName, pluginVersion, engineVersion)
        if (!frameworkName.isNullOrBlank()) {
            BidonSdk.setFramework(frameworkName)
        }
        if (!pluginVersion.isNullOrBlank()) {
            BidonSdk.setPluginVersion(pluginVersion)
        }
        if (!engineVersion.isNullOrBlank()) {
            BidonSdk.setFrameworkVersion(engineVersion)
        }
    }

    @JvmStatic
    fun setTesting(testMode: Boolean) {
        Appodeal.setTesting(testMode)
    }

    @JvmStatic
    fun setExtraData(key: String, value: Any?) {
        // The same pair is written to both SDKs, with a null value passed on to each as given.
        Appodeal.setExtraData(key, value)
        BidonSdk.addExtra(key, value)
    }

    @JvmStatic
    fun isInitialized(adType: Int): Boolean {
        return Appodeal.isInitialized(adType)
    }

    @JvmOverloads
    @JvmStatic
    fun setTriggerOnLoadedOnPrecache(adTypes: Int = 1023, triggerOnLoadedOnPrecache: Boolean) {
        if ((adTypes and 3) > 0) {
            Appodeal.setTriggerOnLoadedOnPrecache(3, false) // always false
        } else if ((adTypes and 128) > 0) {
            Appodeal.setTriggerOnLoadedOnPrecache(128, false) // always false
        } else {
            Appodeal.setTriggerOnLoadedOnPrecache(adTypes, triggerOnLoadedOnPrecache)
        }
    }

    @JvmStatic
    fun setAutoCache(adTypes: Int, autoCache: Boolean) {
        // Both wrapped bits are tested independently, so 131 updates both wrapper flags;
        // Appodeal's own setting changes only when neither bit is present, e.g. mask 4 goes to
        // Appodeal.
        if ((adTypes and 3) > 0) {
            hsInterstitialAd.autoCache = autoCache
        }
        if ((adTypes and 128) > 0) {
            hsRewardedAd.autoCache = autoCache
        }
        if ((adTypes and 3) == 0 && (adTypes and 128) == 0) {
            Appodeal.setAutoCache(adTypes, autoCache)
        }
    }

    @JvmStatic
    fun isAutoCacheEnabled(adType: Int): Boolean {
        // A mask with any interstitial bit answers from the interstitial wrapper even if the
        // rewarded bit is also set, so 131 reports only the interstitial flag.
        return if ((adType and 3) > 0) {
            hsInterstitialAd.autoCache
        } else if ((adType and 128) > 0) {
            hsRewardedAd.autoCache
        } else {
            Appodeal.isAutoCacheEnabled(adType)
        }
    }

    @JvmStatic
    fun cache(activity: Activity, adTypes: Int) {
        logInfo("AppodealExt", "cache invoked: adTypes=$adTypes")
        // Loading runs in a launched coroutine, so this returns before loading begins; the else-if
        // chain loads only the interstitial for a mask holding both wrapped bits, and cacheIfNeed
        // therefore calls it separately with 3 and 128.
        scope.launch {
            if ((adTypes and 3) > 0) {
                hsInterstitialAd.load(activity)
            } else if ((adTypes and 128) > 0) {
                hsRewardedAd.load(activity)
            } else {
                Appodeal.cache(activity, adTypes)
            }
        }
    }

    @JvmStatic
    @JvmOverloads
    fun canShow(
        adTypes: Int,
        placementName: String = DefaultPlacement
    ): Boolean {
        // Appodeal's isReadyForShow for the placement gates every type first; a wrapped type then
        // passes if its wrapper has an ad or Appodeal can show that type, e.g. rewarded with no
        // wrapper ad still returns true when Appodeal.canShow(128) does.
        return if (Appodeal.isReadyForShow(placementName, adTypes)) {
            if ((adTypes and 3) > 0) {
                hsInterstitialAd.isLoaded() || Appodeal.canShow(3, placementName)
            } else if ((adTypes and 128) > 0) {
                hsRewardedAd.isLoaded() || Appodeal.canShow(128, placementName)
            } else {
                Appodeal.canShow(adTypes, placementName)
            }
        } else false
    }

    @JvmOverloads
    @JvmStatic
    fun show(
        activity: Activity,
        adTypes: Int,
        placementName: String = DefaultPlacement
    ): Boolean {
        logInfo("AppodealExt", "show invoked: adTypes=$adTypes, placement=$placementName")
        return if (canShow(adTypes, placementName)) {
            when (adTypes) {
                3 -> {
                    if (hsInterstitialAd.isLoaded()) {
                        hsInterstitialAd.show(activity, placementName)
                        true
                    } else { // InterstitialAd fallback
                        if (Appodeal.canShow(adTypes, placementName)) {
                            // Before falling back to Appodeal's own interstitial the wrapper ad is
                            // destroyed, and the result is whatever Appodeal.show returns.
                            hsInterstitialAd.destroy()
                            Appodeal.show(activity, adTypes, placementName)
                        } else false
                    }
                }

                128 -> {
                    if (hsRewardedAd.isLoaded()) {
                        hsRewardedAd.show(activity, placementName)
                        true
                    } else { // RewardedAd fallback
                        if (Appodeal.canShow(adTypes, placementName)) {
                            // Same fallback as for interstitials, applied to the rewarded wrapper.
                            hsRewardedAd.destroy()
                            Appodeal.show(activity, adTypes, placementName)
                        } else false
                    }
                }

                else -> Appodeal.show(activity, adTypes, placementName)
            }
        } else false
    }

    @JvmStatic
    fun isLoaded(adType: Int): Boolean {
        // Wrapped types report only their wrapper's state here, whereas canShow also accepts
        // Appodeal's own ad.
        return if ((adType and 3) > 0) {
            hsInterstitialAd.isLoaded()
        } else if ((adType and 128) > 0) {
            hsRewardedAd.isLoaded()
        } else {
            Appodeal.isLoaded(adType)
        }
    }

    @JvmStatic
    fun getLogLevel(): Log.LogLevel {
        return Appodeal.getLogLevel()
    }

    @JvmStatic
    fun setLogLevel(logLevel: Log.LogLevel) {
        Appodeal.setLogLevel(logLevel)
        // Log levels other than the three listed leave Bidon's logger level as it was.
        when (logLevel) {
            Log.LogLevel.none -> BidonSdk.setLoggerLevel(Logger.Level.Off)
            Log.LogLevel.debug -> BidonSdk.setLoggerLevel(Logger.Level.Error)
            Log.LogLevel.verbose -> BidonSdk.setLoggerLevel(Logger.Level.Verbose)
            else -> {}
        }
    }

    @JvmStatic
    fun setInterstitialCallbacks(callbacks: InterstitialCallbacks?) {
        // Stored on the wrapper object rather than registered with Appodeal; banner callbacks, by
        // contrast, are passed straight to Appodeal.
        hsInterstitialAd.interstitialCallback = callbacks
    }

    @JvmStatic
    fun setRewardedVideoCallbacks(callbacks: RewardedVideoCallbacks?) {
        hsRewardedAd.rewardedVideoCallbacks = callbacks
    }

    @JvmStatic
    fun setBannerCallbacks(callbacks: BannerCallbacks?) {
        Appodeal.setBannerCallbacks(callbacks)
    }

    private suspend fun initializeBidon(activity: Activity, appKey: String) {
        // The Appodeal state subscription is started before Bidon initializes.
        subscribeToAppodealData()
        suspendCoroutine<Unit> { continuation ->
            BidonSdk.registerDefaultAdapters()
            // The callback is registered before initialize is called; onFinished must arrive
            // exactly once, since resuming the continuation a second time throws, and if it never
            // arrives the outer initialize never invokes its callback.
            BidonSdk.setInitializationCallback(object : InitializationCallback {
                override fun onFinished() {
                    continuation.resume(Unit)
                }
            })
            BidonSdk.initialize(activity, appKey)
        }
    }

    private fun subscribeToAppodealData() {
        // Each emission overwrites the three Bidon extras with the latest segment, session and
        // token values; collection runs on the shared scope until that scope is cancelled.
        Appodeal.getAppodealStateProvider().getAppodealStateFlow()
            .onEach { state ->
                BidonSdk.addExtra("appodeal_segment_id", state.segmentId)
                BidonSdk.addExtra("appodeal_session_id", state.sessionId)
                BidonSdk.addExtra("appodeal_token", state.token)
            }.launchIn(scope)
    }

    private suspend fun initializeAppodeal(
        activity: Activity,
        appKey: String,
        adTypes: Int
    ): List<ApdInitializationError> = suspendCoroutine { continuation ->
        Appodeal.setTriggerOnLoadedOnPrecache(adTypes, false) // always false
        // Appodeal's finish callback supplies the error list that becomes this function's result;
        // if it never fires, initialize never reports back and cacheIfNeed never runs.
        Appodeal.initialize(activity, appKey, adTypes, object : ApdInitializationCallback {
            override fun onInitializationFinished(errors: List<ApdInitializationError>) {
                continuation.resume(errors)
            }
        })
    }

    private fun cacheIfNeed(activity: Activity, adTypes: Int) {
        // Preloads each wrapped type requested at initialize only while its wrapper autoCache flag
        // is on, so calling setAutoCache(3, false) before initialize skips the interstitial
        // preload.
        if ((adTypes and 3) > 0 && hsInterstitialAd.autoCache)
            cache(activity, 3)
        if ((adTypes and 128) > 0 && hsRewardedAd.autoCache) cache(
            activity,
            128
        )
    }
}
