package com.appodeal.ads;

/** Stand-in for the ad SDK core, which loads the adapter (outside code, not served by a registry).
 * The app's interstitial callbacks. */
public interface InterstitialCallbacks {
    void onInterstitialLoaded(boolean isPrecache);

    void onInterstitialFailedToLoad();

    void onInterstitialShown();

    void onInterstitialShowFailed();

    void onInterstitialClicked();

    void onInterstitialClosed();
}
