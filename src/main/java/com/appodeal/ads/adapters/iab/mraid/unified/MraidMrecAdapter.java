/*
 * Base for MREC ads that hands all loading, showing and teardown to an owned MraidViewAd, which
 * gets this adapter as its own so it can call back here for listeners and URL loads. Subclasses
 * still have to implement loadAdWithUrl. The prepare, finish and click calls first run the
 * inherited UnifiedMrec handling and then forward to mrecAd.
 */
package com.appodeal.ads.adapters.iab.mraid.unified;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.appodeal.ads.modules.common.internal.context.ContextProvider;
import com.appodeal.ads.unified.UnifiedMrec;
import com.appodeal.ads.unified.UnifiedMrecCallback;
import com.appodeal.ads.unified.UnifiedMrecParams;
import com.appodeal.ads.unified.UnifiedViewAdCallback;
import com.appodeal.ads.unified.UnifiedViewAdParams;

public abstract class MraidMrecAdapter<NetworkRequestParams>
        extends UnifiedMrec<MraidAdParams>
        implements MraidViewAdapter<UnifiedMrecParams, UnifiedMrecCallback> {

    /**
     * Built with this during field initialisation, so the view ad holds this adapter before any
     * subclass constructor body runs.
     */
    public final MraidViewAd<UnifiedMrecParams, UnifiedMrecCallback, NetworkRequestParams> mrecAd =
            new MraidViewAd<>(this);

    @Override
    public void load(@NonNull ContextProvider contextProvider,
                     @NonNull UnifiedMrecParams params,
                     @Nullable MraidAdParams adObject,
                     @NonNull UnifiedMrecCallback callback) {
        mrecAd.load(contextProvider, params, adObject, callback);
    }

    @Override
    public void onPrepareToShow(@NonNull Activity activity, @NonNull UnifiedMrecParams params) {
        super.onPrepareToShow(activity, params);
        mrecAd.onPrepareToShow(activity, params);
    }

    @Override
    public void onDestroy() {
        // Unlike the other lifecycle methods, super.onDestroy is not called; only the view is torn
        // down.
        mrecAd.onDestroy();
    }

    @Override
    public void onFinished() {
        super.onFinished();
        mrecAd.onFinished();
    }

    @Override
    public void onClicked() {
        super.onClicked();
        mrecAd.onClicked();
    }

    //region MraidViewAdapter.
    @NonNull
    @Override
    public MraidViewListenerBase createListener(@NonNull UnifiedViewAdParams params,
                                                @NonNull MraidAdParams mraidAdParams,
                                                @NonNull UnifiedViewAdCallback callback) {
        // The cast holds for calls coming through mrecAd, whose callback type is
        // UnifiedMrecCallback; any other UnifiedViewAdCallback would throw ClassCastException.
        return new MraidMrecListener(
                (UnifiedMrecCallback) callback,
                mraidAdParams
        );
    }
    //endregion
}
