/*
 * Changes the app locale through the Lingver library. init sets the starting locale once; if
 * Lingver throws IllegalStateException, it only logs and leaves the flag unset, so a later call
 * tries again. setLocale maps every code other than "ar" to English and, for English, takes the
 * country from SecureSettings or else from the current locale.
 */
package app.call

import app.log.Logger2
import android.app.Application
import app.util4.simpleTagName
import com.app.velvilix.VelvilixApp
import java.util.Locale
import com.yariksoffice.lingver.Lingver

object LocaleManager {
    private var isInitialized = false

    enum class LocaleLanguage(val code: String) {
        ENGLISH("en"),
        ARABIC("ar")
    }

    @JvmStatic
    fun setLocale(app: VelvilixApp, langCode: String, secureSharedPreference: SecureSettings?, isForceChange: Boolean) {
        val lingver = Lingver.Companion.getInstance()
        val currentLanguage = lingver.store.currentLocale.language
        val defaultLanguage = "en"
        // Without force, a request matching the current language returns early. "fr" against a
        // current "en" does not match, so it goes on and sets English again.
        if (!isForceChange && currentLanguage == langCode) {
            return
        }
        val newLanguageCode = if (langCode == LocaleLanguage.ARABIC.code) LocaleLanguage.ARABIC.code else defaultLanguage
        val countryCode =
            if (langCode == LocaleLanguage.ARABIC.code) {
                LocaleLanguage.ARABIC.code
            } else {
                secureSharedPreference?.readEncrypted("locale_country", true)
                    ?: Lingver.getInstance().store.currentLocale.country
            }
        Lingver.getInstance().setLocale(app, Locale(newLanguageCode, countryCode))
    }


    fun init(appContext: Application, language: LocaleLanguage) {
        if (isInitialized) return

        try {
            // Arabic is created without a country.
            val locale = if (language == LocaleLanguage.ARABIC) {
                Locale(language.code)
            } else {
                Locale(language.code, Locale.getDefault().country) // keep the default locale's country
            }
            Lingver.init(appContext, locale)
            isInitialized = true
        } catch (e: IllegalStateException) {
            Logger2.logError(this.simpleTagName(), "Lingver already initialized ${e.message}")
        }
    }
}
