/*
 * Wraps a Context so callers can resolve string resources by id.
 */
package app.call.bridge

import android.content.Context

class StringResolver (private val context: Context) {
    fun getString(resId: Int): String {
        return context.getString(resId)
    }
}
