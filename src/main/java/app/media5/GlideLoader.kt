package app.media5

import android.graphics.drawable.Drawable
import app.log.Logger2
import app.remote.config.FileUrlConfig
import app.util4.replaceSameHostUrl
import app.util4.simpleTagName
import com.app.velvilix.VelvilixApp
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.HttpException
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import java.io.File
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.lang.reflect.Type

/**
 * Set while a token request is in flight and cleared when it returns; 412s arriving meanwhile
 * retry with an empty token.
 */
private var retryScheduled = false
private val scope = MainScope()

/**
 * Adds a listener that, when the load fails with HTTP 412, requests a new file access
 * token and calls [onRetry]; any other failure calls [onFailed].
 */
fun <T> RequestBuilder<T>.addRetryListener(
    onFailed: (() -> Unit)?,
    onRetry: (String) -> Unit
): RequestBuilder<T> {

    return this.listener(object : RequestListener<T> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<T>,
            isFirstResource: Boolean
        ): Boolean {
            // Only a 412 anywhere among the root causes counts as retryable; a null exception goes
            // to onFailed.
            val shouldRetry = e?.rootCauses?.any { it is HttpException && it.statusCode == 412 } == true
            if (shouldRetry) {
                // With maxRetries of 1 the counter is shared across all requests: the first 412
                // retries, the next resets the counter to 0 and calls onFailed.
                if (RetryState.retryCounter.incrementAndGet() <= RetryState.maxRetries) {

                    if (!retryScheduled) {
                        retryScheduled = true
                        VelvilixApp.instance
                            .fileTokenManager
                            .get()
                            .requestFileAccessToken(FileAccessTokenCallback { token ->
                                retryScheduled = false
                                onRetry(token.orEmpty())
                            })
                    } else {
                        // A token request is already in flight, so this retry gets an empty token.
                        scope.launch {
                            onRetry("")
                        }
                    }
                } else {
                    RetryState.retryCounter.set(0)
                    onFailed?.invoke()
                    return false
                }
            } else {
                onFailed?.invoke()
            }
            // Returning true for a 412 tells Glide the failure was handled, so its error
            // placeholder is not shown.
            return shouldRetry
        }

        override fun onResourceReady(
            resource: T & Any,
            model: Any,
            target: Target<T>,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            // False lets Glide deliver the resource to the target as usual.
            return false
        }
    })
}

/**
 * Creates a Glide request for downloading [url] as a [File], applying:
 *
 *  - **Sticker URL replacement** – the host of [url] is replaced according to the cached
 *    sticker [FileUrlConfig], if there is one.
 *  - **File access token header** – if sticker file auth is enabled and an access token
 *    is available, the token is sent as a request header.
 *
 * @param url The original file URL to download.
 * @return A configured Glide request ready to be executed or loaded into a target.
 */
fun RequestManager.requestFile(url: String): RequestBuilder<File> {
    val fileTokenManager = VelvilixApp.instance.fileTokenManager.get()
    val authConfig = fileTokenManager.preferenceManager.getFileAuthConfig()
    // The token is only sent when the stickers flag is on; a null auth config means no header.
    val accessToken = if (authConfig?.stickers == true) fileTokenManager.getFileAccessToken() else null
    val stickerConfig = VelvilixApp.instance.fileTokenManager.get().getCachedStickers()
    // Without a cached sticker config the URL is used unchanged.
    val replaced = stickerConfig?.let { url.replaceSameHostUrl(oldUrlString = it.oldUrl, newUrlString = it.newUrl) } ?: url
    // An empty or null token downloads the plain String URL, so no header is attached.
    val modelUrl: Any = if (accessToken.isNullOrEmpty()) {
        replaced
    } else {
        val headerUrl = LazyHeaders.Builder().let { builder ->
            builder.addHeader("Authorization", VelvilixApp.instance.fileTokenManager.get().getFileAccessToken())
            builder.build()
        }.let { GlideUrl(replaced, it) }
        headerUrl
    }
    return this.download(modelUrl)
}

