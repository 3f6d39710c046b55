/*
 * Interstitial adapter base that decides how an MRAID interstitial is loaded and hands loading,
 * showing and lifecycle events to an MraidFullscreenAd helper built around this adapter. load
 * renders the ad from its markup when present, otherwise asks the helper to fetch it from its url,
 * and otherwise fails with IncorrectAdunit. The listener this adapter creates is a
 * StaticInterstitialListener, and getMraidType reports Static.
 */
package com.appodeal.ads.adapters.iab.mraid.unified;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.appodeal.ads.modules.common.internal.context.ContextProvider;
import com.appodeal.ads.networking.LoadingError;
import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedAdParams;
import com.appodeal.ads.unified.UnifiedFullscreenAdCallback;
import com.appodeal.ads.unified.UnifiedFullscreenAdParams;
import com.appodeal.ads.unified.UnifiedInterstitial;
import com.appodeal.ads.unified.UnifiedInterstitialCallback;
import com.appodeal.ads.unified.UnifiedInterstitialParams;
import com.explorestack.iab.mraid.MraidType;

public abstract class MraidInterstitialBase<NetworkRequestParams>
        extends UnifiedInterstitial
        implements MraidFullscreenAdapter {

    /**
     * The helper is built with this adapter, so it can call back into the adapter it serves.
     */
    public final MraidFullscreenAd<UnifiedInterstitialParams, UnifiedInterstitialCallback, NetworkRequestParams> helper =
            new MraidFullscreenAd<>(this);

    @Override
    public final FullscreenViewListener createListener(Context context, UnifiedFullscreenAdParams params, MraidAdParams adParams, UnifiedFullscreenAdCallback callback) {
        UnifiedInterstitialCallback interstitialCallback = (UnifiedInterstitialCallback) callback;
        // The listener keeps this context and uses it when the ad opens a browser link.
        return new StaticInterstitialListener(context, interstitialCallback, adParams);
    }

    @Override
    public final void load(ContextProvider contextProvider, UnifiedAdParams unifiedAdParams, Object networkAdParams, UnifiedAdCallback callback) {
        UnifiedInterstitialParams interstitialParams = (UnifiedInterstitialParams) unifiedAdParams;
        UnifiedInterstitialCallback interstitialCallback = (UnifiedInterstitialCallback) callback;
        MraidAdParams adParams = (MraidAdParams) networkAdParams;
        Context applicationContext = contextProvider.getApplicationContext();
        // A null params object skips both paths and fails with IncorrectAdunit below.
        if (adParams != null) {
            // Markup is rendered directly; otherwise the ad is fetched from its url
            String markup = adParams.html;
            // Whitespace-only markup counts as absent. For a lone newline, isEmpty is false but
            // the trimmed length is 0, so the url is tried next.
            if (!TextUtils.isEmpty(markup) && TextUtils.getTrimmedLength(markup) > 0) {
                helper.loadAd(applicationContext, interstitialParams, adParams, interstitialCallback);
                return;
            }
            // A blank url likewise falls through to the failure below.
            if (!TextUtils.isEmpty(adParams.url) && TextUtils.getTrimmedLength(adParams.url) > 0) {
                // The subclass fetches the ad from the url.
                helper.loadAdWithUrl(applicationContext, interstitialParams, adParams, interstitialCallback, adParams.url);
                return;
            }
        }
        interstitialCallback.onAdLoadFailed(LoadingError.IncorrectAdunit);
    }

    @Override
    public final void onPrepareToShow(Activity activity, UnifiedAdParams unifiedAdParams) {
        super.onPrepareToShow(activity, unifiedAdParams);
        helper.onPrepareToShow(activity, (UnifiedInterstitialParams) unifiedAdParams);
    }

    @Override
    public final void show(Activity activity, UnifiedFullscreenAdCallback callback) {
        // Showing is left entirely to the helper, with the callback narrowed to the interstitial
        // type.
        helper.show(activity, (UnifiedInterstitialCallback) callback);
    }

    @Override
    public final MraidType getMraidType() {
        return MraidType.Static;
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
