package com.appodeal.ads.modules.common.internal.context;

import android.content.Context;

/** Stand-in for the ad SDK core, which loads the adapter (outside code, not served by a registry).
 * The host hands it to load. */
public interface ContextProvider {
    Context getApplicationContext();
}
