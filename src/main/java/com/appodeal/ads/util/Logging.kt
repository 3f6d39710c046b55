/*
 * Writes an info-level message to Logcat under the given tag.
 */
package com.appodeal.ads.util

import android.util.Log

fun logInfo(tag: String, message: String) {
    Log.i(tag, message)
}
