/*
 * Keeps the user's session and app settings in several SharedPreferences files and serves them
 * through one object. Strings go through GcmEncryptor into securePrefs. Booleans, ints, longs and
 * vibration arrays are written in plain form to defaultPrefs, and the environment choice lives in
 * environmentPrefs. Encrypted reads check memoryCache first: getEncrypted and putEncryptedString
 * usually fill it, and remove, clearOtpState and reload empty it. The user id and mobile number
 * come from claims of the token, decoded as a JWT. The four store fields open lazily on first use.
 */
package app.call

import org.webrtc.Logging
import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.auth0.android.jwt.DecodeException
import com.auth0.android.jwt.JWT
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.Instrumented
import app.remote.config.FileAuthConfig
import com.google.gson.reflect.TypeToken
import app.remote.config.SupportedLanguage
import app.crypto.GcmEncryptor
import app.util4.simpleTagName
import app.log.Logger2
import app.config3.BuildFlavour
import java.util.Locale

@Instrumented
class SecureSettings(@JvmField val context: Context) {
    /**
     * Built by PrefsProvider on first access; this class writes only plain values here: booleans,
     * ints, longs and comma-joined vibration arrays.
     */
    private val defaultPrefs: Lazy<SharedPreferences> = lazy(PrefsProvider(this))
    /**
     * Every string this class writes here is GcmEncryptor output from putEncryptedString;
     * getEncrypted is the only reader.
     */
    private val securePrefs: Lazy<SharedPreferences> = lazy(SessionPrefsProvider(this))
    /**
     * Public so other code can write to it; this class only reads it, unencrypted, in
     * getStaticString.
     */
    val commonPrefs: Lazy<SharedPreferences> = lazy { context.getSharedPreferences("conversation_cache_prefs", Context.MODE_PRIVATE) }
    /**
     * Only setEnvironment and customCommunicationUrl write here, in plain text, and no method of
     * this class clears it.
     */
    private val environmentPrefs: Lazy<SharedPreferences> = lazy { context.getSharedPreferences("velvilix_session_prefs_file", Context.MODE_PRIVATE) }

    /**
     * One instance serves every encrypt call in putEncryptedString and every decrypt call in
     * getEncrypted.
     */
    private val encryptor = GcmEncryptor()
    /**
     * Holds decrypted strings, plus objects stored by putObject or getFileAuthConfig. getEncrypted
     * casts any cache hit to String, so reading an object-holding key through it throws
     * ClassCastException.
     */
    @get:JvmName("memoryCacheMap")
    val memoryCache: MutableMap<String, Any> by lazy(LinkedHashMapFactory())

    /**
     * These setters also cache the plain text, so the matching getters answer from memory without
     * decrypting.
     */
    fun setNickname(nickname: String) = putEncryptedString(NICK_NAME, nickname)
    fun getNickName(): String = getEncrypted(NICK_NAME)
    /**
     * Caches the token untrimmed, e.g. " abc "; the token getter trims it on every read, so
     * callers see "abc".
     */
    fun saveToken(token: String) = putEncryptedString(TOKEN, token)

    fun setImageUrl(status: String) = putEncryptedString(IMAGE_URL, status)
    fun getImageUrl(): String = getEncrypted(IMAGE_URL)

    fun setBioStatus(status: String) = putEncryptedString(BIO_STATUS, status)
    fun getBioStatus(): String = getEncrypted(BIO_STATUS)

    fun getHideChatPin(): String = getEncrypted(HIDE_CHAT_PIN)

    fun getAddToGroupQrBaseUrl(): String = getEncrypted(ADD_TO_GROUP_QR_BASE_URL)

    fun getAddToChannelQrBaseUrl(): String = getEncrypted(ADD_TO_CHANNEL_QR_BASE_URL)

    fun getChatBotConversationId(): String = getEncrypted(CHAT_BOT_CONVERSATION_ID)

    /**
     * Flags like this one go to defaultPrefs in plain form and never touch memoryCache or the
     * encryptor.
     */
    fun setPermanentContactActive(active: Boolean) = putBoolean(PERMANENT_CONTACT_ACTIVE, active)
    fun isChatBotEnabled(): Boolean = getBooleanOr(ENABLE_CHAT_BOT, false)

