package com.appodeal.ads;

import android.content.Context;

/** Stand-in for the ad SDK core, which loads the adapter (outside code, not served by a registry).
 * The user's consent data; the url load asks it for the User-Agent to send. */
public class RestrictedData {

    public String getHttpAgent(Context context) {
        return System.getProperty("http.agent");
    }
}
