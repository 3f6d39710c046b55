package com.appodeal.ads.networking;

/** Stand-in for the ad SDK core, which loads the adapter (outside code, not served by a registry).
 * Why a load failed. */
public enum LoadingError {
    IncorrectAdunit,
    NoFill,
    RequestError,
    TimeoutError,
    ConnectionError
}
