package com.appodeal.ads.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.appodeal.ads.unified.UnifiedAdCallbackClickTrackListener;

/** Stand-in for the ad SDK core, which loads the adapter (outside code, not served by a registry).
 * Handles an ad's click: reports it for tracking, then opens its url in a browser. */
public final class InlineClickHandler {

    public interface Callback {
        void processClick(UnifiedAdCallbackClickTrackListener listener);

        void onHandled();

        void onHandleError();
    }

    public void handle(Context context, String url, String adId, long timeout, Callback callback) {
        Log.d("InlineClickHandler", "handle url=" + url + ", adId=" + adId + ", timeout=" + timeout);
        if (TextUtils.isEmpty(url) || TextUtils.getTrimmedLength(url) == 0) {
            callback.onHandleError();
            return;
        }
        callback.processClick(new UnifiedAdCallbackClickTrackListener() {
        });
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            callback.onHandled();
        } catch (ActivityNotFoundException e) {
            callback.onHandleError();
        }
    }
}
