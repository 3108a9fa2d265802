/*
 * Collects the settings for one HTTP call and turns them into a Request, checking that they are
 * consistent in build. Callers set the public fields and add headers, then call build. The content
 * type and timeout stay fixed at their defaults.
 */
package app.network2

import android.net.Uri
import network.interceptors.Interceptor
import app.sdk2.SdkFlags
import com.moengage.core.internal.rest.exceptions.InvalidRequestException
import java.security.InvalidKeyException
import org.json.JSONObject
import sdk.internal.model.TokenRecord

internal class RequestBuilder(private val uri: Uri, private val requestType: HttpMethod) {

    /**
     * Keeps headers in insertion order; adding a key that already exists replaces its value.
     */
    private val headers: LinkedHashMap<String, String> = LinkedHashMap()
    var requestBody: JSONObject? = null

    /**
     * The value of request content type. Default value for content type is "application/json"
     */
    private val contentType: String = "application/json"

    /**
     * Request timeout. Defaults to 10.
     */
    private val timeOut = 10

    /**
     * Flag to define if request logging will be required. Enabled by default.
     */
    var shouldLogRequest = true

    /**
     * Defaults to the SdkFlags.enabled value read when the builder is created.
     */
    var shouldAuthenticateRequest = SdkFlags.enabled

    /**
     * Interceptors enabled for this request.
     */
    private val interceptors = arrayListOf<Interceptor>()

    /**
     * The default key has encryption turned off, so build accepts it unchanged.
     */
    var networkDataEncryptionKey =
        TokenRecord(
            token = "",
            correlationId = "",
            isEncryptionEnabled = false
        )

    var shouldCloseConnectionAfterRequest = false

    fun addHeader(key: String, headerValue: String) {
        headers[key] = headerValue
    }

    fun build(): Request {
        // A GET with any body, even an empty JSONObject, throws InvalidRequestException.
        if (requestType == HttpMethod.GET && requestBody != null) {
            throw InvalidRequestException("GET request cannot have a body.")
        }
        // With encryption on, an empty token or an empty correlation id throws
        // InvalidKeyException.
        if (networkDataEncryptionKey.isEncryptionEnabled &&
            (networkDataEncryptionKey.token.isEmpty() || networkDataEncryptionKey.correlationId.isEmpty())
        ) {
            throw InvalidKeyException("Encryption key & version cannot be null.")
        }
        // The headers map is passed without copying, so calling addHeader after build also changes
        // the built Request's headers.
        return Request(
            requestType = requestType,
            headers = headers,
            requestBody = requestBody,
            contentType = contentType,
            uri = uri,
            timeOut = timeOut,
            shouldLogRequest = shouldLogRequest,
            interceptors = interceptors,
            networkDataEncryptionKey = networkDataEncryptionKey,
            shouldCloseConnectionAfterRequest = shouldCloseConnectionAfterRequest,
            shouldAuthenticateRequest = shouldAuthenticateRequest
        )
    }
}
