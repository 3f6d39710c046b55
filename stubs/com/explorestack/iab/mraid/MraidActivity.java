package com.explorestack.iab.mraid;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.widget.TextView;

/**
 * Stand-in for the MRAID renderer (outside code, not served by a registry): shows a loaded
 * interstitial's markup as text in a plain full-screen Dialog. A click on it opens the markup's
 * first link; its dismissal (back or close) closes the ad.
 */
public class MraidActivity {

    private static final String TAG = "MraidActivity";

    public static void show(Activity activity, MraidInterstitial interstitial, MraidType type) {
        Log.d(TAG, "show type=" + type);
        if (interstitial == null || interstitial.html == null) {
            Log.d(TAG, "nothing loaded to show");
            return;
        }
        TextView content = new TextView(activity);
        content.setText(interstitial.html);
        content.setOnClickListener(v -> interstitial.listener.onOpenBrowser(
                interstitial, MraidView.firstLink(interstitial.html), MraidView.clickCallback(TAG)));
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(content);
        dialog.setOnDismissListener(d -> interstitial.listener.onClose(interstitial));
        dialog.show();
        interstitial.listener.onShown(interstitial);
    }
}
