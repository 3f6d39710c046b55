/*
 * Base for rewarded MRAID ads that routes each SDK call into an owned MraidFullscreenAd. That
 * object asks this adapter for the Rewarded display type and for a MraidRewardedListener per html
 * load. Load, show and destroy go straight to fullscreenAd. onPrepareToShow, onFinished and
 * onClicked first run the inherited UnifiedRewarded behaviour and then forward. Subclasses supply
 * loadAdWithUrl for ad objects that carry only a URL.
 */
package com.appodeal.ads.adapters.iab.mraid.unified;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.appodeal.ads.modules.common.internal.context.ContextProvider;
import com.appodeal.ads.unified.UnifiedRewarded;
import com.appodeal.ads.unified.UnifiedRewardedCallback;
import com.appodeal.ads.unified.UnifiedRewardedParams;
import com.explorestack.iab.mraid.MraidType;

public abstract class MraidRewardedAdapter<NetworkRequestParams>
        extends UnifiedRewarded<MraidAdParams>
        implements MraidFullscreenAdapter<UnifiedRewardedParams, UnifiedRewardedCallback> {

    /**
     * Built with this as its adapter during field initialisation, before any subclass constructor
     * body runs.
     */
    public final MraidFullscreenAd<UnifiedRewardedParams, UnifiedRewardedCallback, NetworkRequestParams>
            fullscreenAd = new MraidFullscreenAd<>(this);

    @Override
    public void load(@NonNull ContextProvider contextProvider,
                     @NonNull UnifiedRewardedParams params,
                     @Nullable MraidAdParams adObject,
                     @NonNull UnifiedRewardedCallback callback) {
        fullscreenAd.load(contextProvider, params, adObject, callback);
    }

    @Override
    public void onPrepareToShow(@NonNull Activity activity, @NonNull UnifiedRewardedParams params) {
        super.onPrepareToShow(activity, params);
        fullscreenAd.onPrepareToShow(activity, params);
    }

    @Override
    public void show(@NonNull Activity activity, @NonNull UnifiedRewardedCallback callback) {
        fullscreenAd.show(activity, callback);
    }

    @Override
    public void onDestroy() {
        // super.onDestroy is not called, so only the interstitial is released here.
        fullscreenAd.onDestroy();
    }

    @Override
    public void onFinished() {
        super.onFinished();
        fullscreenAd.onFinished();
    }

    @Override
    public void onClicked() {
        super.onClicked();
        fullscreenAd.onClicked();
    }

    //region MraidFullscreenAdapter.
    @NonNull
    @Override
    public MraidType getMraidType() {
        // MraidFullscreenAd.show passes this to MraidActivity.show along with the loaded
        // interstitial.
        return MraidType.Rewarded;
    }

    @NonNull
    @Override
    public FullscreenViewListener<UnifiedRewardedCallback> createListener(@NonNull Context context,
                                                                          @NonNull UnifiedRewardedParams params,
                                                                          @NonNull MraidAdParams mraidAdParams,
                                                                          @NonNull UnifiedRewardedCallback callback) {
        // The context is the application context taken in MraidFullscreenAd.load; the listener
        // keeps it for opening clicked links.
        return new MraidRewardedListener(
                context,
                callback,
                mraidAdParams
        );
    }
    //endregion
}
