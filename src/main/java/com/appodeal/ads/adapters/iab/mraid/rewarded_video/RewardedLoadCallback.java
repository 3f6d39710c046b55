/*
 * Receives the outcome of the url request that RewardedAdapter starts. On success it hands the
 * fetched params to the adapter's fullscreenAd, with the rewarded params and callback kept from
 * the request. On failure it sends the LoadingError straight to the rewarded callback.
 */
package com.appodeal.ads.adapters.iab.mraid.rewarded_video;

import android.content.Context;

import com.appodeal.ads.adapters.iab.mraid.unified.MraidAdParams;
import com.appodeal.ads.adapters.iab.unified.IabRequest;
import com.appodeal.ads.networking.LoadingError;
import com.appodeal.ads.unified.UnifiedRewardedCallback;
import com.appodeal.ads.unified.UnifiedRewardedParams;

public final class RewardedLoadCallback implements IabRequest.IabLoadCallback {

    public final RewardedAdapter adapter;
    public final UnifiedRewardedParams params;
    public final UnifiedRewardedCallback callback;

    public RewardedLoadCallback(RewardedAdapter adapter, UnifiedRewardedParams params, UnifiedRewardedCallback callback) {
        this.adapter = adapter;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public final void onLoaded(Context context, Object result) {
        // The result is cast to MraidAdParams, so any other type throws ClassCastException here.
        MraidAdParams adParams = (MraidAdParams) result;
        adapter.fullscreenAd.loadAd(context, params, adParams, callback);
    }

    @Override
    public final void onLoadFailed(LoadingError error) {
        callback.onAdLoadFailed(error);
    }
}
