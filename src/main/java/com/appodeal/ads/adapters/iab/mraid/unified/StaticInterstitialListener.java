/*
 * Interstitial listener for static MRAID ads, which ignores video play requests. It handles a
 * browser link as a click, using the context stored by FullscreenViewListener, and tells the IAB
 * click callback the result.
 */
package com.appodeal.ads.adapters.iab.mraid.unified;

import android.content.Context;

import com.appodeal.ads.unified.UnifiedInterstitialCallback;
import com.explorestack.iab.mraid.MraidInterstitial;
import com.explorestack.iab.utils.IabClickCallback;

public final class StaticInterstitialListener extends FullscreenViewListener<UnifiedInterstitialCallback> {

    public StaticInterstitialListener(Context context, UnifiedInterstitialCallback callback, MraidAdParams adParams) {
        super(context, callback, adParams);
    }

    @Override
    public final void onPlayVideo(MraidInterstitial mraidInterstitial, String url) {

    }

    @Override
    public final void onOpenBrowser(MraidInterstitial mraidInterstitial, String url, IabClickCallback callback) {
        handleClick(context, url, callback);
    }
}
