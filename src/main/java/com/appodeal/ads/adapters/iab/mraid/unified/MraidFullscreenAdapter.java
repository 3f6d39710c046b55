/*
 * Is the contract a full-screen format implements for MraidFullscreenAd: besides URL loading from
 * MraidUrlAdapter, it names the MraidType given to MraidActivity.show and builds a fresh listener
 * for each html load.
 */
package com.appodeal.ads.adapters.iab.mraid.unified;

import android.content.Context;

import androidx.annotation.NonNull;

import com.appodeal.ads.unified.UnifiedFullscreenAdCallback;
import com.appodeal.ads.unified.UnifiedFullscreenAdParams;
import com.explorestack.iab.mraid.MraidType;

public interface MraidFullscreenAdapter
        <UnifiedAdParamsType extends UnifiedFullscreenAdParams,
                UnifiedAdCallbackType extends UnifiedFullscreenAdCallback>
        extends MraidUrlAdapter<UnifiedAdParamsType, UnifiedAdCallbackType> {

    @NonNull
    MraidType getMraidType();

    /**
     * The context is the application context taken in MraidFullscreenAd.load.
     */
    @NonNull
    FullscreenViewListener<UnifiedAdCallbackType> createListener(
            @NonNull Context context,
            @NonNull UnifiedAdParamsType unifiedAdParams,
            @NonNull MraidAdParams mraidAdParams,
            @NonNull UnifiedAdCallbackType unifiedAdCallback
    );
}
