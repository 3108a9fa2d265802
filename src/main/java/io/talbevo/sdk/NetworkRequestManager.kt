package io.talbevo.sdk

import android.content.Context
import android.util.Base64
import com.google.gson.JsonSyntaxException
import io.talbevo.sdk.TimeOffsetManager.TimeResponse
import io.talbevo.sdk.core.exceptions.ApiException
import io.talbevo.sdk.core.network.ErrorResponse
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.URL
import java.net.UnknownHostException
import java.nio.charset.StandardCharsets
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class NetworkRequestManager(
    context: Context,
    private val preferences: SessionPreferences
) {
    private val baseUrl: String

    init {
        baseUrl = NetworkUtils.baseUrl(context)
    }

    enum class HttpMethod {
        GET, POST, PUT
    }

    suspend fun getServerTime(): TimeResponse? {
        return request("s/time", HttpMethod.GET, null, null, TimeResponse::class.java)
    }

    /**
     * Executes an HTTP request and returns the response body parsed as the specified type.
     *
     * @param path The URL path to append to the base URL.
     * @param method The HTTP method to use (GET, POST, PUT).
     * @param headers Optional headers to include in the request.
     * @param body Optional body, serialized to JSON and written when present.
     * @param responseType The class of the expected response object.
     * @return An instance of the response type deserialized from the response JSON, or null for a 204 response.
     * @throws Exception on non-2xx responses or IO errors.
     */
    suspend fun <T> request(
        path: String,
        method: HttpMethod,
        headers: Map<String, String>? = null,
        body: Any? = null,
        responseType: Class<T>
    ): T? = withContext(Dispatchers.IO) {
        // At most two attempts. Only the first attempt may retry, after a 1 s pause, so the second
        // one always returns or throws.
        for (attempt in 0 until 2) {
            val requestUrl = "$baseUrl$path"
            val url = URL(requestUrl)
            TalbevoLogger.logDebug("----http url", "$baseUrl$path")
            val conn = url.openConnection() as? HttpURLConnection ?: throw Exception("Cannot open HttpURLConnection")
            conn.requestMethod = method.name
            // Each attempt may wait up to 15 s to connect and then up to 70 s for each read.
            conn.connectTimeout = 15_000
            conn.readTimeout = 70_000
            conn.useCaches = false
            // Redirects are not followed, so a 3xx response lands in the non-2xx branch and is
            // thrown as ApiException.
            conn.instanceFollowRedirects = false

            // GET never enables output, because writing a body makes HttpURLConnection send the
            // request as POST.
            if (method != HttpMethod.GET) {
                conn.doOutput = true
                // Set the Transfer-Encoding header to 'chunked' only if body data is present
                if (body != null) {
                    // Chunk length 0 selects the default size, so the body is streamed without
                    // first computing a Content-Length. This must be set before the connection is
                    // opened.
                    conn.setChunkedStreamingMode(0)
                    conn.setRequestProperty("Transfer-Encoding", "chunked")
                }
                conn.setRequestProperty("Content-Type", "application/json; utf-8")
                conn.setRequestProperty("Cache-Control", "no-cache")
                conn.setRequestProperty("Accept", "application/json")
            }

            // Caller headers are applied after the JSON defaults and can replace them. Headers set
            // after this point replace the caller's.
            headers?.forEach { (key, value) ->
                conn.setRequestProperty(key, value)
            }

            // UQ-Request-ID
            val requestId = UUID.randomUUID().toString()
            conn.setRequestProperty("UQ-Request-ID", requestId)


            val deviceInfoJson = SdkUtils.buildDeviceInfoJson(
                preferences.isNfcAvailable(),
                preferences.getString("device_identifier")
            )


            // NO_WRAP keeps line breaks out of the header value.
            val base64Encoded = Base64.encodeToString(deviceInfoJson.toByteArray(), Base64.NO_WRAP)
            conn.setRequestProperty("UQ-Device-Info", base64Encoded)

            // A UQ-Session-ID passed in `headers` takes precedence, and the stored session fills
            // in only when it is absent. Nonce and user ID are set unconditionally, so they
            // replace any caller value.
            if (conn.getRequestProperty("UQ-Session-ID") == null) {
                preferences.getString("key_session_id")?.takeIf { it.isNotEmpty() }?.let {
                    conn.setRequestProperty("UQ-Session-ID", it)
                }
            }

            preferences.getString("key_nonce")?.takeIf { it.isNotEmpty() }?.let {
                conn.setRequestProperty("UQ-Nonce", it)
            }

            preferences.getString("KEY_USER_ID")?.takeIf { it.isNotEmpty() }?.let {
                conn.setRequestProperty("UQ-User-ID", it)
            }
            // Header values carry session data, so only the names are logged
            conn.requestProperties.forEach {
                TalbevoLogger.logDebug("http headers", "${it.key}:***")
            }

            try {
                body?.let {
                    conn.outputStream.use { os ->
                        val input = toJson(it).toByteArray(charset = StandardCharsets.UTF_8)
                        os.write(input, 0, input.size)
                    }
                }

                val responseCode = conn.responseCode
                if (responseCode !in 200..299) {
                    // The error body is read before the retry decision, so it is logged on the
                    // first attempt too.
                    val errorText = conn.errorStream?.let { stream -> BufferedReader(InputStreamReader(stream)).use { it.readText() } } ?: ""
                    TalbevoLogger.logDebug("----http result", "$responseCode $errorText")
                    if (responseCode >= 500 || responseCode == 408) {
                        if (attempt == 0) {
                            // first attempt - retry
                            delay(1000)
                            // `continue` still runs `finally`, so the connection is disconnected
                            // before the next attempt.
                            continue
                        }
                    }
                    // Code and message stay empty when the error body is blank or is not valid
                    // JSON.
                    var errorCode = ""
                    var errorMessage = ""
                    if (!errorText.isBlank()) {
                        try {
                            val errorResponse = GsonProvider.gson.fromJson(errorText, ErrorResponse::class.java)
                            errorCode = errorResponse.error
                            errorMessage = errorResponse.message
                        } catch (e: JsonSyntaxException){
                            //ignore
                        }
                    }
                    throw ApiException(responseCode, errorCode, errorMessage)
                }

                // A 204 returns null without reading the body.
                if (responseCode == 204) {
                    return@withContext null
                }

                val responseText = BufferedReader(InputStreamReader(conn.inputStream)).use {
                    it.readText()
                }
                TalbevoLogger.logDebug("----http result", responseText)
                val result = fromJson(responseText, responseType)

                return@withContext result
            } catch (e: Exception) {
                TalbevoLogger.logException("----http request", e)
                if (e is IOException) {
                    if (attempt == 0) {
                        // first attempt - retry
                        TalbevoLogger.logDebug("http request", "retrying... $attempt")
                        delay(1000)
                        continue
                    }
                }
                // Both exceptions are IOExceptions, so they reach this mapping only on the second
                // attempt. A host that can't be resolved becomes 408 and a socket timeout becomes
                // 504, both with empty code and message.
                throw when (e) {
                    is UnknownHostException -> ApiException(408, "", "")
                    is SocketTimeoutException -> ApiException(504, "", "")
                    else -> e
                }
            } finally {
                conn.disconnect()
            }
        }
        // Only satisfies the compiler's need for a result, because the second attempt never
        // reaches `continue`.
        throw Exception("HTTP request failed after 2 attempts")
    }

    /**
     * Sends a request built with [MultipartRequest] and returns the response body parsed as the specified type.
     *
     * @param path The URL path to append to the base URL.
     * @param headers Optional headers to include in the request.
     * @param extraHeaders Optional text fields to write into the request.
     * @param files Optional files to write into the request.
     * @param responseType The class of the expected response object.
     * @return An instance of the response type deserialized from the response JSON.
     * @throws Exception on non-2xx responses or IO errors.
     */
    suspend fun <T> requestWithParams(
        path: String,
        headers: Map<String, String>? = null,
        extraHeaders: Map<String, String>? = null,
        files: List<MultipartFile>? = null,
        responseType: Class<T>
    ): T? = withContext(Dispatchers.IO) {
        for (attempt in 0 until 2) {
            try {
                // Headers are rebuilt on each attempt. Unlike request, stored session,
                // nonce and user ID replace any caller values here, because they are put after the
                // copy.
                val combinedHeaders = linkedMapOf<String, String>().apply {
                    headers?.forEach { put(it.key, it.value) }
                    // UQ-Device-Info
                    val deviceInfo = SdkUtils.buildDeviceInfoJson(
                        preferences.isNfcAvailable(),
                        preferences.getString("device_identifier")
                    )
                    val base64Encoded = Base64.encodeToString(deviceInfo.toByteArray(), Base64.NO_WRAP)
                    put("UQ-Device-Info", base64Encoded)
                    // UQ-Request-ID
                    put("UQ-Request-ID", UUID.randomUUID().toString())
                    // UQ-Session-ID
                    preferences.getString("key_session_id")?.takeIf { it.isNotEmpty() }?.let {
                        put("UQ-Session-ID", it)
                    }
                    // UQ-Nonce
                    preferences.getString("key_nonce")?.takeIf { it.isNotEmpty() }?.let {
                        put("UQ-Nonce", it)
                    }
                    // UQ-User-ID
                    preferences.getString("KEY_USER_ID")?.takeIf { it.isNotEmpty() }?.let {
                        put("UQ-User-ID", it)
                    }
                }

                val request = MultipartRequest("$baseUrl$path", combinedHeaders)

                extraHeaders?.forEach { (key, value) ->
                    request.writeTextField(key, value)
                }

                files?.forEach { file ->
                    request.writeFileField(file.fieldName, file.fileName, file.contentType, file.file)
                }

                return@withContext request.execute(responseType)
            } catch (e: Exception) {
                // Same retry rule as request: IO errors, 5xx and 408 are retried once. Text
                // fields and files are written again on the retry.
                if (e is IOException || (e is ApiException && (e.errorCode >= 500 || e.errorCode == 408))) {
                    if (attempt == 0) {
                        // first attempt - retry
                        TalbevoLogger.logDebug("http request", "retrying... $attempt")
                        delay(1000)
                        continue
                    }
                }
                throw e
            }
        }
        throw Exception("HTTP request failed after 2 attempts")
    }

    private fun toJson(obj: Any): String = GsonProvider.gson.toJson(obj)

    private fun <T> fromJson(json: String?, classOfT: Class<T>): T {
        try {
            // For String the raw response text is returned unparsed.
            return if (classOfT == String::class.java) {
                @Suppress("UNCHECKED_CAST")
                json as T
            } else {
                GsonProvider.gson.fromJson(json, classOfT)
            }
        } catch (e: IOException) {
            throw IllegalStateException(e.message, e)
        }
    }
}
