package com.appodeal.ads.initializing;

/** Stand-in for the ad SDK core, which loads the adapter (outside code, not served by a registry).
 * An error of the core's initialization. */
public class ApdInitializationError extends Exception {
}
