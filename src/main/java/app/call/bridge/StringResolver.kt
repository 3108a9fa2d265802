package app.call.bridge

import app.di.GeneratedApplication

/**
 * Resolves strings through the application context, not an activity.
 */
class StringResolver (private val context: GeneratedApplication) {
    fun getString(resId: Int): String {
        return context.getString(resId)
    }
}
