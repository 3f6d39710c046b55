/*
 * load reports at once: onError with ERROR_NO_MARKUP for null or whitespace-only markup, onLoaded
 * otherwise. build ignores its context.
 */
package com.explorestack.iab.mraid;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the MRAID renderer (outside code, not served by a registry): a full-screen ad that
 * MraidActivity shows. It loads its markup and renders nothing.
 */
public class MraidInterstitial {

    private static final String TAG = "MraidInterstitial";

    final MraidInterstitialListener listener;
    String html;

    private MraidInterstitial(MraidInterstitialListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public void load(String html) {
        Log.d(TAG, "load " + (html == null ? 0 : html.length()) + " chars");
        this.html = html;
        if (MraidView.isBlank(html)) {
            listener.onError(this, MraidView.ERROR_NO_MARKUP);
        } else {
            listener.onLoaded(this);
        }
    }

    public void destroy() {
        Log.d(TAG, "destroy");
        html = null;
    }

    public static class Builder extends MraidBuilder<Builder> {
        private MraidInterstitialListener listener;

        public Builder() {
            super(TAG);
        }

        public Builder setListener(MraidInterstitialListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setCloseTime(int closeTime) {
            return option("closeTime=" + closeTime);
        }

        public MraidInterstitial build(Context context) {
            return new MraidInterstitial(listener);
        }
    }
}
