package com.app.velvilix

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper until [get] gives a value (the screens' server and file work runs on other threads), for up to
 * 30 s: on a loaded two-core machine work that takes a second alone can take several.
 */
fun <T> awaitMain(what: String, get: () -> T?): T {
    repeat(300) {
        shadowOf(Looper.getMainLooper()).idle()
        get()?.let { return it }
        Thread.sleep(100)
    }
    throw AssertionError("timed out waiting for $what")
}
