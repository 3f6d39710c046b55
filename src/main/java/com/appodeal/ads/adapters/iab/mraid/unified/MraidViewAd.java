/*
 * Loads and shows an inline MRAID view for a view-based format such as MREC. load prefers
 * non-blank html over a non-blank url, builds an MraidView from the html with a listener from the
 * adapter, and fails with IncorrectAdunit when neither is usable. The view field links loading to
 * display: onPrepareToShow shows it in the given activity, and onDestroy destroys and clears it.
 * URL loads go wholly to the adapter.
 */
package com.appodeal.ads.adapters.iab.mraid.unified;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.appodeal.ads.modules.common.internal.context.ContextProvider;
import com.appodeal.ads.networking.LoadingError;
import com.appodeal.ads.unified.UnifiedViewAd;
import com.appodeal.ads.unified.UnifiedViewAdCallback;
import com.appodeal.ads.unified.UnifiedViewAdParams;
import com.explorestack.iab.CacheControl;
import com.explorestack.iab.mraid.MraidView;

public class MraidViewAd<UnifiedAdParamsType extends UnifiedViewAdParams,
        UnifiedAdCallbackType extends UnifiedViewAdCallback,
        NetworkRequestParams>
        extends UnifiedViewAd<UnifiedAdParamsType, UnifiedAdCallbackType, MraidAdParams>
        implements MraidAdapter<UnifiedAdParamsType, UnifiedAdCallbackType> {

    /**
     * Supplies listeners and URL loading; MraidMrecAdapter passes itself here.
     */
    public final MraidViewAdapter<UnifiedAdParamsType, UnifiedAdCallbackType> adapter;

    /**
     * Null before an html load and after onDestroy, which is why both onPrepareToShow and
     * onDestroy check it.
     */
    @Nullable
    public MraidView view;

    public MraidViewAd(@NonNull MraidViewAdapter<UnifiedAdParamsType, UnifiedAdCallbackType> adapter) {
        this.adapter = adapter;
    }

    @Override
    public void load(@NonNull ContextProvider contextProvider,
                     @NonNull UnifiedAdParamsType params,
                     @Nullable MraidAdParams adObject,
                     @NonNull UnifiedAdCallbackType callback) {
        Context applicationContext = contextProvider.getApplicationContext();
        // Inline markup takes precedence over a URL.
        if (adObject != null) {
            // isEmpty catches null and "", and getTrimmedLength catches whitespace-only text, so
            // html of "  " moves on to the url check.
            if (!TextUtils.isEmpty(adObject.html) && TextUtils.getTrimmedLength(adObject.html) > 0) {
                loadAd(applicationContext, params, adObject, callback);
                return;
            }
            if (!TextUtils.isEmpty(adObject.url) && TextUtils.getTrimmedLength(adObject.url) > 0) {
                loadAdWithUrl(applicationContext, params, adObject, callback, adObject.url);
                return;
            }
        }
        // Reached for a null adObject, or when html and url are both blank.
        callback.onAdLoadFailed(LoadingError.IncorrectAdunit);
    }

    @Override
    public void onPrepareToShow(@NonNull Activity activity, @NonNull UnifiedAdParamsType params) {
        // Parent handling runs before the view is attached to the activity.
        super.onPrepareToShow(activity, params);
        if (view != null) {
            // Does nothing when no html load built a view, for example after a URL load handled by
            // the adapter.
            view.show(activity);
        }
    }

    @Override
    public void onDestroy() {
        if (view != null) {
            view.destroy();
            // Clearing the reference makes a second onDestroy, or a later onPrepareToShow, do
            // nothing.
            view = null;
        }
    }

    @Override
    public void loadAdWithUrl(@NonNull Context context,
                              @NonNull UnifiedAdParamsType unifiedAdParams,
                              @NonNull MraidAdParams mraidAdParams,
                              @NonNull UnifiedAdCallbackType unifiedAdCallback,
                              @NonNull String url) {
        adapter.loadAdWithUrl(context, unifiedAdParams, mraidAdParams, unifiedAdCallback, url);
    }

    @Override
    public void loadAd(@NonNull Context context,
                       @NonNull UnifiedAdParamsType unifiedAdParams,
                       @NonNull MraidAdParams mraidAdParams,
                       @NonNull UnifiedAdCallbackType unifiedAdCallback) {
        // Checked again because loadAd is public and can be reached without load.
        if (!TextUtils.isEmpty(mraidAdParams.html) && TextUtils.getTrimmedLength(mraidAdParams.html) > 0) {
            // createListener returns the raw MraidViewListenerBase type, so this assignment is an
            // unchecked conversion.
            MraidViewListenerBase<UnifiedAdCallbackType> listener = adapter.createListener(
                    unifiedAdParams,
                    mraidAdParams,
                    unifiedAdCallback
            );
            // Uses the same settings as the full-screen builder except the close time; fullLoad
            // true selects FullLoad caching and false selects Stream.
            view = new MraidView.Builder()
                    .setBaseUrl(mraidAdParams.baseUrl)
                    .setCacheControl(mraidAdParams.fullLoad ?
                            CacheControl.FullLoad :
                            CacheControl.Stream)
                    .setIsTag(mraidAdParams.isTag)
                    .setListener(listener)
                    .setPageFinishedScript(mraidAdParams.pageFinishedScript)
                    .build(context);
            // The result arrives through the listener's onLoaded or onError, not as a return
            // value; an earlier view is replaced without being destroyed.
            view.load(mraidAdParams.html);
            return;
        }
        // Blank html reports IncorrectAdunit, matching load.
        unifiedAdCallback.onAdLoadFailed(LoadingError.IncorrectAdunit);
    }
}
