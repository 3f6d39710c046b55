package com.appodeal.ads.unified;

import android.view.View;

/** Stand-in for the ad SDK core, which loads the adapter (outside code, not served by a registry). */
public interface UnifiedMrecCallback extends UnifiedViewAdCallback {
    void onAdLoaded(View view);
}
