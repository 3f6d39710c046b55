package com.appodeal.ads.initializing;

import java.util.List;

/** Stand-in for the ad SDK core, which loads the adapter (outside code, not served by a registry). */
public interface ApdInitializationCallback {
    void onInitializationFinished(List<ApdInitializationError> errors);
}