    /** Read receipts are on (the privacy setting; on unless the user turned them off). */
    fun isReadReceiptEnabled(): Boolean = getBooleanOr("read_receipts_on", true)

    /** The longer (45 s) connecting timeout of calls; off unless the flag is set. */
    fun isExtendedCallTimeoutEnabled(): Boolean = getBooleanOr("extended_call_timeout_enabled", false)

    /** Incoming-call notification updates are turned off; they are on unless the flag is set. */
    fun isCallNotificationDisabled(): Boolean = getBooleanOr("call_notification_disabled", false)

    fun getGoogleAccount(): String = getEncrypted(GOOGLE_LOGGED_IN_ACCOUNT)

    /**
     * A missing key counts as a first install; once the key is stored, its value decides, so
     * writing false marks the app as installed before.
     */
    fun isFirstInstalled(): Boolean =
        if (defaultPrefs.value.contains(IS_FIRST_INSTALLED)) {
            getBooleanOr(IS_FIRST_INSTALLED, false)
        } else {
            true
        }

    /**
     * Decodes the token as a JWT and returns its userId claim as a string; a token that fails to
     * decode, or a missing claim, yields an empty string.
     */
    fun getUserId(): String {
        var userId: String

        try {
            // Read through the synchronized token getter, so this is the trimmed and possibly
            // cached value.
            val token = token
            val jwt = JWT(token)
            val c = jwt.getClaim(USER_ID)
            userId = c.asString().orEmpty()
        } catch (e: DecodeException) {
            userId = ""
        }

        return userId
    }

    /** Whether a chat backup is recorded: the last backup's type is stored once a backup ran. */
    fun isBackupAvailable(): Boolean =
        readEncrypted("g_drive_last_back_up_history_type", true).isNotEmpty()

    /**
     * Same steps as getUserId but reads the mobile claim, with the same empty-string fallbacks.
     */
    fun getMobileFromToken(): String {
        var mobileNumber: String

        try {
            val token = token
            val jwt = JWT(token)
            val c = jwt.getClaim(MOBILE)
            mobileNumber = c.asString().orEmpty()
        } catch (e: DecodeException) {
            mobileNumber = ""
        }
        return mobileNumber

    }

    /**
     * getInt takes the default first and the key second; 0 comes back when nothing is stored.
     */
    fun getThemeMode(): Int = getInt(0, THEME_MODE_STATE)

    fun getUserMobileNumber(): String = getEncrypted(USER_MOBILE_NUMBER)

    /**
     * Reads the enable_velvilix_pay flag in plain form; false when the key is absent.
     */
    fun isGalteRoEnabled(): Boolean = getBooleanOr(ENABLE_VELVILIX_PAY, false)

    fun isGalteRoConsent(): Boolean = getBooleanOr(VELVILIX_PAY_CONSENT, false)

    fun getOnlineVisibility(): Int = getInt(0, ONLINE_VISIBILITY_SELECTED_OPTION)

    fun getLastSeenOption(): Int = getInt(0, LAST_SEEN_SELECTED_OPTION)

    /**
     * Plain read from commonPrefs; a missing key gives an empty string, never null.
     */
    fun getStaticString(key : String): String = commonPrefs.value.getString(key, "").orEmpty()

    /**
     * Public one-argument form; forwards to the private overload with a default of 0.
     */
    fun getLong(key: String): Long = getLong(key, 0)

    /**
     * Both return the opened store itself; edits made through it bypass encryption and
     * memoryCache.
     */
    fun getEnvironmentPrefs(): SharedPreferences = environmentPrefs.value
    fun getDefaultPrefs(): SharedPreferences = defaultPrefs.value

    /**
     * Locks on this instance, the same monitor the token getter uses.
     */
    @Synchronized
    fun getPinLockValue(): String = getEncrypted(PIN_LOCK_VALUE)

    val token: String
        /**
         * The first read is cached trimmed and returned trimmed; later reads
         * return the trimmed cache.
         */
        @Synchronized get() {
            // A token cached by saveToken may still carry spaces, so it is trimmed here too.
            if (memoryCache.containsKey(TOKEN)) {
                val token = memoryCache.getValue(TOKEN) as String
                return token.trim()
            }
            // Caching is off so getEncrypted does not store the untrimmed text; the trimmed copy
            // is cached on the next line instead.
            val encrypted = getEncrypted(TOKEN, false)
            // Even an empty result is cached, so a missing token is not read from disk again until
            // the cache is cleared or saveToken runs.
            memoryCache[TOKEN] = encrypted.trim()
            return encrypted.trim()
        }

