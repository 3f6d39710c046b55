/*
 * Binds the shared fullscreen wrapper to ad type 128 and the second SDK's RewardedAd, and relays
 * its events to one RewardedVideoCallbacks that is also registered with Appodeal. finished records
 * whether a reward arrived during the current show: onAdShown clears it, onUserRewarded sets it
 * and onAdClosed reports it.
 */
package com.appodeal.ads.ads

import com.appodeal.ads.Appodeal
import com.appodeal.ads.RewardedVideoCallbacks
import org.bidon.sdk.ads.rewarded.RewardedAd

/**
 * The rewarded wrapper: its events reach the app's rewarded video callbacks, the reward as
 * finished, and the close tells whether the ad was finished.
 */
class HsRewardedAd : HsFullscreenAd(128, ::RewardedAd) {

    var rewardedVideoCallbacks: RewardedVideoCallbacks? = null
        set(value) {
            field = value
            Appodeal.setRewardedVideoCallbacks(value)
        }
    /**
     * Reset on each show so a reward from an earlier show is not reported on the next close.
     */
    private var finished = false

    override fun onAdLoaded() {
        rewardedVideoCallbacks?.onRewardedVideoLoaded(false)
    }

    override fun onAdLoadFailed(cause: String) {
        rewardedVideoCallbacks?.onRewardedVideoFailedToLoad()
    }

    override fun onAdShown() {
        finished = false
        rewardedVideoCallbacks?.onRewardedVideoShown()
    }

    override fun onAdShowFailed(cause: String) {
        rewardedVideoCallbacks?.onRewardedVideoShowFailed()
    }

    override fun onAdClicked() {
        rewardedVideoCallbacks?.onRewardedVideoClicked()
    }

    override fun onUserRewarded() {
        finished = true
        // The second SDK reports the reward without an amount or a currency.
        rewardedVideoCallbacks?.onRewardedVideoFinished(0.0, null)
    }

    override fun onAdClosed() {
        // For example, shown, rewarded, closed gives true, while shown then closed without a
        // reward gives false.
        rewardedVideoCallbacks?.onRewardedVideoClosed(finished)
        super.onAdClosed()
    }
}