/**
 * Builds the processed URL for avatar loading, including host replacement from the
 * cached avatar URL config and the file access token header.
 * Content URIs are returned unchanged.
 *
 * @param rawUrl Original avatar URL
 * @param isDefaultAvatar Whether the default avatar config is used instead of the user/group one
 * @return The processed URL (as String or GlideUrl)
 */
fun resolveImageUrl(
    rawUrl: String,
    isDefaultAvatar: Boolean,
): Any {
    // Content URIs are local, so they get neither host replacement nor a token header.
    val shouldProcess = !rawUrl.startsWith("content", ignoreCase = true)
    if (!shouldProcess) return rawUrl

    val fileTokenManager = VelvilixApp.instance.fileTokenManager.get()

    val authConfig = fileTokenManager.preferenceManager.getFileAuthConfig()
    val avatarsToken = if (authConfig?.userGroupAvatars == true) {
        fileTokenManager.getFileAccessToken()
    } else {
        null
    }

    val fileUrlConfig = if (isDefaultAvatar) {
        // Default and user/group avatars read separate cached configs, each keyed by its own
        // preference key.
        readCachedFileUrlConfig("default_avatar_url_key", object : TypeToken<FileUrlConfig>() {}.type)
    } else {
        readCachedFileUrlConfig("user_group_avatar_url_key", object : TypeToken<FileUrlConfig>() {}.type)
    }

    val replacedUrl = fileUrlConfig?.let {
        rawUrl.replaceSameHostUrl(it.oldUrl, it.newUrl)
    } ?: rawUrl

    return buildGlideModel(replacedUrl, avatarsToken)
}

/**
 * Reads a [FileUrlConfig] from the in-memory cache, or parses it from the stored JSON
 * and caches it. Returns null if it is missing or cannot be parsed.
 */
private fun readCachedFileUrlConfig(key: String, type: Type): FileUrlConfig? {
    val preferences = VelvilixApp.instance.fileTokenManager.get().preferenceManager
    // A cached entry is returned even if it is not a FileUrlConfig, which then gives null rather
    // than reparsing.
    if (preferences.memoryCache.containsKey(key)) {
        return preferences.memoryCache.getValue(key) as? FileUrlConfig
    }
    val json = preferences.getString(key, false)
    // A parse failure returns null and leaves the cache untouched, so the JSON is parsed again
    // next time.
    if (json.isNotEmpty()) {
        return runCatching {
            val config = GsonInstrumentation.fromJson<FileUrlConfig>(Gson(), json, type)
            preferences.memoryCache[key] = config as Any
            config
        }.getOrNull()
    }
    return null
}

/**
 * Returns [baseUrl] as is, or wrapped in a [GlideUrl] carrying the file access token
 * header when [accessToken] is set.
 */
private fun buildGlideModel(
    baseUrl: String,
    accessToken: String?,
): Any {
    // The token argument only decides whether a header is added; the header value is read again
    // from the token manager.
    if (accessToken.isNullOrEmpty()) return baseUrl

    val fileTokenManager = VelvilixApp.instance.fileTokenManager.get()

    val headers = LazyHeaders.Builder().let { builder ->
        builder.addHeader("Authorization", fileTokenManager.getFileAccessToken())
        builder.build()
    }

    return GlideUrl(baseUrl, headers)
}

/**
 * Loads an avatar/profile image, applying URL replacement + header injection
 * before passing the final URL to Glide.
 *
 * @param url             Original avatar URL
 * @param isDefaultAvatar Whether this is a system default avatar
 */
fun RequestManager.loadAvatar(
    url: String,
    isDefaultAvatar: Boolean,
): RequestBuilder<Drawable> {
    val modelUrl = resolveImageUrl(url, isDefaultAvatar)

    // The logged model can hold the token header when it is a GlideUrl.
    Logger2.log(simpleTagName(), "ProcessedImageUrl: $modelUrl")

    return load(modelUrl)
}
