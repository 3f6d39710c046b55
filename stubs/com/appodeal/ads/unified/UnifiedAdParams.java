package com.appodeal.ads.unified;

/** Stand-in for the ad SDK core, which loads the adapter (outside code, not served by a registry). */
public interface UnifiedAdParams {
}
