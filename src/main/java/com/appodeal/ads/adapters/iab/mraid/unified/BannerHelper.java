package com.appodeal.ads.adapters.iab.mraid.unified;

import android.content.Context;

import com.appodeal.ads.networking.LoadingError;
import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedAdParams;
import com.appodeal.ads.unified.UnifiedBannerCallback;
import com.appodeal.ads.unified.UnifiedBannerParams;
import com.appodeal.ads.unified.UnifiedViewAdCallback;
import com.appodeal.ads.unified.UnifiedViewAdParams;

/**
 * Fits banner ads into the placement's maximum size: an oversized ad is scaled to a height of 50,
 * and one that fits neither way is rejected.
 */
public final class BannerHelper extends MraidViewAd {

    public BannerHelper(MraidViewAdapter adapter) {
        super(adapter);
    }

    @Override
    public final void loadAd(Context context, UnifiedAdParams adParams, MraidAdParams networkAdParams, UnifiedAdCallback callback) {
        // Narrows the types and routes through the view overload of loadAd, so markup loads get the
        // same size check.
        loadAd(context, (UnifiedBannerParams) adParams, networkAdParams, (UnifiedBannerCallback) callback);
    }

    @Override
    public final void loadAd(Context context, UnifiedViewAdParams adParams, MraidAdParams networkAdParams, UnifiedViewAdCallback callback) {
        UnifiedBannerParams params = (UnifiedBannerParams) adParams;
        int width = networkAdParams.width;
        int height = networkAdParams.height;
        // Both limits depend on context, so they are read on each call.
        if (width > params.getMaxWidth(context) || height > params.getMaxHeight(context)) {
            // An ad that does not fit is scaled down to a height of 50
            int width50 = width * 50 / height;
            int height50 = 50;
            if (width50 <= params.getMaxWidth(context) && height50 <= params.getMaxHeight(context)) {
                // A new MraidAdParams copies every field but the size, so the instance passed in
                // is not modified.
                networkAdParams = networkAdParams.copy(networkAdParams.html, width50, height50);
            } else {
                // Returns without calling super, so nothing is loaded for an ad that fits neither
                // way.
                callback.onAdLoadFailed(LoadingError.IncorrectAdunit);
                return;
            }
        }
        // Gets the original params unless the ad was scaled above.
        super.loadAd(context, adParams, networkAdParams, callback);
    }

    @Override
    public final void loadAdWithUrl(Context context, UnifiedAdParams adParams, MraidAdParams networkAdParams, UnifiedAdCallback callback, String url) {
        UnifiedBannerParams params = (UnifiedBannerParams) adParams;
        UnifiedBannerCallback bannerCallback = (UnifiedBannerCallback) callback;
        int width = networkAdParams.width;
        int height = networkAdParams.height;
        // The ad must fit as is or once scaled down to a height of 50
        if (width <= params.getMaxWidth(context) && height <= params.getMaxHeight(context)
                || width * 50 / height <= params.getMaxWidth(context) && 50 <= params.getMaxHeight(context)) {
            // The params are sent unscaled; the size is checked again in loadAd when
            // BannerLoadCallback delivers the fetched ad.
            adapter.loadAdWithUrl(context, params, networkAdParams, bannerCallback, url);
        } else {
            bannerCallback.onAdLoadFailed(LoadingError.IncorrectAdunit);
        }
    }

    @Override
    public final void loadAdWithUrl(Context context, UnifiedViewAdParams adParams, MraidAdParams networkAdParams, UnifiedViewAdCallback callback, String url) {
        UnifiedBannerParams params = (UnifiedBannerParams) adParams;
        UnifiedBannerCallback bannerCallback = (UnifiedBannerCallback) callback;
        int width = networkAdParams.width;
        int height = networkAdParams.height;
        // The ad must fit as is or once scaled down to a height of 50
        if (width <= params.getMaxWidth(context) && height <= params.getMaxHeight(context)
                || width * 50 / height <= params.getMaxWidth(context) && 50 <= params.getMaxHeight(context)) {
            adapter.loadAdWithUrl(context, params, networkAdParams, bannerCallback, url);
        } else {
            bannerCallback.onAdLoadFailed(LoadingError.IncorrectAdunit);
        }
    }

}
