package com.appodeal.ads.unified;

import com.appodeal.ads.networking.LoadingError;

/** Stand-in for the ad SDK core, which loads the adapter (outside code, not served by a registry). */
public interface UnifiedAdCallback {
    void onAdLoadFailed(LoadingError error);

    void onAdClicked(UnifiedAdCallbackClickTrackListener listener);
}
