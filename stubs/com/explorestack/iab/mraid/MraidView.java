/*
 * load reports at once through the listener: onError with ERROR_NO_MARKUP for null or
 * whitespace-only markup, onLoaded otherwise. A click passes the markup's first http or https link
 * to onOpenBrowser, or null when there is none.
 */
package com.explorestack.iab.mraid;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.explorestack.iab.utils.IabClickCallback;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the MRAID renderer (outside code, not served by a registry): an inline ad view. It
 * shows its markup as text, renders nothing, and a click on it opens the markup's first link.
 */
public class MraidView extends TextView {

    static final int ERROR_NO_MARKUP = 1;
    private static final String TAG = "MraidView";
    private static final Pattern LINK = Pattern.compile("https?://[^\\s\"'<>]+");

    private final MraidViewListener listener;
    private String html;

    MraidView(Context context, MraidViewListener listener) {
        super(context);
        this.listener = listener;
        setOnClickListener(v -> listener.onOpenBrowser(this, firstLink(html), clickCallback(TAG)));
    }

    public void load(String html) {
        Log.d(TAG, "load " + (html == null ? 0 : html.length()) + " chars");
        this.html = html;
        setText(html);
        if (isBlank(html)) {
            listener.onError(this, ERROR_NO_MARKUP);
        } else {
            listener.onLoaded(this);
        }
    }

    /**
     * Only tells the listener the view was shown; the activity is just logged.
     */
    public void show(Activity activity) {
        Log.d(TAG, "show on " + activity.getClass().getSimpleName());
        listener.onShown(this);
    }

    public void destroy() {
        Log.d(TAG, "destroy");
        html = null;
    }

    static boolean isBlank(String html) {
        return TextUtils.isEmpty(html) || TextUtils.getTrimmedLength(html) == 0;
    }

    static String firstLink(String html) {
        Matcher matcher = LINK.matcher(html == null ? "" : html);
        return matcher.find() ? matcher.group() : null;
    }

    static IabClickCallback clickCallback(String tag) {
        return new IabClickCallback() {
            @Override
            public void clickHandled() {
                Log.d(tag, "clickHandled");
            }

            @Override
            public void clickHandleError() {
                Log.d(tag, "clickHandleError");
            }
        };
    }

    public static class Builder extends MraidBuilder<Builder> {
        private MraidViewListener listener;

        public Builder() {
            super(TAG);
        }

        public Builder setListener(MraidViewListener listener) {
            this.listener = listener;
            return this;
        }

        public MraidView build(Context context) {
            return new MraidView(context, listener);
        }
    }
}
