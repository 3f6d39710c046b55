package com.appodeal.ads.unified;

/** Stand-in for the ad SDK core, which loads the adapter (outside code, not served by a registry).
 * The host's listener for the tracking of a click. */
public interface UnifiedAdCallbackClickTrackListener {
}
