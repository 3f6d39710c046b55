/*
 * Receives the outcome of the url request that MrecAdapter starts. On success it hands the fetched
 * params to the adapter's mrecAd, with the MREC params and callback kept from the request. On
 * failure it sends the LoadingError straight to the MREC callback.
 */
package com.appodeal.ads.adapters.iab.mraid.mrec;

import android.content.Context;

import com.appodeal.ads.adapters.iab.mraid.unified.MraidAdParams;
import com.appodeal.ads.adapters.iab.unified.IabRequest;
import com.appodeal.ads.networking.LoadingError;
import com.appodeal.ads.unified.UnifiedMrecCallback;
import com.appodeal.ads.unified.UnifiedMrecParams;

public final class MrecLoadCallback implements IabRequest.IabLoadCallback {

    public final MrecAdapter adapter;
    public final UnifiedMrecParams params;
    public final UnifiedMrecCallback callback;

    public MrecLoadCallback(MrecAdapter adapter, UnifiedMrecParams params, UnifiedMrecCallback callback) {
        this.adapter = adapter;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public final void onLoaded(Context context, Object result) {
        // The result is cast to MraidAdParams, so any other type throws ClassCastException here.
        MraidAdParams adParams = (MraidAdParams) result;
        adapter.mrecAd.loadAd(context, params, adParams, callback);
    }

    @Override
    public final void onLoadFailed(LoadingError error) {
        callback.onAdLoadFailed(error);
    }
}
