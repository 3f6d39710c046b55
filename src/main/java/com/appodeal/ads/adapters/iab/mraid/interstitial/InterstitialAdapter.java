/*
 * Starts the network fetch of an interstitial ad whose markup must come from a url. loadAdWithUrl
 * narrows the generic params and callback to their interstitial types and bundles them with this
 * adapter into an InterstitialLoadCallback. It then hands an IabRequest to the shared
 * NetworkManager instance, and the fetched result returns through that callback to the inherited
 * helper.
 */
package com.appodeal.ads.adapters.iab.mraid.interstitial;

import android.content.Context;

import com.appodeal.ads.adapters.iab.mraid.unified.MraidAdParams;
import com.appodeal.ads.adapters.iab.mraid.unified.MraidInterstitialBase;
import com.appodeal.ads.adapters.iab.unified.IabRequest;
import com.appodeal.ads.adapters.iab.unified.MraidRequestWrapper;
import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedAdParams;
import com.appodeal.ads.unified.UnifiedInterstitialCallback;
import com.appodeal.ads.unified.UnifiedInterstitialParams;
import com.appodeal.ads.utils.NetworkManager;

public final class InterstitialAdapter extends MraidInterstitialBase {

    @Override
    public final void loadAdWithUrl(Context context, UnifiedAdParams unifiedAdParams, MraidAdParams adParams, UnifiedAdCallback callback, String url) {
        // These casts throw ClassCastException unless the caller passes interstitial params and an
        // interstitial callback.
        UnifiedInterstitialParams interstitialParams = (UnifiedInterstitialParams) unifiedAdParams;
        UnifiedInterstitialCallback interstitialCallback = (UnifiedInterstitialCallback) callback;
        InterstitialLoadCallback loadCallback = new InterstitialLoadCallback(this, interstitialParams, interstitialCallback);
        // url comes down from load, and the request goes out with the default
        // request params.
        IabRequest request = new IabRequest<>(context, url, adParams.restrictedData, IabRequest.DEFAULT_REQUEST_PARAMS, new MraidRequestWrapper(adParams), loadCallback);
        NetworkManager.sInstance.execute(request);
    }
}
