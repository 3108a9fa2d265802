package io.talbevo.sdk

import android.content.Context

class AppComponents(applicationContext: Context) {

    /**
     * Initialisation order matters, because each property is built from the one declared before
     * it.
     */
    val preferences = applicationContext.getSharedPreferences("talbevo_preferences", Context.MODE_PRIVATE)
        .let(::SessionPreferences)
    val networkRequestManager = NetworkRequestManager(applicationContext, preferences)
    val apiService = AnalyticsEventSender(networkRequestManager)
    val helpers = ErrorReporter()

}