    fun putEncrypted(key: String, value: String) {
        putEncryptedString(key, value, storeMemoryCache = true)
    }

    /**
     * Encrypts the value, writes it with apply(), then, when storeMemoryCache is true, caches the
     * plain text, with null cached as an empty string. If encrypt throws, the exception is only
     * logged, and neither the stored nor the cached value changes.
     */
    fun putEncryptedString(key: String, valueToEncrypt: String?, storeMemoryCache: Boolean = true) {

        try {
            val encrypted = encryptor.encrypt(valueToEncrypt)
            // apply() writes to disk in the background; the cache update right after lets the next
            // read see the new value at once.
            securePrefs.value.edit()
                .putString(key, encrypted)
                .apply()
            if(storeMemoryCache)
                memoryCache[key] = valueToEncrypt ?: ""
            // Only the key is logged, never the value.
            Logger2.log(simpleTagName(), "Successful Encryption = $key")
        } catch (e: Exception) {
            Logger2.log(simpleTagName(), "$key Exception in Encryption = $e ")
        }
    }

    /**
     * A cache hit that is not a FileAuthConfig gives null. Otherwise the stored JSON is decrypted,
     * parsed with Gson, and the parsed object is cached. An empty stored value or a parse error
     * gives null.
     */
    fun getFileAuthConfig(): FileAuthConfig? {
        var fileAuthConfig: FileAuthConfig? = null
        if (memoryCache.containsKey(FILE_AUTHORIZATION_CONFIG_KEY)) {
            val any = memoryCache.getValue(FILE_AUTHORIZATION_CONFIG_KEY)
            fileAuthConfig = (any as? FileAuthConfig)
        } else{
            // Caching is off so this key's cache slot is left for the parsed object, not the JSON
            // string.
            val decrypt = getEncrypted(FILE_AUTHORIZATION_CONFIG_KEY, false)
            if(decrypt.isNotEmpty()){
                runCatching {
                    fileAuthConfig = Gson().fromJson<FileAuthConfig>(decrypt, AuthConfigType().type)
                    // A null parse result makes this cast throw inside runCatching, so null is
                    // returned and nothing is cached.
                    memoryCache[FILE_AUTHORIZATION_CONFIG_KEY] = fileAuthConfig as Any
                }
            }
        }

        return fileAuthConfig
    }

    /**
     * Answers from memoryCache first, then decrypts the securePrefs entry. A missing, blank or
     * undecryptable entry gives an empty string, which is never cached, so such a key is read from
     * disk on every call. A non-empty result is cached only when storeMemoryCache is true.
     */
    private fun getEncrypted(key: String, storeMemoryCache: Boolean = true): String {
        var decrypted: String
        decrypted = ""
        if (memoryCache.containsKey(key)) {
            return memoryCache.getValue(key) as String
        }
        val value = securePrefs.value.getString(key, null)
        if (value != null) {
            // Whitespace-only text, e.g. "  ", is treated like a missing entry.
            val encrypted = if (value.isNotBlank()) value else null
            if (encrypted != null) {
                try {
                    val decrypt = encryptor.decrypt(encrypted)
                    decrypted = decrypt
                } catch(ex: Exception) {
                    Logger2.log(simpleTagName(), "$key Exception in Decryption = $ex ")
                    // One more attempt before giving up; the value stays empty on failure
                    try {
                        val decrypt = encryptor.decrypt(encrypted)
                        decrypted = decrypt
                    } catch(e: Throwable) {
                        Logger2.log(simpleTagName(), "$key retry failed: Exception in Decryption = $ex ")
                    }
                }
            } else {
                decrypted = ""
            }
        } else {
            decrypted = ""
        }
        if (storeMemoryCache && decrypted.isNotEmpty()) {
            memoryCache[key] = decrypted
        }

        return decrypted
    }

