/*
 * Holds at most one ad of the second SDK per subclass, created by newAd, and mirrors each load
 * with Appodeal.cache for the same ad type. load destroys the previous ad before replacing it, and
 * destroy clears it so isLoaded turns false. Subclasses forward the listener events to app
 * callbacks and then call super.onAdClosed, which reloads on the resumed activity when autoCache
 * is set.
 */
package com.appodeal.ads.ads

import android.app.Activity
import com.appodeal.ads.Appodeal
import com.appodeal.ads.AppodealExt
import com.appodeal.ads.lifecycle.pauseResumeObserverInstance
import com.appodeal.ads.util.logInfo
import org.bidon.sdk.ads.interstitial.InterstitialAd

/**
 * Loads and shows the second SDK's ad of one type, and caches the core's ad of that type beside it
 * for AppodealExt's fallback. After a close, with autoCache on, it loads again.
 */
abstract class HsFullscreenAd(
    private val adType: Int,
    private val newAd: () -> InterstitialAd
) : InterstitialAd.Listener {

    private val tag = javaClass.simpleName
    var autoCache: Boolean = AppodealExt.DefaultAutoCacheEnabled
    private var ad: InterstitialAd? = null

    fun load(activity: Activity) {
        logInfo(tag, "load")
        Appodeal.cache(activity, adType)
        ad?.destroyAd()
        ad = newAd().also {
            it.setListener(this)
            it.loadAd(activity)
        }
    }

    /**
     * A null ad compares as not equal to true, so it reads as not loaded.
     */
    fun isLoaded(): Boolean = ad?.isReady == true

    fun show(activity: Activity, placement: String) {
        logInfo(tag, "show placement=$placement")
        // Does nothing when no ad exists; placement is only logged.
        ad?.showAd(activity)
    }

    fun destroy() {
        ad?.destroyAd()
        ad = null
    }

    override fun onAdClosed() {
        // No reload when no activity is resumed, e.g. the ad closed while the app was paused; the
        // next load must then come from the caller.
        if (autoCache) pauseResumeObserverInstance.resumedActivity?.let { load(it) }
    }
}
