/*
 * Is the single hook for loading an ad from a URL. MraidFullscreenAd and MraidViewAd forward to it
 * unchanged when the ad object has no usable html but a non-blank url, leaving fetching and result
 * reporting to the implementer.
 */
package com.appodeal.ads.adapters.iab.mraid.unified;

import android.content.Context;

import androidx.annotation.NonNull;

import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedAdParams;

public interface MraidUrlAdapter
        <UnifiedAdParamsType extends UnifiedAdParams,
                UnifiedAdCallbackType extends UnifiedAdCallback> {
    void loadAdWithUrl(@NonNull Context context,
                       @NonNull UnifiedAdParamsType unifiedAdParams,
                       @NonNull MraidAdParams mraidAdParams,
                       @NonNull UnifiedAdCallbackType unifiedAdCallback,
                       @NonNull String url);
}
