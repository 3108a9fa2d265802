/*
 * Keeps the SDK's settings in one private SharedPreferences file, opened lazily on first use.
 * Plain values go straight to the file, while secure strings are passed through a GCM cipher, base
 * values being encrypted on write and decrypted on read. The bearer token, app language and client
 * id are also cached in fields, so each is read from storage only while its field is empty.
 * resetSession wipes the file but first reads the values it keeps and writes them back after the
 * clear.
 */
package com.core.util

import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.Keep
import app.call.AppLanguage
import app.log.Logger2 as Logger3
import app.config2.FeatureFlags
import app.config2.StaticUrls
import app.network.config.BuildFlavour
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.Instrumented
import app.crypto.GcmEncryptor
import java.util.Locale

@Instrumented
class SdkPreferenceManager(val context: Context) {

    /**
     * Lazy, so the file is not opened until getPreferences is first called; resetSession opens the
     * same file name directly.
     */
    private val preferencesLazy = lazy {
        context.getSharedPreferences("velvilix_pay_prefs_file", Context.MODE_PRIVATE)
    }

    /**
     * In-memory copy of the decrypted token; empty means it has to be read from storage again.
     */
    private var bearerToken = ""

    fun getPreferences(): SharedPreferences = preferencesLazy.value

    private val cipher = GcmEncryptor()

    /**
     * In-memory copy of the stored language code; empty means it has not been read yet.
     */
    private var language = ""

    internal var clientId = ""

    /**
     * Falls back to default FeatureFlags when nothing is stored, when the JSON fails to parse, or
     * when Gson returns null.
     */
    fun features(): FeatureFlags {
        val json = getPreferences().string("feature_flags_settings")
        return if (json.isNotEmpty()) {
            try {
                Gson().fromJson(json, FeatureFlags::class.java) ?: FeatureFlags()
            } catch (e: Exception) {
                FeatureFlags()
            }
        } else {
            FeatureFlags()
        }
    }

    /**
     * Same fallback as features: an empty, unparsable or null result gives default StaticUrls.
     */
    fun getStaticUrlSettings(): StaticUrls {
        val json = getPreferences().string("cp_static_urls_settings")
        return if (json.isNotEmpty()) {
            try {
                Gson().fromJson(json, StaticUrls::class.java) ?: StaticUrls()
            } catch (e: Exception) {
                StaticUrls()
            }
        } else {
            StaticUrls()
        }
    }

    fun setStaticUrlSettings(staticUrls: StaticUrls) {
        getPreferences().edit().putString("cp_static_urls_settings", Gson().toJson(staticUrls))
            .apply()
    }

    fun setTransactionSessionStarted(value: Long) {
        getPreferences().edit().putLong("transaction_session_started_timestamp", value).apply()
    }

    /**
     * A null or empty nickname is ignored, and the value is written only when it differs from the
     * stored one.
     */
    fun setUserNickName(value: String?) {
        if (value.orEmpty().isNotEmpty()) {
            val nickName = getUserNickName()
            if (nickName.isEmpty() || nickName != value)
                getPreferences().edit().putString("user_nick_name", value).apply()
        }
    }

    fun getUserNickName(): String = getPreferences().string("user_nick_name")

    fun setBiometricEnabled(value: Boolean) {
        setBooleanPref("is_biometric_enabled", value)
    }

    fun setPinVerified(value: Boolean) {
        setBooleanPref("pin_verified", value)
    }

    fun setBooleanPref(key: String, value: Boolean) {
        getPreferences().edit().putBoolean(key, value).apply()
    }

    fun getBooleanPref(key: String): Boolean {
        getPreferences().boolean(key).apply {
            return this
        }
    }

    /** The flag resetSession keeps: set once the SDK session has run out. */
    fun isSessionExpired(): Boolean = getBooleanPref("cp_pay_sdk_session_expired")

    /** A plain (not encrypted) string value; empty when never stored. */
    fun getStringValue(key: String): String = getPreferences().string(key)

    fun getBooleanPrefOrDefault(key: String, defValue: Boolean): Boolean {
        return getPreferences().boolean(key, defValue)
    }

    fun setIntPref(value: Int, key: String) {
        getPreferences().edit().putInt(key, value).apply()
    }

    fun getIntPref(key: String): Int {
        getPreferences().int(key).apply {
            return this
        }
    }

    /**
     * A stored value that is not above zero, such as one never set, gives 3; for example a stored
     * 5 gives 5 and 0 gives 3.
     */
    fun getKycAnomalyMatchLevelThreshold(): Int {
        return getIntPref("kyc_anomaly_match_level_threshold").takeIf { it > 0 } ?: 3
    }

    /** Set for an account that may not make payments. */
    fun isRestricted(): Boolean = getBooleanPref("is_restricted")

    /** Set when the remittance delivery details may not be edited. */
    fun isEditDisabled(): Boolean = getBooleanPref("is_edit_disabled")

    /**
     * Defaults to true, so KYC counts as required until the flag is written.
     */
    fun isKycRequired(): Boolean {
        return getBooleanPrefOrDefault("is_kyc_required", true)
    }

    fun isPinVerified(): Boolean {
        return getBooleanPrefOrDefault("pin_verified", false)
    }

