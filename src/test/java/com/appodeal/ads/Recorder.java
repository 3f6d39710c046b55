/*
 * Implements the adapter's unified callbacks and the app's public callbacks on one object, so a
 * single instance can be passed everywhere. Every method funnels into record, which logs under the
 * tag Callback and appends to events. Events are short strings, with a suffix only where a value
 * matters: the loaded size, the error, the initialization errors or the rewarded close flag. Tests
 * compare events against expected lists, so changing a string breaks those assertions.
 */
package com.appodeal.ads;

import android.util.Log;
import android.view.View;

import com.appodeal.ads.initializing.ApdInitializationCallback;
import com.appodeal.ads.initializing.ApdInitializationError;
import com.appodeal.ads.networking.LoadingError;
import com.appodeal.ads.unified.UnifiedAdCallbackClickTrackListener;
import com.appodeal.ads.unified.UnifiedBannerCallback;
import com.appodeal.ads.unified.UnifiedInterstitialCallback;
import com.appodeal.ads.unified.UnifiedMrecCallback;
import com.appodeal.ads.unified.UnifiedRewardedCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The callbacks of the host (for the adapter) and of the app (for AppodealExt): each event is
 * kept in order and logged.
 */
public class Recorder implements UnifiedBannerCallback, UnifiedMrecCallback, UnifiedInterstitialCallback,
        UnifiedRewardedCallback, InterstitialCallbacks, RewardedVideoCallbacks, BannerCallbacks,
        ApdInitializationCallback {

    /**
     * Never cleared here; callers clear it themselves, e.g. before a show sequence.
     */
    public final List<String> events = new ArrayList<>();
    /**
     * Keeps the view of the last load that passed one, so Host can click a banner or mrec.
     */
    public View view;

    private void record(String event) {
        // Logged as well as kept, so Example's log stream prints each event.
        Log.i("Callback", event);
        events.add(event);
    }

    @Override
    public void onAdLoaded(View view, int width, int height) {
        this.view = view;
        // The size is part of the string, e.g. onAdLoaded 320x50, and Host's startsWith check
        // still matches it.
        record("onAdLoaded " + width + "x" + height);
    }

    @Override
    public void onAdLoaded(View view) {
        this.view = view;
        record("onAdLoaded view");
    }

    @Override
    public void onAdLoaded() {
        record("onAdLoaded");
    }

    @Override
    public void onAdLoadFailed(LoadingError error) {
        // The error's string form follows the event name.
        record("onAdLoadFailed " + error);
    }

    @Override
    public void onAdClicked(UnifiedAdCallbackClickTrackListener listener) {
        record("onAdClicked");
    }

    @Override
    public void onAdShown() {
        record("onAdShown");
    }

    @Override
    public void onAdFinished() {
        record("onAdFinished");
    }

    @Override
    public void onAdClosed() {
        record("onAdClosed");
    }

    @Override
    public void onInitializationFinished(List<ApdInitializationError> errors) {
        // Uses the list's string form, so no errors record as onInitializationFinished [].
        record("onInitializationFinished " + errors);
    }

    @Override
    public void onInterstitialLoaded(boolean isPrecache) {
        // isPrecache is dropped, so precache and regular loads record the same string.
        record("onInterstitialLoaded");
    }

    @Override
    public void onInterstitialFailedToLoad() {
        record("onInterstitialFailedToLoad");
    }

    @Override
    public void onInterstitialShown() {
        record("onInterstitialShown");
    }

    @Override
    public void onInterstitialShowFailed() {
        record("onInterstitialShowFailed");
    }

    @Override
    public void onInterstitialClicked() {
        record("onInterstitialClicked");
    }

    @Override
    public void onInterstitialClosed() {
        record("onInterstitialClosed");
    }

    @Override
    public void onRewardedVideoLoaded(boolean isPrecache) {
        record("onRewardedVideoLoaded");
    }

    @Override
    public void onRewardedVideoFailedToLoad() {
        record("onRewardedVideoFailedToLoad");
    }

    @Override
    public void onRewardedVideoShown() {
        record("onRewardedVideoShown");
    }

    @Override
    public void onRewardedVideoShowFailed() {
        record("onRewardedVideoShowFailed");
    }

    @Override
    public void onRewardedVideoClicked() {
        record("onRewardedVideoClicked");
    }

    @Override
    public void onRewardedVideoFinished(double amount, String currency) {
        // amount and currency are dropped; HsRewardedAd passes 0.0 and null in any case.
        record("onRewardedVideoFinished");
    }

    @Override
    public void onRewardedVideoClosed(boolean finished) {
        // The flag is kept so a test can tell a rewarded close from an unrewarded one.
        record("onRewardedVideoClosed finished=" + finished);
    }

    @Override
    public void onBannerLoaded(boolean isPrecache) {
        record("onBannerLoaded");
    }

    @Override
    public void onBannerShown() {
        record("onBannerShown");
    }
}
