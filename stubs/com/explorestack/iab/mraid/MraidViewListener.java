package com.explorestack.iab.mraid;

import com.explorestack.iab.utils.IabClickCallback;

/** Stand-in for the MRAID renderer (outside code, not served by a registry). */
public interface MraidViewListener {
    void onLoaded(MraidView view);

    void onError(MraidView view, int errorCode);

    void onShown(MraidView view);

    void onExpand(MraidView view);

    void onClose(MraidView view);

    void onPlayVideo(MraidView view, String url);

    void onOpenBrowser(MraidView view, String url, IabClickCallback callback);
}
