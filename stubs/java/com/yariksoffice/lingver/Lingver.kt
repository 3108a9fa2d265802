// Stand-in for the Lingver library (com.yariksoffice.lingver), which no registry serves: keeps the locale the app
// chose and applies it as the process default and to the application's resources.
package com.yariksoffice.lingver

import android.app.Application
import android.content.Context
import java.util.Locale

class Lingver private constructor(val store: LocaleStore) {

    fun setLocale(context: Context, locale: Locale) {
        store.currentLocale = locale
        apply(context, locale)
    }

    companion object {
        private var instance: Lingver? = null

        @JvmStatic
        fun init(application: Application, defaultLocale: Locale): Lingver {
            check(instance == null) { "Already initialized" }
            val lingver = Lingver(LocaleStore(defaultLocale))
            apply(application, defaultLocale)
            instance = lingver
            return lingver
        }

        @JvmStatic
        fun getInstance(): Lingver = instance ?: throw IllegalStateException("Lingver should be initialized first")

        private fun apply(context: Context, locale: Locale) {
            Locale.setDefault(locale)
            val resources = context.resources
            val config = resources.configuration
            config.setLocale(locale)
            @Suppress("DEPRECATION")
            resources.updateConfiguration(config, resources.displayMetrics)
        }
    }
}

/**
 * The locale Lingver keeps.
 */
class LocaleStore(var currentLocale: Locale)
