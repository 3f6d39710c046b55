package com.explorestack.iab;

/** Stand-in for the MRAID renderer (outside code, not served by a registry). */
public enum CacheControl {
    FullLoad,
    Stream
}