    /**
     * An empty result, which covers a missing value and a failed decryption, becomes "0.0".
     */
    fun getWalletBalance(): String {
        return getSecureString("wallet_balance").let {
            if (it.isEmpty()) "0.0" else it
        }
    }

    fun clearBiometricCipher() {
        getPreferences().edit().remove("cipher_biometric_text").apply()
        getPreferences().edit().remove("cipher_iv_text").apply()
    }

    /**
     * Updates the cache first, so reads see the new code even if encryption fails and nothing is
     * stored.
     */
    fun setAppLanguage(language: String) {
        this.language = language
        setSecureString("cp_sdk_app_language", language)
    }

    /**
     * Falls back to the device locale's language when nothing is stored; any code other than
     * ARABIC's code resolves to ENGLISH.
     */
    fun getAppLanguage(): AppLanguage {
        if (language.isEmpty()) {
            language = getSecureString("cp_sdk_app_language")
        }
        val code = if (language.isEmpty()) Locale.getDefault().language else language
        return if (code == AppLanguage.ARABIC.code) AppLanguage.ARABIC else AppLanguage.ENGLISH
    }

    /**
     * Failures are logged and swallowed, so the previous stored value is kept when encryption
     * throws.
     */
    @Synchronized
    fun setSecureString(key: String, value: String) {
        try {
            val encryptedValue = cipher.encrypt(value)
            getPreferences().edit().putString(key, encryptedValue).apply()
            Logger3.log("TAG", "Successful Encryption = $key")
        } catch (e: Exception) {
            Logger3.log("TAG", "$key Exception in Encryption = $e ")
        }
    }

    /**
     * Returns an empty string both for a missing or blank value and for any decryption failure.
     */
    @Synchronized
    fun getSecureString(key: String): String {
        try {
            val encryptedValue: String? = getPreferences().getString(key, null)

            return if (!encryptedValue.isNullOrBlank()) {
                val decryptedValue = cipher.decrypt(encryptedValue)
                decryptedValue
            } else {
                // Handle the case where there is no encrypted value
                ""
            }
        } catch (e: Exception) {
            Logger3.log("TAG", "$key Exception in Decryption = $e ")
        }
        return ""
    }

    fun setAppEnv(env: String) {
        getPreferences().edit().putString(
            "app_env", env
        ).apply()
    }

    fun getAppEnv(): String {
        return getPreferences().string(
            "app_env", BuildFlavour.GALTERO_PROD.buildFlavour
        ).ifEmpty { BuildFlavour.GALTERO_PROD.buildFlavour }
    }

    @Keep
    fun getApkLastName(): String {
        return "2IdZxYbGnjbsUayc9ow=\n"
    }

    /**
     * Serves the cached token when it is non-empty; otherwise it decrypts it from storage and
     * caches the result, which may itself be empty.
     */
    @Synchronized
    fun getBearerToken(): String {
        if (bearerToken.length > 0) {
            return bearerToken
        }
        this@SdkPreferenceManager.bearerToken = getSecureString("cp_bearer_token")
        return bearerToken
    }

    @Synchronized
    fun setBearerToken(token: String) {
        // Empties the cache so the next getBearerToken reads back the newly stored token.
        bearerToken = ""
        setSecureString("cp_bearer_token", token)
    }

    fun setRefreshToken(token: String) {
        setSecureString("cp_refresh_token", token)
    }

    fun getCurrency(): String {
        return getSecureString("currency").ifEmpty { "AED" }
    }

    /**
     * Clears all preferences, keeping the app language, environment, client id,
     * session-expired flag and static URL settings.
     */
    fun resetSession(callback: (() -> Unit)? = null) {
        // Clearing both caches makes the calls below read from storage rather than from stale
        // fields.
        bearerToken = ""
        language = ""
        val staticUrls = getStaticUrlSettings()
        // Holds the resolved AppLanguage, so an unset language is stored afterwards as the
        // locale-derived ARABIC or ENGLISH code.
        val language = getAppLanguage()
        val appEnv = getAppEnv()
        if (clientId.isEmpty()) {
            clientId = getSecureString("client_id_value")
        }
        val savedClientId = clientId
        val sessionExpired = getBooleanPref("cp_pay_sdk_session_expired")
        // Every kept value must already be read at this point, because the clear removes it from
        // the file.
        context.getSharedPreferences("velvilix_pay_prefs_file", Context.MODE_PRIVATE).edit().clear().apply()
        setAppLanguage(language.code)
        setAppEnv(appEnv)
        setSecureString("client_id_value", savedClientId)
        setBooleanPref("cp_pay_sdk_session_expired", sessionExpired)
        setStaticUrlSettings(staticUrls)
        callback?.invoke()
    }

    /**
     * Returns null when the key is absent and an empty list when the string is empty; items are
     * comma-separated, so "10,20" gives [10, 20], and a non-numeric item makes toInt throw.
     */
    fun getQuickPayAmounts(): List<Int>? {
        val prefs = getPreferences()
        val quickPayItemsString = prefs.getString("quick_pay_amounts", null)

        return quickPayItemsString?.let {
            if (it.isNotEmpty()) {
                it.split(',').map { itemString -> itemString.toInt() }
            } else {
                listOf<Int>()
            }
        }
    }

}
