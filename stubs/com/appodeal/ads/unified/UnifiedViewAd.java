package com.appodeal.ads.unified;

/** Stand-in for the ad SDK core, which loads the adapter (outside code, not served by a registry). */
public abstract class UnifiedViewAd<UnifiedAdParamsType extends UnifiedViewAdParams,
        UnifiedAdCallbackType extends UnifiedViewAdCallback,
        NetworkAdParams> extends UnifiedAd<UnifiedAdParamsType, UnifiedAdCallbackType, NetworkAdParams> {
}
