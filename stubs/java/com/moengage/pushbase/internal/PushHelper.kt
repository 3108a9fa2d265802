// Stand-in for the MoEngage SDK (not served by a registry), as far as app.moengage.MoEngageManager calls it.
// The SDK's push helper: shows nothing (no push module here).
package com.moengage.pushbase.internal

import android.content.Context

class PushHelper {
    fun d(context: Context, payload: Map<String, String>) {
    }

    companion object {
        @JvmField
        var a: PushHelper? = null
    }
}
