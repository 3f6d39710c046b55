/*
 * Is the contract a view format implements for MraidViewAd: URL loading from MraidUrlAdapter plus
 * a listener factory. The factory uses raw and base parameter types, so implementers such as
 * MraidMrecAdapter cast the callback themselves.
 */
package com.appodeal.ads.adapters.iab.mraid.unified;

import androidx.annotation.NonNull;

import com.appodeal.ads.unified.UnifiedViewAdCallback;
import com.appodeal.ads.unified.UnifiedViewAdParams;

public interface MraidViewAdapter
        <UnifiedAdParamsType extends UnifiedViewAdParams,
                UnifiedAdCallbackType extends UnifiedViewAdCallback>
        extends MraidUrlAdapter<UnifiedAdParamsType, UnifiedAdCallbackType> {
    @NonNull
    MraidViewListenerBase createListener(
            @NonNull UnifiedViewAdParams unifiedAdParams,
            @NonNull MraidAdParams mraidAdParams,
            @NonNull UnifiedViewAdCallback unifiedAdCallback
    );
}
