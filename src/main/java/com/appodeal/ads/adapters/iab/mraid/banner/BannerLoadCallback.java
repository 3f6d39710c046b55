/*
 * Receives the outcome of the url request that BannerAdapter starts. On success it hands the
 * fetched params to the adapter's BannerHelper, together with the banner params and callback kept
 * from the request. On failure it passes the LoadingError straight to the banner callback.
 */
package com.appodeal.ads.adapters.iab.mraid.banner;

import android.content.Context;

import com.appodeal.ads.adapters.iab.mraid.unified.MraidAdParams;
import com.appodeal.ads.adapters.iab.unified.IabRequest;
import com.appodeal.ads.networking.LoadingError;
import com.appodeal.ads.unified.UnifiedBannerCallback;
import com.appodeal.ads.unified.UnifiedBannerParams;

public final class BannerLoadCallback implements IabRequest.IabLoadCallback {

    public final BannerAdapter adapter;
    public final UnifiedBannerParams params;
    public final UnifiedBannerCallback callback;

    public BannerLoadCallback(BannerAdapter adapter, UnifiedBannerParams params, UnifiedBannerCallback callback) {
        this.adapter = adapter;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public final void onLoaded(Context context, Object result) {
        // The result is cast to MraidAdParams, and the helper runs its size check on it again
        // before rendering.
        MraidAdParams adParams = (MraidAdParams) result;
        adapter.helper.loadAd(context, params, adParams, callback);
    }

    @Override
    public final void onLoadFailed(LoadingError error) {
        callback.onAdLoadFailed(error);
    }
}