    /**
     * Stored in plain text in environmentPrefs, apart from the encrypted store.
     */
    fun setEnvironment(env: String) = environmentPrefs.value.edit()
        .putString(VELVILIX_ENVIRONMENT, env)
        .apply()

    /** The server address typed on the debug screen, kept beside the environment; empty when none is set. */
    var customCommunicationUrl: String
        get() = environmentPrefs.value.getString(CUSTOM_COMMUNICATION_URL, "").orEmpty()
        set(value) = environmentPrefs.value.edit().putString(CUSTOM_COMMUNICATION_URL, value).apply()

    /**
     * A missing key and a stored empty string both give the prod flavour name; any other stored
     * value comes back unchanged.
     */
    fun getEnvironment(): String {
        val environment: String? = environmentPrefs.value.getString(VELVILIX_ENVIRONMENT, BuildFlavour.VELVILIX_PROD.buildFlavour)

        return if(environment != null && environment.isEmpty()){
            BuildFlavour.VELVILIX_PROD.buildFlavour
        }else
            environment.orEmpty()
    }

    /**
     * The object itself goes into memoryCache and its Gson JSON into the encrypted store, with
     * string caching off so the object stays in the cache. After the cache is cleared,
     * getEncrypted on this key returns the JSON text instead.
     */
    fun putObject(obj: Any, key: String) {
        memoryCache[key] = obj

        val jsonString = Gson().toJson(obj)

        putEncryptedString(key, jsonString, false)
    }

    /**
     * The AI chat's supported languages, as the server config stored them with [putObject]; empty
     * when none are stored.
     */
    val contactList: List<SupportedLanguage>
        get() {
            (memoryCache["ai_supported_languages_list"] as? List<*>)?.let { cached ->
                return cached.filterIsInstance<SupportedLanguage>()
            }
            // Not cached: the stored JSON is read without caching it as a string.
            val json = readEncrypted("ai_supported_languages_list", false)
            // An absent, blank or undecryptable entry all arrive here as an empty string.
            if (json.isEmpty()) return emptyList()
            // The parsed list is not cached, so every read without a cached list decrypts and
            // parses again.
            return Gson().fromJson(json, Array<SupportedLanguage>::class.java).toList()
        }

    /**
     * Touches only the encrypted store and the cache; keys in defaultPrefs or environmentPrefs
     * stay.
     */
    fun remove(key: String) {
        securePrefs.value.edit().remove(key).apply()
        memoryCache.remove(key)
    }

    /**
     * Plain write; unlike putEncryptedString, it never touches memoryCache.
     */
    fun putBoolean(key: String, value: Boolean) {
        defaultPrefs.value.edit().putBoolean(key, value).apply()
    }

    fun getBooleanOr(key: String, orElse: Boolean) = defaultPrefs.value.getBoolean(key, orElse)

    /** The chat server link is ready for this user; the channel list then introduces the chat bot. */
    val isXmppConnectionReady: Boolean
        get() = getBooleanOr(XMPP_CONNECTION_READY, false)

    /**
     * Both flags must be stored as true; an absent flag counts as false.
     */
    val isHdVideoCallEnabled: Boolean
        get() = isFlagEnabled(WEBRTC_HD_VIDEO_CALL)
                && isFlagEnabled(IS_HD_VIDEO_CALL_ENABLED)

    val isCallSocketEnabled: Boolean
        get() = getBooleanOr(ENABLE_CALL_SOCKET, false)

    val isNativeWebsocketEnabled: Boolean
        get() = getBooleanOr(ENABLE_NATIVE_WEBSOCKET, false)

    /** Signals go through the call socket ([isCallSocketEnabled]), in the call form its callers use. */
    fun isSocketSignalingEnabled(): Boolean = isCallSocketEnabled

    /** Signals go through the native websocket ([isNativeWebsocketEnabled]), in the call form its callers use. */
    fun isMergedSignalEnabled(): Boolean = isNativeWebsocketEnabled

    /**
     * Reads read_receipts_enable, a different key from the read_receipts_on that
     * isReadReceiptEnabled reads; both default to true.
     */
    val isReadReceiptsEnabled : Boolean
        get() = getBooleanOr(READ_RECEIPTS_ENABLE, true)

