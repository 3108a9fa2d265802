/*
 * Applies the stored language at startup by reading it from SecureSettings and passing it to
 * LocaleManager together with the application.
 */
package com.app.velvilix.startup

import androidx.startup.Initializer
import android.app.Application
import android.content.Context
import app.call.LocaleManager
import app.call.SecureSettings

class LocaleInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        val secureSettings = SecureSettings(context)
        val language = secureSettings.getLanguage2()
        // The given Context must be the Application itself, or this cast throws
        // ClassCastException.
        LocaleManager.init(context as Application, language)
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> = mutableListOf()

}
