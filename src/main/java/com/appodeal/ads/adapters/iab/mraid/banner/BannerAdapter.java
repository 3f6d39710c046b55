/*
 * Starts the network fetch of a banner ad whose markup must come from a url. loadAdWithUrl narrows
 * the generic params and callback to their banner types and bundles them with this adapter into a
 * BannerLoadCallback. It then hands an IabRequest to the shared NetworkManager instance, and the
 * fetched result comes back through that callback to the helper this class inherits.
 */
package com.appodeal.ads.adapters.iab.mraid.banner;

import android.content.Context;

import com.appodeal.ads.adapters.iab.mraid.unified.MraidAdParams;
import com.appodeal.ads.adapters.iab.mraid.unified.MraidBannerBase;
import com.appodeal.ads.adapters.iab.unified.IabRequest;
import com.appodeal.ads.adapters.iab.unified.MraidRequestWrapper;
import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedAdParams;
import com.appodeal.ads.unified.UnifiedBannerCallback;
import com.appodeal.ads.unified.UnifiedBannerParams;
import com.appodeal.ads.utils.NetworkManager;

public final class BannerAdapter extends MraidBannerBase {

    @Override
    public final void loadAdWithUrl(Context context, UnifiedAdParams unifiedAdParams, MraidAdParams adParams, UnifiedAdCallback callback, String url) {
        // These casts throw ClassCastException unless the caller passes banner params and a banner
        // callback.
        UnifiedBannerParams bannerParams = (UnifiedBannerParams) unifiedAdParams;
        UnifiedBannerCallback bannerCallback = (UnifiedBannerCallback) callback;
        BannerLoadCallback loadCallback = new BannerLoadCallback(this, bannerParams, bannerCallback);
        // url comes down from load, and the request goes out with the default
        // request params.
        IabRequest request = new IabRequest<>(context, url, adParams.restrictedData, IabRequest.DEFAULT_REQUEST_PARAMS, new MraidRequestWrapper(adParams), loadCallback);
        NetworkManager.sInstance.execute(request);
    }
}
