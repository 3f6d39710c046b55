/*
 * Declares the two load entry points shared by MraidFullscreenAd and MraidViewAd, so their common
 * load method can send inline markup to loadAd and a bare URL to loadAdWithUrl without knowing the
 * ad format.
 */
package com.appodeal.ads.adapters.iab.mraid.unified;

import android.content.Context;

import androidx.annotation.NonNull;

import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedAdParams;

public interface MraidAdapter
        <UnifiedAdParamsType extends UnifiedAdParams,
                UnifiedAdCallbackType extends UnifiedAdCallback> {
    /**
     * The shown implementers build the ad themselves here, and only from non-blank html.
     */
    void loadAd(@NonNull Context context,
                @NonNull UnifiedAdParamsType unifiedAdParams,
                @NonNull MraidAdParams mraidAdParams,
                @NonNull UnifiedAdCallbackType unifiedAdCallback);

    /**
     * The shown implementers hand this straight to their format adapter.
     */
    void loadAdWithUrl(@NonNull Context context,
                       @NonNull UnifiedAdParamsType unifiedAdParams,
                       @NonNull MraidAdParams mraidAdParams,
                       @NonNull UnifiedAdCallbackType unifiedAdCallback,
                       @NonNull String url);
}
