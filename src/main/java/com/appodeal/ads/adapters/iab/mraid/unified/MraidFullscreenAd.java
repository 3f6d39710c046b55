/*
 * Loads and shows a full-screen MRAID ad for whichever format adapter it wraps. load picks a
 * source from MraidAdParams. Non-blank html builds an MraidInterstitial here; otherwise a
 * non-blank url goes to the adapter's loadAdWithUrl; with neither, the callback gets
 * IncorrectAdunit. The adapter supplies the per-load listener and the MraidType that show passes
 * to MraidActivity. The public interstitial field links an html load to show and onDestroy.
 */
package com.appodeal.ads.adapters.iab.mraid.unified;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.appodeal.ads.modules.common.internal.context.ContextProvider;
import com.appodeal.ads.networking.LoadingError;
import com.appodeal.ads.unified.UnifiedFullscreenAd;
import com.appodeal.ads.unified.UnifiedFullscreenAdCallback;
import com.appodeal.ads.unified.UnifiedFullscreenAdParams;
import com.explorestack.iab.CacheControl;
import com.explorestack.iab.mraid.MraidActivity;
import com.explorestack.iab.mraid.MraidInterstitial;

public final class MraidFullscreenAd
        <UnifiedAdParamsType extends UnifiedFullscreenAdParams,
                UnifiedAdCallbackType extends UnifiedFullscreenAdCallback,
                NetworkRequestParams>
        extends UnifiedFullscreenAd<UnifiedAdParamsType, UnifiedAdCallbackType, MraidAdParams>
        implements MraidAdapter<UnifiedAdParamsType, UnifiedAdCallbackType> {

    /**
     * The format-specific side: it builds listeners, names the display type and handles URL loads.
     */
    public final MraidFullscreenAdapter<UnifiedAdParamsType, UnifiedAdCallbackType> adapter;

    /**
     * Null until an html load builds it; show and onDestroy act on whatever it holds at the time.
     */
    @Nullable
    public MraidInterstitial interstitial;

    public MraidFullscreenAd(@NonNull MraidFullscreenAdapter<UnifiedAdParamsType, UnifiedAdCallbackType> adapter) {
        this.adapter = adapter;
    }

    @Override
    public void load(@NonNull ContextProvider contextProvider,
                     @NonNull UnifiedAdParamsType params,
                     @Nullable MraidAdParams adObject,
                     @NonNull UnifiedAdCallbackType callback) {
        // The interstitial is built with the application context, because an Activity only arrives
        // later in show.
        Context applicationContext = contextProvider.getApplicationContext();
        // Inline markup takes precedence over a URL.
        if (adObject != null) {
            // Both checks are needed: isEmpty rejects null and "", and getTrimmedLength rejects
            // whitespace-only text, so html of "  " falls through to the url check.
            if (!TextUtils.isEmpty(adObject.html) && TextUtils.getTrimmedLength(adObject.html) > 0) {
                loadAd(applicationContext, params, adObject, callback);
                return;
            }
            if (!TextUtils.isEmpty(adObject.url) && TextUtils.getTrimmedLength(adObject.url) > 0) {
                loadAdWithUrl(applicationContext, params, adObject, callback, adObject.url);
                return;
            }
        }
        // Reached for a null adObject, or when html and url are both null, empty or
        // whitespace-only.
        callback.onAdLoadFailed(LoadingError.IncorrectAdunit);
    }

    @Override
    public void show(@NonNull Activity activity,
                     @NonNull UnifiedAdCallbackType callback) {
        // Shows the interstitial from the last html load with the adapter's type, for example
        // Rewarded from MraidRewardedAdapter; the callback argument is not used here.
        MraidActivity.show(activity, interstitial, adapter.getMraidType());
    }

    @Override
    public void onDestroy() {
        if (interstitial != null) {
            // The field keeps its reference after destroy, unlike MraidViewAd.onDestroy, which
            // also nulls its view.
            interstitial.destroy();
        }
    }

    @Override
    public void loadAdWithUrl(@NonNull Context context,
                              @NonNull UnifiedAdParamsType unifiedAdParams,
                              @NonNull MraidAdParams mraidAdParams,
                              @NonNull UnifiedAdCallbackType unifiedAdCallback,
                              @NonNull String url) {
        // URL loading is left wholly to the adapter; nothing here builds an interstitial or sets
        // the field.
        adapter.loadAdWithUrl(context, unifiedAdParams, mraidAdParams, unifiedAdCallback, url);
    }

    @Override
    public void loadAd(@NonNull Context context,
                       @NonNull UnifiedAdParamsType unifiedAdParams,
                       @NonNull MraidAdParams mraidAdParams,
                       @NonNull UnifiedAdCallbackType unifiedAdCallback) {
        // Checked again because loadAd is public and can be called without going through load.
        if (!TextUtils.isEmpty(mraidAdParams.html) && TextUtils.getTrimmedLength(mraidAdParams.html) > 0) {
            // Each load gets a new listener bound to this request's context, params and callback.
            FullscreenViewListener<UnifiedAdCallbackType> listener = adapter.createListener(
                    context,
                    unifiedAdParams,
                    mraidAdParams,
                    unifiedAdCallback
            );
            // fullLoad true selects CacheControl.FullLoad and false selects Stream; closeTime is
            // set only here, since the MraidView builder has no such setting.
            interstitial = MraidInterstitial.newBuilder()
                    .setBaseUrl(mraidAdParams.baseUrl)
                    .setCacheControl(mraidAdParams.fullLoad ?
                            CacheControl.FullLoad :
                            CacheControl.Stream)
                    .setIsTag(mraidAdParams.isTag)
                    .setListener(listener)
                    .setCloseTime(mraidAdParams.closeTime)
                    .setPageFinishedScript(mraidAdParams.pageFinishedScript)
                    .build(context);
            // Any earlier interstitial is replaced without being destroyed; the load result comes
            // back through the listener, not as a return value.
            interstitial.load(mraidAdParams.html);
            return;
        }
        // Blank html fails the same way as in load, with IncorrectAdunit.
        unifiedAdCallback.onAdLoadFailed(LoadingError.IncorrectAdunit);
    }
}
