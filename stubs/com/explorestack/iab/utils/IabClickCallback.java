package com.explorestack.iab.utils;

/** Stand-in for the MRAID renderer (outside code, not served by a registry).
 * The renderer learns through it how its ad's click was handled. */
public interface IabClickCallback {
    void clickHandled();

    void clickHandleError();
}
