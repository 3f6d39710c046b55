package com.explorestack.iab.mraid;

/** Stand-in for the MRAID renderer (outside code, not served by a registry). */
public enum MraidType {
    Static,
    Rewarded
}