    /**
     * Patterns are stored as comma-joined text through putLongArray, e.g. [0, 300, 200] becomes
     * "0,300,200".
     */
    fun setCallVibration(vArray: LongArray) {
        putLongArray(CALL_NOTIFICATION_VIBRATION, vArray)
    }

    fun setMessageVibration(vArray: LongArray) {
        putLongArray(MESSAGE_NOTIFICATION_VIBRATION, vArray)
    }

    /**
     * True only when is_dtls_enabled and webrtc_call_optimized_calls are both stored as true.
     */
    val isDtlsEnabled: Boolean
        get() = getBooleanOr(IS_DTLS_ENABLED, false) && isFlagEnabled(
            WEBRTC_CALL_OPTIMIZED_CALLS
        )

    fun setGroupMessageVibration(vArray: LongArray) {
        putLongArray(GROUP_MESSAGE_NOTIFICATION_VIBRATION, vArray)
    }

    /**
     * Absent flags count as false here and as true in isFlagEnabledByDefault.
     */
    fun isFlagEnabled(flag: String): Boolean = defaultPrefs.value.getBoolean(flag, false)

    fun isFlagEnabledByDefault(flag: String): Boolean = defaultPrefs.value.getBoolean(flag, true)

    /**
     * Removes the OTP keys from defaultPrefs in one apply(), then empties the whole memoryCache,
     * so every cached value, the token included, is next read from disk.
     */
    fun clearOtpState() {
        val editor = defaultPrefs.value.edit()
        editor.remove(OTP_TIMESTAMP)
        editor.remove(OTP_EXHAUST_INTERVAL)
        editor.remove(OTP_REQUESTED)
        editor.remove(CALL_OTP_EXHAUSTED)
        editor.remove(SMS_OTP_EXHAUSTED)
        editor.remove(USER_MOBILE_NUMBER)

        editor.apply()

        memoryCache.clear()
    }

    /**
     * Joins the values with commas; i counts elements so a comma goes before each one but the
     * first. An empty array is stored as an empty string.
     */
    private fun putLongArray(key: String, values: LongArray) {
        val editor = defaultPrefs.value.edit()
        val prefix = ""
        val postfix = ""
        val buffer = StringBuilder(prefix)
        var i = 0
        for (value in values) {
            if (++i > 1) {
                buffer.append(",")
            }
            buffer.append(value.toString())
        }
        buffer.append(postfix)
        editor.putString(key, buffer.toString()).apply()
    }

    /**
     * Reverses putLongArray: a missing key gives null, an empty string gives an empty array, and
     * "0,300,200" gives [0, 300, 200]. A part that is not a whole number makes toLong throw
     * NumberFormatException.
     */
    fun getLongArray(key: String): LongArray? {
        val prefs = defaultPrefs.value
        val rawValue = prefs.getString(key, null) ?: return null
        if (rawValue.isNotEmpty()) {
            val split: List<String> = rawValue.split(',')
            val array = kotlin.LongArray(split.size)
            val size = split.size
            for (i in 0 until size) {
                array[i] = split[i].toLong()
            }
            return array
        } else {
            return kotlin.LongArray(0)
        }
    }

    /**
     * Takes the value before the key, the same order as putLong, getInt and their numbered
     * aliases.
     */
    fun putInt(value: Int, key: String){
        defaultPrefs.value.edit().putInt(key, value).apply()
    }

    fun putLong(value: Long, key: String){
        defaultPrefs.value.edit().putLong(key, value).apply()
    }

    fun getInt(value: Int, key: String): Int {
        return defaultPrefs.value.getInt(key, value)
    }

    /**
     * How long (ms) the app holds back the services it starts after launch: the server's
     * serviceDelayTimeout as the app settings store it, 30 s when none is stored.
     */
    fun getDelayedServicesConfig(): Int = getInt(30 * 1000, "services_delay_timeout")
    /**
     * Private two-argument read; getLong(key) and getLongOr reach defaultPrefs through it.
     */
    private fun getLong(key: String, value: Long): Long =  defaultPrefs.value.getLong(key, value)

