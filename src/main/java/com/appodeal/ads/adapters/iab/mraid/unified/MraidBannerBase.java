/*
 * Banner adapter base that decides how an MRAID banner is loaded and passes lifecycle events to a
 * BannerHelper. load renders the ad from its markup when present, otherwise asks the helper to
 * fetch it from its url, and otherwise fails with IncorrectAdunit. The helper is built around this
 * adapter, so its url path can call back into the subclass's loadAdWithUrl, which performs the
 * fetch.
 */
package com.appodeal.ads.adapters.iab.mraid.unified;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.appodeal.ads.modules.common.internal.context.ContextProvider;
import com.appodeal.ads.networking.LoadingError;
import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedAdParams;
import com.appodeal.ads.unified.UnifiedBanner;
import com.appodeal.ads.unified.UnifiedBannerCallback;
import com.appodeal.ads.unified.UnifiedBannerParams;
import com.appodeal.ads.unified.UnifiedViewAdCallback;
import com.appodeal.ads.unified.UnifiedViewAdParams;

public abstract class MraidBannerBase<NetworkRequestParams> extends UnifiedBanner implements MraidViewAdapter<UnifiedBannerParams, UnifiedBannerCallback> {

    public final BannerHelper helper = new BannerHelper(this);

    @Override
    public final MraidViewListenerBase createListener(UnifiedViewAdParams params, MraidAdParams adParams, UnifiedViewAdCallback callback) {
        UnifiedBannerCallback bannerCallback = (UnifiedBannerCallback) callback;
        // The listener later reports the width and height taken from these ad params.
        return new BannerViewListener(bannerCallback, adParams, adParams.width, adParams.height);
    }

    @Override
    public final void load(ContextProvider contextProvider, UnifiedAdParams unifiedAdParams, Object networkAdParams, UnifiedAdCallback callback) {
        UnifiedBannerParams bannerParams = (UnifiedBannerParams) unifiedAdParams;
        UnifiedBannerCallback bannerCallback = (UnifiedBannerCallback) callback;
        MraidAdParams adParams = (MraidAdParams) networkAdParams;
        Context applicationContext = contextProvider.getApplicationContext();
        // A null params object skips both paths and fails with IncorrectAdunit below.
        if (adParams != null) {
            // Markup is rendered directly; otherwise the ad is fetched from its url
            String markup = adParams.html;
            // Whitespace-only markup counts as absent. For "  ", isEmpty is false but the trimmed
            // length is 0, so the url is tried instead.
            if (!TextUtils.isEmpty(markup) && TextUtils.getTrimmedLength(markup) > 0) {
                helper.loadAd(applicationContext, bannerParams, adParams, bannerCallback);
                return;
            }
            // A blank url likewise falls through to the failure below.
            if (!TextUtils.isEmpty(adParams.url) && TextUtils.getTrimmedLength(adParams.url) > 0) {
                // The subclass fetches the ad from the url.
                helper.loadAdWithUrl(applicationContext, bannerParams, adParams, bannerCallback, adParams.url);
                return;
            }
        }
        bannerCallback.onAdLoadFailed(LoadingError.IncorrectAdunit);
    }

    @Override
    public final void onPrepareToShow(Activity activity, UnifiedAdParams adUnit) {
        super.onPrepareToShow(activity, adUnit);
        helper.onPrepareToShow(activity, (UnifiedBannerParams) adUnit);
    }

    @Override
    public final void onClicked() {
        super.onClicked();
        helper.onClicked();
    }

    @Override
    public final void onDestroy() {
        // Only the helper is told of destruction, and unlike the other hooks no superclass call is
        // made.
        helper.onDestroy();
    }

    @Override
    public final void onFinished() {
        super.onFinished();
        helper.onFinished();
    }
}
