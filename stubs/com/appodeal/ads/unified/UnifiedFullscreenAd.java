package com.appodeal.ads.unified;

import android.app.Activity;

/** Stand-in for the ad SDK core, which loads the adapter (outside code, not served by a registry). */
public abstract class UnifiedFullscreenAd<UnifiedAdParamsType extends UnifiedFullscreenAdParams,
        UnifiedAdCallbackType extends UnifiedFullscreenAdCallback,
        NetworkAdParams> extends UnifiedAd<UnifiedAdParamsType, UnifiedAdCallbackType, NetworkAdParams> {

    public abstract void show(Activity activity, UnifiedAdCallbackType callback);
}
