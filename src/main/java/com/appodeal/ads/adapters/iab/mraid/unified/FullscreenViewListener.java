/*
 * Maps MraidInterstitial events onto a fullscreen unified callback, where load, show and close
 * pass straight through and any error becomes a NoFill load failure. The stored context is kept
 * for subclasses, which use it to handle clicks.
 */
package com.appodeal.ads.adapters.iab.mraid.unified;

import android.content.Context;

import com.appodeal.ads.networking.LoadingError;
import com.appodeal.ads.unified.UnifiedFullscreenAdCallback;
import com.explorestack.iab.mraid.MraidInterstitial;
import com.explorestack.iab.mraid.MraidInterstitialListener;

public class FullscreenViewListener<UnifiedCallbackType extends UnifiedFullscreenAdCallback>
        extends AdCallbackHolder<UnifiedCallbackType>
        implements MraidInterstitialListener {

    public final Context context;

    public FullscreenViewListener(Context context, UnifiedCallbackType callback, MraidAdParams adParams) {
        super(callback, adParams);
        this.context = context;
    }

    public void onError(MraidInterstitial mraidInterstitial, int errorCode) {
        // The error code is dropped, so every error, whatever its code, is reported as NoFill.
        callback.onAdLoadFailed(LoadingError.NoFill);
    }

    @Override
    public void onLoaded(MraidInterstitial mraidInterstitial) {
        callback.onAdLoaded();
    }

    @Override
    public void onShown(MraidInterstitial mraidInterstitial) {
        callback.onAdShown();
    }

    @Override
    public void onClose(MraidInterstitial mraidInterstitial) {
        callback.onAdClosed();
    }
}
