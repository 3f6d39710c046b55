/*
 * Turns MraidView events for a banner into calls on the banner callback. A finished load reports
 * the view with the width and height fixed at construction, and an opened browser link goes
 * through the inherited click handling. Show, expand, close and video events are ignored.
 */
package com.appodeal.ads.adapters.iab.mraid.unified;

import com.appodeal.ads.unified.UnifiedBannerCallback;
import com.explorestack.iab.mraid.MraidView;
import com.explorestack.iab.utils.IabClickCallback;

public final class BannerViewListener extends MraidViewListenerBase<UnifiedBannerCallback> {

    /**
     * MraidBannerBase sets these from the width and height of the ad params.
     */
    public final int width;
    public final int height;

    public BannerViewListener(UnifiedBannerCallback callback, MraidAdParams adParams, int width, int height) {
        super(callback, adParams);
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onLoaded(MraidView view) {
        callback.onAdLoaded(view, width, height);
    }

    @Override
    public final void onShown(MraidView view) {

    }

    @Override
    public final void onExpand(MraidView view) {
    }

    @Override
    public final void onClose(MraidView view) {
    }

    @Override
    public final void onPlayVideo(MraidView view, String url) {
    }

    @Override
    public final void onOpenBrowser(MraidView view, String url, IabClickCallback callback) {
        handleClick(view.getContext(), url, callback);
    }
}
