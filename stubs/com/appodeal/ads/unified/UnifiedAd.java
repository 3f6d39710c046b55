package com.appodeal.ads.unified;

import android.app.Activity;
import android.util.Log;

import com.appodeal.ads.modules.common.internal.context.ContextProvider;

/** Stand-in for the ad SDK core, which loads the adapter (outside code, not served by a registry).
 * The base of every ad that the host loads: it calls load, then onPrepareToShow, onClicked,
 * onFinished and onDestroy. */
public abstract class UnifiedAd<UnifiedAdParamsType extends UnifiedAdParams,
        UnifiedAdCallbackType extends UnifiedAdCallback,
        NetworkAdParams> {

    public abstract void load(ContextProvider contextProvider, UnifiedAdParamsType params, NetworkAdParams adObject, UnifiedAdCallbackType callback);

    public void onPrepareToShow(Activity activity, UnifiedAdParamsType params) {
        Log.d("UnifiedAd", getClass().getSimpleName() + ".onPrepareToShow");
    }

    public void onClicked() {
        Log.d("UnifiedAd", getClass().getSimpleName() + ".onClicked");
    }

    public void onFinished() {
        Log.d("UnifiedAd", getClass().getSimpleName() + ".onFinished");
    }

    public abstract void onDestroy();
}
