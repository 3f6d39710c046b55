/*
 * Reports rewarded interstitial events. Closing signals onAdFinished and then runs the shared
 * close handling in FullscreenViewListener. Link opens go to handleClick with the stored context,
 * and video playback requests are ignored.
 */
package com.appodeal.ads.adapters.iab.mraid.unified;

import android.content.Context;

import androidx.annotation.NonNull;

import com.appodeal.ads.unified.UnifiedRewardedCallback;
import com.explorestack.iab.mraid.MraidInterstitial;
import com.explorestack.iab.utils.IabClickCallback;

public final class MraidRewardedListener extends FullscreenViewListener<UnifiedRewardedCallback> {

    public MraidRewardedListener(@NonNull Context context,
                                 @NonNull UnifiedRewardedCallback callback,
                                 @NonNull MraidAdParams adParams) {
        super(context, callback, adParams);
    }

    @Override
    public void onPlayVideo(@NonNull MraidInterstitial mraidInterstitial, @NonNull String url) {
    }

    @Override
    public void onClose(@NonNull MraidInterstitial mraidInterstitial) {
        // Runs before super.onClose, so the finish is reported ahead of any close reporting the
        // base class does.
        callback.onAdFinished();
        super.onClose(mraidInterstitial);
    }

    @Override
    public void onOpenBrowser(@NonNull MraidInterstitial mraidInterstitial,
                              @NonNull String url,
                              @NonNull IabClickCallback callback) {
        handleClick(context, url, callback);
    }
}
