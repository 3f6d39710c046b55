package com.appodeal.ads;

/** Stand-in for the ad SDK core, which loads the adapter (outside code, not served by a registry).
 * The app's rewarded video callbacks. */
public interface RewardedVideoCallbacks {
    void onRewardedVideoLoaded(boolean isPrecache);

    void onRewardedVideoFailedToLoad();

    void onRewardedVideoShown();

    void onRewardedVideoShowFailed();

    void onRewardedVideoClicked();

    void onRewardedVideoFinished(double amount, String currency);

    void onRewardedVideoClosed(boolean finished);
}
