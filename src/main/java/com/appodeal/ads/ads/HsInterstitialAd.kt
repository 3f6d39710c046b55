/*
 * Binds the shared fullscreen wrapper to ad type 3 and the second SDK's InterstitialAd, and sends
 * each listener event to one InterstitialCallbacks. Setting the callback also registers it with
 * Appodeal, so the core's ad of the same type reports to the same object.
 */
package com.appodeal.ads.ads

import com.appodeal.ads.Appodeal
import com.appodeal.ads.InterstitialCallbacks
import org.bidon.sdk.ads.interstitial.InterstitialAd

/**
 * The interstitial wrapper: its events reach the app's interstitial callbacks.
 */
class HsInterstitialAd : HsFullscreenAd(3, ::InterstitialAd) {

    var interstitialCallback: InterstitialCallbacks? = null
        set(value) {
            field = value
            Appodeal.setInterstitialCallbacks(value)
        }

    override fun onAdLoaded() {
        interstitialCallback?.onInterstitialLoaded(false)
    }

    override fun onAdLoadFailed(cause: String) {
        interstitialCallback?.onInterstitialFailedToLoad()
    }

    override fun onAdShown() {
        interstitialCallback?.onInterstitialShown()
    }

    override fun onAdShowFailed(cause: String) {
        interstitialCallback?.onInterstitialShowFailed()
    }

    override fun onAdClicked() {
        interstitialCallback?.onInterstitialClicked()
    }

    override fun onAdClosed() {
        // The app hears the close before super may start the next load.
        interstitialCallback?.onInterstitialClosed()
        super.onAdClosed()
    }
}
