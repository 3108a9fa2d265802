/*
 * Keeps the file access token and the cached sticker URL config in encrypted settings, and decides
 * from the file auth config whether a message's media may be auto-downloaded.
 * requestFileAccessToken runs the token use case in its own scope on the IO dispatcher. On success
 * the callback stores the token with a Bearer prefix, which getFileAccessToken then reads back,
 * and in every case the navigator is told the result or the error. The SupervisorJob keeps one
 * failed child from cancelling the scope for later requests.
 */
package app.call.bridge

import app.api.ApiCallback
import app.api.ApiError
import app.call.SecureSettings
import app.log.Logger2.error
import app.remote.config.FileUrlConfig
import app.ui.helpers.isAdminAddress
import app.util4.simpleTagName as getShortClassName
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.conversation.fileAccessToken.FileAccessTokenResponse
import com.app.velvilix.conversation.main.ui.conversation.fileAccessToken.GetFileAccessTokenNavigator
import com.app.velvilix.conversation.main.ui.conversation.fileAccessToken.GetFileAccessTokenUseCase
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class FileTokenManager(
    val preferenceManager: SecureSettings,
    ioDispatcher: CoroutineDispatcher,
    private val fileAccessTokenUseCase: GetFileAccessTokenUseCase,

    ) {
    private val scope = CoroutineScope(SupervisorJob() + ioDispatcher)

    fun getFileAccessToken(): String {
        // This read passes storeMemoryCache as true, the same as the write in onApiSuccess.
        return preferenceManager.readEncrypted(KEY_FILE_ACCESS_TOKEN, storeMemoryCache = true)
    }

    fun getCachedStickers(): FileUrlConfig? {
        // The memory cache is checked first. An entry that is not a FileUrlConfig yields null, and
        // the stored string is not consulted.
        if (preferenceManager.getMemoryCache().containsKey(KEY_STICKERS)) {
            return preferenceManager.getMemoryCache().getValue(KEY_STICKERS) as? FileUrlConfig
        }
        val string = preferenceManager.readEncrypted(KEY_STICKERS, false)
        if (string.isNotEmpty()) {
            // Parse failures are swallowed and yield null. Only a successful parse goes into the
            // memory cache, so a stored string that fails to parse is read and parsed again on
            // each call.
            return runCatching {
                GsonInstrumentation.fromJson<FileUrlConfig>(Gson(), string, object : TypeToken<FileUrlConfig>() {}.type)
                    ?.also { result ->
                        preferenceManager.getMemoryCache()[KEY_STICKERS] = result
                    }
            }.getOrDefault(null)
        }
        return null
    }

    fun canAutoDownload(message: Message?, isAutoDownloadAllowed: Boolean): Boolean {
        // The auth config may be null, and every branch then answers false.
        val fileAuthConfig = preferenceManager.getFileAuthConfig()
        if (message != null) {
            // Conversations with an admin address are decided only by the promotional-media flag,
            // before any type check.
            if (message.conversation.jid.isAdminAddress()) {
                return fileAuthConfig?.explorePromotionalMedia ?: false
            }
            // For this type, a null path or a path not ending in gif uses the stickers flag. For
            // example, "a/b.webp" returns the stickers flag, while "a/b.GIF" goes on to the file
            // check.
            if (message.type == 57) {
                val relativeFilePath = message.relativeFilePath
                // GIF files of this type fall through to the file check below
                if (relativeFilePath == null || !relativeFilePath.endsWith("gif", ignoreCase = true)) {
                    return fileAuthConfig?.stickers ?: false
                }
            }
            // A message that matches none of these checks returns false. isAutoDownloadAllowed is
            // consulted only when message is null.
            if (message.isFileOrImage()) {
                return fileAuthConfig?.chatFiles ?: false
            }
        } else if (isAutoDownloadAllowed) {
            return fileAuthConfig?.chatFiles ?: false
        }
        return false
    }

    fun requestFileAccessToken(navigator: GetFileAccessTokenNavigator) {
        scope.launch {
            // The same scope is handed to the use case, so any work it launches there shares the
            // supervisor job.
            fileAccessTokenUseCase.execute(
                FileAccessTokenCallback(navigator),
                scope = scope
            )
        }
    }

    private inner class FileAccessTokenCallback(private val navigator: GetFileAccessTokenNavigator) :
        ApiCallback<FileAccessTokenResponse>() {
        override fun onApiError(error: ApiError) {
            // A null error message reaches the navigator as an empty string.
            navigator.onError(error.message.orEmpty())
            error(getShortClassName(), error.message)
        }

        override fun onApiSuccess(response: FileAccessTokenResponse) {
            val token = response.result?.accessToken
            // A null result or token leaves the stored token as it was, but the navigator still
            // receives the response.
            if (token != null) {
                // A token of abc is stored as "Bearer abc", so getFileAccessToken returns a ready
                // Authorization header value.
                val accessToken = "Bearer $token"
                preferenceManager.putEncryptedString(
                    KEY_FILE_ACCESS_TOKEN,
                    accessToken,
                    storeMemoryCache = true
                )
            }
            navigator.onGetFileAccessTokenResult(response)
        }
    }

    companion object {
        const val KEY_FILE_ACCESS_TOKEN = "file_access_token"
        private const val KEY_STICKERS = "stickers_url_key"
    }
}
