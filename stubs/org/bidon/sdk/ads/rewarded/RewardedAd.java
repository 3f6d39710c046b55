package org.bidon.sdk.ads.rewarded;

import android.util.Log;

import org.bidon.sdk.ads.interstitial.InterstitialAd;

/**
 * Stand-in for the second ad SDK (outside code, not served by a registry): a rewarded ad, which
 * rewards the user when it is dismissed, before it closes.
 */
public class RewardedAd extends InterstitialAd {

    @Override
    protected void onDismissed() {
        // This stub rewards on every dismissal, even an early close.
        Log.d(tag, "rewarded");
        listener.onUserRewarded();
        super.onDismissed();
    }
}
