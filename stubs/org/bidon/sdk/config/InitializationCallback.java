package org.bidon.sdk.config;

/** Stand-in for the second ad SDK (outside code, not served by a registry). */
public interface InitializationCallback {
    void onFinished();
}
