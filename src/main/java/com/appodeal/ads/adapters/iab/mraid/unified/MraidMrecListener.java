/*
 * Turns MraidView events into MREC callbacks. A finished load hands the view itself to onAdLoaded,
 * and browser-open requests go through handleClick with the view's context. Errors fall to the
 * NoFill handling inherited from MraidViewListenerBase, while expand, video, shown and close
 * events are ignored.
 */
package com.appodeal.ads.adapters.iab.mraid.unified;

import androidx.annotation.NonNull;

import com.appodeal.ads.unified.UnifiedMrecCallback;
import com.explorestack.iab.mraid.MraidView;
import com.explorestack.iab.utils.IabClickCallback;

public final class MraidMrecListener extends MraidViewListenerBase<UnifiedMrecCallback> {

    public MraidMrecListener(@NonNull UnifiedMrecCallback callback,
                             @NonNull MraidAdParams adParams) {
        super(callback, adParams);
    }

    @Override
    public void onExpand(@NonNull MraidView mraidView) {
    }

    @Override
    public void onLoaded(@NonNull MraidView mraidView) {
        callback.onAdLoaded(mraidView);
    }

    @Override
    public void onPlayVideo(@NonNull MraidView mraidView, @NonNull String url) {
    }

    @Override
    public void onShown(@NonNull MraidView mraidView) {
    }

    @Override
    public void onClose(@NonNull MraidView mraidView) {
    }

    @Override
    public void onOpenBrowser(@NonNull MraidView mraidView,
                              @NonNull String url,
                              @NonNull IabClickCallback callback) {
        // Uses the view's own context, since this listener stores none of its own.
        handleClick(mraidView.getContext(), url, callback);
    }
}
