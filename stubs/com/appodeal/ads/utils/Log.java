package com.appodeal.ads.utils;

/** Stand-in for the ad SDK core, which loads the adapter (outside code, not served by a registry). */
public final class Log {

    public enum LogLevel {
        none,
        debug,
        verbose
    }
}
