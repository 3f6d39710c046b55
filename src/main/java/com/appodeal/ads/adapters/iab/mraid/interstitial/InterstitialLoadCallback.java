/*
 * Receives the outcome of the url request that InterstitialAdapter starts. On success it hands the
 * fetched params to the adapter's MraidFullscreenAd helper, with the interstitial params and
 * callback kept from the request. On failure it sends the LoadingError straight to the
 * interstitial callback.
 */
package com.appodeal.ads.adapters.iab.mraid.interstitial;

import android.content.Context;

import com.appodeal.ads.adapters.iab.mraid.unified.MraidAdParams;
import com.appodeal.ads.adapters.iab.unified.IabRequest;
import com.appodeal.ads.networking.LoadingError;
import com.appodeal.ads.unified.UnifiedInterstitialCallback;
import com.appodeal.ads.unified.UnifiedInterstitialParams;

public final class InterstitialLoadCallback implements IabRequest.IabLoadCallback {

    public final InterstitialAdapter adapter;
    public final UnifiedInterstitialParams params;
    public final UnifiedInterstitialCallback callback;

    public InterstitialLoadCallback(InterstitialAdapter adapter, UnifiedInterstitialParams params, UnifiedInterstitialCallback callback) {
        this.adapter = adapter;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public final void onLoaded(Context context, Object result) {
        // The result is cast to MraidAdParams, so a request that yields any other type throws
        // ClassCastException here.
        MraidAdParams adParams = (MraidAdParams) result;
        adapter.helper.loadAd(context, params, adParams, callback);
    }

    @Override
    public final void onLoadFailed(LoadingError error) {
        callback.onAdLoadFailed(error);
    }
}
