package com.appodeal.ads;

/** Stand-in for the ad SDK core, which loads the adapter (outside code, not served by a registry).
 * The app's banner callbacks. */
public interface BannerCallbacks {
    void onBannerLoaded(boolean isPrecache);

    void onBannerShown();
}
