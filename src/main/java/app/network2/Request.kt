/*
 * Holds every setting of one HTTP call as produced by RequestBuilder.build; as a data class it
 * compares, copies and prints by all of its fields.
 */
package app.network2

import android.net.Uri
import network.interceptors.Interceptor
import org.json.JSONObject
import sdk.internal.model.TokenRecord

internal data class Request(
    val requestType: HttpMethod,
    val headers: Map<String, String>,
    val requestBody: JSONObject?,
    val contentType: String,
    val uri: Uri,
    val timeOut: Int,
    val shouldLogRequest: Boolean,
    val interceptors: List<Interceptor>,
    val networkDataEncryptionKey: TokenRecord,
    val shouldCloseConnectionAfterRequest: Boolean,
    val shouldAuthenticateRequest: Boolean
)
