package com.appodeal.ads.unified;

import android.content.Context;

/** Stand-in for the ad SDK core, which loads the adapter (outside code, not served by a registry).
 * The host answers the placement's maximum banner size. */
public interface UnifiedBannerParams extends UnifiedViewAdParams {
    int getMaxWidth(Context context);

    int getMaxHeight(Context context);
}
