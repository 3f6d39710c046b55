package com.explorestack.iab.mraid;

import com.explorestack.iab.utils.IabClickCallback;

/** Stand-in for the MRAID renderer (outside code, not served by a registry). */
public interface MraidInterstitialListener {
    void onLoaded(MraidInterstitial interstitial);

    void onError(MraidInterstitial interstitial, int errorCode);

    void onShown(MraidInterstitial interstitial);

    void onClose(MraidInterstitial interstitial);

    default void onPlayVideo(MraidInterstitial interstitial, String url) {
    }

    default void onOpenBrowser(MraidInterstitial interstitial, String url, IabClickCallback callback) {
    }
}