    /**
     * Uses the stored language code, or the device locale's language when none is stored. Only a
     * code equal to ARABIC.code picks ARABIC; any other code picks ENGLISH. getEncrypted caches
     * the stored code.
     */
    fun getLanguage2(): LocaleManager.LocaleLanguage {
            var localeLanguage: LocaleManager.LocaleLanguage
            val language: String = getEncrypted(LANGUAGE)
            var languageCode = if (language.isEmpty()) Locale.getDefault().language else language

            localeLanguage =
                if (LocaleManager.LocaleLanguage.ARABIC.code == languageCode)
                    LocaleManager.LocaleLanguage.ARABIC
                else
                    LocaleManager.LocaleLanguage.ENGLISH
            return localeLanguage
        }

    /**
     * Public entry to getEncrypted, with the same caching choice.
     */
    fun readEncrypted(key: String, storeMemoryCache: Boolean = true): String = getEncrypted(key, storeMemoryCache)

    /**
     * Alias of isFlagEnabled: a plain defaultPrefs read, false when the key is absent.
     */
    fun isFlagSet(key: String): Boolean = isFlagEnabled(key)

    fun getBoolean(key: String): Boolean = getBooleanOr(key, false)

    /** Whether the settings menu offers its API reload item; off unless the flag is stored. */
    fun isApiReloadEnabled(): Boolean = getBooleanOr("api_reload_enabled", false)

    fun putBoolean2(key: String, value: Boolean) = putBoolean(key, value)

    /** The WebRTC log level of a logger switch (e.g. "settings_application_logger"): verbose when on, none when off. */
    fun getLogSeverity(key: String): Logging.Severity =
        if (getBooleanOr(key, false)) Logging.Severity.LS_VERBOSE else Logging.Severity.LS_NONE

    /**
     * This alias and the numbered ones below forward their arguments unchanged and keep the
     * value-before-key order.
     */
    fun getInt2(value: Int, key: String): Int = getInt(value, key)

    fun putInt2(value: Int, key: String) = putInt(value, key)

    fun getLong2(key: String): Long = getLong(key)

    fun putLong2(value: Long, key: String) = putLong(value, key)

    /**
     * Despite the name, the default comes first and the key second; a missing key returns the
     * given default.
     */
    fun getLongOr(value: Long, key: String): Long = getLong(key, value)

    /** Drops the cached values, so the next reads come from disk. */
    fun reload() {
        memoryCache.clear()
    }

    /**
     * Returns the live map, not a copy, so changes made by callers affect every later read.
     */
    fun getMemoryCache() = memoryCache

    // The same stores under the names other callers use.
    fun putString(key: String, value: String?, storeMemoryCache: Boolean = true) = putEncryptedString(key, value, storeMemoryCache)

    /**
     * With storeMemoryCache defaulting to true, a non-empty result is cached as a string.
     */
    fun getString(key: String, storeMemoryCache: Boolean = true): String = getEncrypted(key, storeMemoryCache)

    /**
     * A one-argument call binds to getBoolean(key) above, since Kotlin prefers the overload that
     * needs no default; both read with false.
     */
    fun getBoolean(key: String, orElse: Boolean = false): Boolean = getBooleanOr(key, orElse)

    /** The single TURN preference the call client falls back on (see turn.TurnConfigParser). */
    fun getTurnPreference(): String = getString(TURN_PREFERENCE, true)

    /**
     * Renamed on the JVM because the getter of the defaultSharedPreferences property already has
     * the signature getDefaultSharedPreferences(); Kotlin callers keep this name.
     */
    @JvmName("defaultPrefs")
    fun getDefaultSharedPreferences(): SharedPreferences = getDefaultPrefs()

    fun getDefaultSharedPreferences2(): SharedPreferences = getDefaultPrefs()

    fun clearGalteRoData() {
        // Each Velvilix Pay store is a separate preferences file that is cleared entirely, then the
        // SDK-initialized flag is reset.
        context.getSharedPreferences(KEY_VELVILIX_PAY_AUTH_CODE, Context.MODE_PRIVATE)
            .edit()
            .clear()
            .apply()

        context.getSharedPreferences(KEY_VELVILIX_PAY_CLIENT_ST, Context.MODE_PRIVATE)
            .edit()
            .clear()
            .apply()

        context.getSharedPreferences(KEY_VELVILIX_PAY_CLIENT_ST, Context.MODE_PRIVATE)
            .edit()
            .clear()
            .apply()

        // Written through putBoolean to defaultPrefs after the files are cleared.
        putBoolean(VELVILIX_PAY_SDK_INITIALIZED, false)
    }

