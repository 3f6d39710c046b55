package org.bidon.sdk.logs.logging;

/** Stand-in for the second ad SDK (outside code, not served by a registry). */
public interface Logger {

    enum Level {
        Off,
        Error,
        Verbose
    }
}
