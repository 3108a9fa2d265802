/*
 * Applies the language saved in the SDK preferences to the application's locale when startup
 * initializers run; it waits on no other initializer.
 */
package com.galtero.sdk.startup

import android.app.Application
import android.content.Context
import com.core.util.SdkPreferenceManager
import initialization.StartupInitializer
import java.util.Locale
import app.call.LocaleManager
import app.call.AppLanguage

class LocaleInitializer : StartupInitializer<Unit> {
    override fun create(context: Context) {
        val prefs = SdkPreferenceManager(context)
        val language = prefs.getAppLanguage()
        val application = context as Application

        // Arabic gets a locale of the language alone, and only init is called; any other language
        // keeps the default country, so "en" with default country "EG" gives en_EG, which is then
        // set.
        if (language == AppLanguage.ARABIC) {
            LocaleManager.init(application, Locale(language.code))
        } else {
            val currentLocale = Locale.getDefault()
            val newLocale = Locale(language.code, currentLocale.country)
            LocaleManager.init(application, newLocale)
            // The manager is initialized with the chosen language, and that locale is then applied.
            LocaleManager.getInstance().setLocale(application, newLocale)
        }
    }

    override fun dependencies(): List<Class<out StartupInitializer<*>>> = mutableListOf()
}
