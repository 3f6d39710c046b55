/*
 * Shared base for view listeners that keeps the callback and ad parameters through
 * AdCallbackHolder. It reports every MraidView error as a NoFill load failure, whatever the error
 * code.
 */
package com.appodeal.ads.adapters.iab.mraid.unified;

import androidx.annotation.NonNull;

import com.appodeal.ads.networking.LoadingError;
import com.appodeal.ads.unified.UnifiedViewAdCallback;
import com.explorestack.iab.mraid.MraidView;
import com.explorestack.iab.mraid.MraidViewListener;

public abstract class MraidViewListenerBase<UnifiedCallbackType extends UnifiedViewAdCallback>
        extends AdCallbackHolder<UnifiedCallbackType> implements MraidViewListener {

    public MraidViewListenerBase(@NonNull UnifiedCallbackType callback,
                                 @NonNull MraidAdParams adParams) {
        super(callback, adParams);
    }

    @Override
    public void onError(@NonNull MraidView mraidView, int errorCode) {
        // The errorCode is not passed on, so every failure looks the same to the callback.
        callback.onAdLoadFailed(LoadingError.NoFill);
    }
}
