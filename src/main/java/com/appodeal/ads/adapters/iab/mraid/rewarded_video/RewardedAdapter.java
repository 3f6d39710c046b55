/*
 * Starts the network fetch of a rewarded ad from a url. loadAdWithUrl narrows the generic params
 * and callback to their rewarded types and bundles them with this adapter into a
 * RewardedLoadCallback. It then hands an IabRequest to the shared NetworkManager instance, and the
 * fetched result returns through that callback to the adapter's fullscreenAd.
 */
package com.appodeal.ads.adapters.iab.mraid.rewarded_video;

import android.content.Context;

import com.appodeal.ads.adapters.iab.mraid.unified.MraidAdParams;
import com.appodeal.ads.adapters.iab.mraid.unified.MraidRewardedAdapter;
import com.appodeal.ads.adapters.iab.unified.IabRequest;
import com.appodeal.ads.adapters.iab.unified.MraidRequestWrapper;
import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedAdParams;
import com.appodeal.ads.unified.UnifiedRewardedCallback;
import com.appodeal.ads.unified.UnifiedRewardedParams;
import com.appodeal.ads.utils.NetworkManager;

public final class RewardedAdapter extends MraidRewardedAdapter {

    @Override
    public final void loadAdWithUrl(Context context, UnifiedAdParams unifiedAdParams, MraidAdParams adParams, UnifiedAdCallback callback, String url) {
        // These casts throw ClassCastException unless the caller passes rewarded params and a
        // rewarded callback.
        UnifiedRewardedParams rewardedParams = (UnifiedRewardedParams) unifiedAdParams;
        UnifiedRewardedCallback rewardedCallback = (UnifiedRewardedCallback) callback;
        RewardedLoadCallback loadCallback = new RewardedLoadCallback(this, rewardedParams, rewardedCallback);
        // url comes down from load; the request uses the default request params.
        IabRequest request = new IabRequest<>(context, url, adParams.restrictedData, IabRequest.DEFAULT_REQUEST_PARAMS, new MraidRequestWrapper(adParams), loadCallback);
        NetworkManager.sInstance.execute(request);
    }
}
