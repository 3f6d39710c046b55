/*
 * Drives an adapter through one ad's life under Robolectric with no real core. run picks the
 * adapter and params for a type name, loads, and waits for the first callback. Only after a loaded
 * event does it prepare, show or click, report the click and destroy. Fullscreen ads are shown in
 * a dialog that clickAndClose clicks and dismisses, while banner kinds are clicked through the
 * view Recorder kept. idle and clickAndClose are also used on their own by the AppodealExt tests.
 */
package com.appodeal.ads.adapters.iab.mraid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;

import com.appodeal.ads.Recorder;
import com.appodeal.ads.RestrictedData;
import com.appodeal.ads.adapters.iab.mraid.banner.BannerAdapter;
import com.appodeal.ads.adapters.iab.mraid.interstitial.InterstitialAdapter;
import com.appodeal.ads.adapters.iab.mraid.mrec.MrecAdapter;
import com.appodeal.ads.adapters.iab.mraid.rewarded_video.RewardedAdapter;
import com.appodeal.ads.adapters.iab.mraid.unified.MraidAdParams;
import com.appodeal.ads.modules.common.internal.context.ContextProvider;
import com.appodeal.ads.unified.UnifiedAd;
import com.appodeal.ads.unified.UnifiedAdParams;
import com.appodeal.ads.unified.UnifiedBannerParams;
import com.appodeal.ads.unified.UnifiedFullscreenAd;
import com.appodeal.ads.unified.UnifiedInterstitialParams;
import com.appodeal.ads.unified.UnifiedMrecParams;
import com.appodeal.ads.unified.UnifiedRewardedParams;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * Plays the core for the adapter: builds it for an ad type, loads the ad object, then shows,
 * clicks, closes a fullscreen ad and destroys it, as the core does. Its callback keeps the events.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class Host {

    public final Recorder callback = new Recorder();
    // setup brings the activity to resumed so it can host dialogs and provide the application
    // context.
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final ContextProvider contextProvider = activity::getApplicationContext;
    private final int maxWidth;
    private final int maxHeight;

    /**
     * maxWidth and maxHeight: the banner placement's maximum size.
     */
    public Host(int maxWidth, int maxHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    public static MraidAdParams adObject(String html, String url, int width, int height) {
        // Every ad gets the same ids and options: a 5000 ms click timeout, test mode on, not
        // muted, fullLoad on, not a tag, and a close time of 3 seconds. Only markup, url and size
        // vary.
        return new MraidAdParams(new RestrictedData(), "ad-1", "campaign-1", html, url, null, 5000,
                true, false, width, height, "tracking-1", null, true, false, null, 3);
    }

    public void run(String type, MraidAdParams adObject) {
        UnifiedAd ad;
        UnifiedAdParams params;
        switch (type) {
            case "banner":
                ad = new BannerAdapter();
                // Only the banner params override anything, capping the ad at the Host's maximum
                // size.
                params = new UnifiedBannerParams() {
                    @Override
                    public int getMaxWidth(Context context) {
                        return maxWidth;
                    }

                    @Override
                    public int getMaxHeight(Context context) {
                        return maxHeight;
                    }
                };
                break;
            case "mrec":
                ad = new MrecAdapter();
                params = new UnifiedMrecParams() {
                };
                break;
            case "interstitial":
                ad = new InterstitialAdapter();
                params = new UnifiedInterstitialParams() {
                };
                break;
            // Any other name, not only rewarded, gets the rewarded adapter.
            default:
                ad = new RewardedAdapter();
                params = new UnifiedRewardedParams() {
                };
        }
        ad.load(contextProvider, params, adObject, callback);
        // A url load reports from the network thread through the main looper.
        for (int i = 0; i < 1000 && callback.events.isEmpty(); i++) {
            idle();
            sleep();
        }
        // The empty check runs first, so get(0) is reached only when an event exists; a failure
        // stops here without showing.
        if (callback.events.isEmpty() || !callback.events.get(0).startsWith("onAdLoaded")) {
            return;
        }
        ad.onPrepareToShow(activity, params);
        if (ad instanceof UnifiedFullscreenAd) {
            ((UnifiedFullscreenAd) ad).show(activity, callback);
            clickAndClose();
            ad.onClicked();
            // onFinished is reported only for the rewarded adapter, after the close and the click.
            if (ad instanceof RewardedAdapter) {
                ad.onFinished();
            }
        } else {
            // Clicks the view Recorder kept from the load; a banner or mrec load that passed no
            // view would throw NullPointerException here.
            callback.view.performClick();
            ad.onClicked();
        }
        // Destroy runs on every loaded path, fullscreen or not.
        ad.onDestroy();
    }

    public static void idle() {
        // Runs every task due on the main looper, including callbacks that IabRequest posted from
        // its network thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks the full-screen ad that is shown, then closes it.
     */
    public static void clickAndClose() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
        dialog.dismiss();
        // Drains the main looper so the close callbacks, and any reload they start, are delivered
        // before returning.
        idle();
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the caller can still see it.
            Thread.currentThread().interrupt();
        }
    }
}
