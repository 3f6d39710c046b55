package com.appodeal.ads.utils;

import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in for the ad SDK core, which loads the adapter (outside code, not served by a registry).
 * Runs requests on a worker thread. */
public final class NetworkManager {

    public static final NetworkManager sInstance = new NetworkManager();

    private final ExecutorService executor = Executors.newCachedThreadPool();

    public void execute(Runnable request) {
        Log.d("NetworkManager", "execute " + request.getClass().getSimpleName());
        executor.execute(request);
    }
}