    /**
     * Gson type token that getFileAuthConfig uses to parse the stored JSON.
     */
    class AuthConfigType : TypeToken<FileAuthConfig?>()
    /**
     * Asks PreferenceManager on every read instead of going through the lazy defaultPrefs.
     */
    val defaultSharedPreferences: SharedPreferences
        get() =  PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Preference key names; renaming one makes data already stored under the old name unreachable.
     */
    private companion object {
        const val ENABLE_NATIVE_WEBSOCKET = "enable_native_websocket"
        const val READ_RECEIPTS_ENABLE = "read_receipts_enable"
        const val NICK_NAME = "nick_name"
        const val BIO_STATUS = "bio_status"
        const val IMAGE_URL = "image_url"
        const val HIDE_CHAT_PIN = "hide_chat_pin"
        const val ADD_TO_GROUP_QR_BASE_URL = "addToGroupQRCodeBaseUrl"
        const val ADD_TO_CHANNEL_QR_BASE_URL = "addToChannelQRCodeBaseUrl"
        const val CHAT_BOT_CONVERSATION_ID = "chat_bot_conversation_id"
        const val PERMANENT_CONTACT_ACTIVE = "permanent_contact_active"
        const val VELVILIX_PAY_SDK_INITIALIZED = "velvilix_pay_sdk_initialized"
        // These two are passed to getSharedPreferences as file names in clearGalteRoData, not used
        // as keys.
        const val KEY_VELVILIX_PAY_AUTH_CODE = "velvilix_pay_auth_code"
        const val KEY_VELVILIX_PAY_CLIENT_ST = "velvilix_pay_client_st"
        const val ENABLE_CHAT_BOT = "chat_bot_enable"
        const val XMPP_CONNECTION_READY = "xmpp_connection_ready"
        const val GOOGLE_LOGGED_IN_ACCOUNT = "google_logged_in_account"
        const val IS_FIRST_INSTALLED = "is_first_installed"
        const val USER_ID = "userId"
        const val MOBILE = "mobile"
        const val THEME_MODE_STATE = "theme_mode_state"
        const val USER_MOBILE_NUMBER = "user_mobile_number"
        const val LANGUAGE = "language"
        const val ENABLE_VELVILIX_PAY = "enable_velvilix_pay"
        const val VELVILIX_PAY_CONSENT = "velvilix_pay_consent"
        const val ONLINE_VISIBILITY_SELECTED_OPTION = "online_visibility_selected_option"
        const val LAST_SEEN_SELECTED_OPTION = "last_seen_selected_option"
        const val PIN_LOCK_VALUE = "pin_lock_value"
        const val TOKEN = "token"
        const val FILE_AUTHORIZATION_CONFIG_KEY = "file_auth_config_key"
        const val VELVILIX_ENVIRONMENT = "velvilix_environment"
        const val CUSTOM_COMMUNICATION_URL = "custom_communication_url"
        const val WEBRTC_HD_VIDEO_CALL = "webrtc_hd_video_call"
        const val IS_HD_VIDEO_CALL_ENABLED = "is_hd_video_call_enabled"
        const val ENABLE_CALL_SOCKET = "enable_call_socket"
        const val CALL_NOTIFICATION_VIBRATION = "call_notification_vibration"
        const val MESSAGE_NOTIFICATION_VIBRATION = "message_notification_vibration"
        const val GROUP_MESSAGE_NOTIFICATION_VIBRATION = "group_message_notification_vibration"
        const val IS_DTLS_ENABLED = "is_dtls_enabled"
        const val TURN_PREFERENCE = "turn_preference"
        const val WEBRTC_CALL_OPTIMIZED_CALLS = "webrtc_call_optimized_calls"
        const val OTP_TIMESTAMP = "otp_timestamp"
        const val OTP_EXHAUST_INTERVAL = "otp_exhaust_time_interval"
        const val OTP_REQUESTED = "otp_requested"
        const val CALL_OTP_EXHAUSTED = "call_otp_exhaust"
        const val SMS_OTP_EXHAUSTED = "sms_otp_exhaust"
    }
}
