package org.bidon.sdk.ads.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.widget.TextView;

import org.bidon.sdk.BidonSdk;

/**
 * Stand-in for the second ad SDK (outside code, not served by a registry): a full-screen ad. It
 * loads once the SDK is initialized, shows in a plain full-screen Dialog, and closes when that is
 * dismissed.
 */
public class InterstitialAd {

    public interface Listener {
        void onAdLoaded();

        void onAdLoadFailed(String cause);

        void onAdShown();

        void onAdShowFailed(String cause);

        void onAdClicked();

        void onAdClosed();

        default void onUserRewarded() {
        }
    }

    protected final String tag = getClass().getSimpleName();
    protected Listener listener;
    private boolean ready;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void loadAd(Activity activity) {
        Log.d(tag, "loadAd");
        if (!BidonSdk.isInitialized()) {
            listener.onAdLoadFailed("the SDK is not initialized");
            return;
        }
        // Unlike the real SDK, whose load runs an auction over the network and may fail after
        // initialization, this stub loads at once.
        ready = true;
        listener.onAdLoaded();
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(Activity activity) {
        Log.d(tag, "showAd");
        if (!ready) {
            listener.onAdShowFailed("no ad is loaded");
            return;
        }
        ready = false;
        TextView content = new TextView(activity);
        content.setText(tag);
        content.setOnClickListener(v -> listener.onAdClicked());
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(content);
        dialog.setOnDismissListener(d -> onDismissed());
        dialog.show();
        listener.onAdShown();
    }

    protected void onDismissed() {
        Log.d(tag, "closed");
        listener.onAdClosed();
    }

    public void destroyAd() {
        Log.d(tag, "destroyAd");
        ready = false;
    }
}
