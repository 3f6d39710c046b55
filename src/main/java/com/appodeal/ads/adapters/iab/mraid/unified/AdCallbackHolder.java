/*
 * Holds an ad's unified callback and its MraidAdParams, and gives listeners one way to handle a
 * click on an ad url. The url, ad id and timeout go to an InlineClickHandler. Its callbacks report
 * the click to the unified callback and the outcome to the IAB click callback.
 */
package com.appodeal.ads.adapters.iab.mraid.unified;

import android.content.Context;

import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedAdCallbackClickTrackListener;
import com.appodeal.ads.utils.InlineClickHandler;
import com.explorestack.iab.utils.IabClickCallback;

public abstract class AdCallbackHolder<UnifiedCallbackType extends UnifiedAdCallback> {

    public final UnifiedCallbackType callback;
    public final MraidAdParams adParams;
    /**
     * One handler is created with each holder, so every handleClick call on this holder goes
     * through the same handler.
     */
    public final InlineClickHandler clickHandler = new InlineClickHandler();

    public AdCallbackHolder(UnifiedCallbackType callback, MraidAdParams adParams) {
        this.callback = callback;
        this.adParams = adParams;
    }

    public final void handleClick(Context context, String url, IabClickCallback clickCallback) {
        clickHandler.handle(
                context,
                url,
                adParams.adId,
                adParams.timeout,
                new InlineClickHandler.Callback() {
                    @Override
                    public void processClick(UnifiedAdCallbackClickTrackListener listener) {
                        // Reports the click to the ad's unified callback and passes on the track
                        // listener supplied by the handler.
                        callback.onAdClicked(listener);
                    }

                    @Override
                    public void onHandled() {
                        clickCallback.clickHandled();
                    }

                    @Override
                    public void onHandleError() {
                        clickCallback.clickHandleError();
                    }
                });
    }
}
