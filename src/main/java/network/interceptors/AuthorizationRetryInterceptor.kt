/*
 * Lets the request run down the chain first and inspects only the result. When the result is a
 * failure with code 401, it asks the handler to refresh authorization, passing the token from the
 * original Authorization header. It then resends the request once with the new bearer token. Every
 * other outcome, and a refresh that yields no token, returns the first response.
 */
package network.interceptors

import app.network2.HttpMethod
import app.network2.InterceptorHolder
import app.network2.Request
import app.network2.RequestWrapper
import app.network2.ResponseFailure
import app.sdk2.SdkFlags
import com.moengage.core.internal.rest.exceptions.InvalidRequestException
import java.security.InvalidKeyException
import authorization.AuthorizationHandler

/**
 * An interceptor that retries requests which failed with 401 using a refreshed device authorization token.
 */
internal class AuthorizationRetryInterceptor(
    private val authorizationHandler: AuthorizationHandler
) :
    Interceptor {

    override fun intercept(chain: InterceptorChain): InterceptorHolder {
        chain.log(tag = TAG, message = "intercept(): Will Retry to authorize request if required ")
        // The downstream call happens before any check, so this interceptor wraps the response
        // rather than the request.
        val holder = chain.proceed(chain.requestWrapper)
        var apiResponse = holder.handler
        val currentRequest = chain.requestWrapper.request
        val authorizationHeader = currentRequest.headers["Authorization"]
        // "Bearer abc" yields "abc". A header without that prefix is kept whole, and a missing
        // header gives null.
        val currentAuthToken = authorizationHeader?.removePrefix("Bearer ")
        if (apiResponse is ResponseFailure && apiResponse.errorCode == 401) {
            chain.log(tag = TAG, message = "intercept(): API Unauthorised response, try to authorize device")
            // A null refresh result ends the retry and returns the original 401 response.
            val newAuthToken = authorizationHandler.refreshAuthorization(
                expiredAuthToken = currentAuthToken
            ) ?: return InterceptorHolder(apiResponse)

            val setAuthority = currentRequest.uri
            val requestType = currentRequest.requestType
            // On retry the shouldAuthenticateRequest flag is set from SdkFlags.enabled, not taken
            // from the failed request.
            val bypassAuth: Boolean = SdkFlags.enabled
            val interceptors = currentRequest.interceptors.toMutableList()
            val headers = currentRequest.headers.toMutableMap()
            headers.put("Authorization", "Bearer $newAuthToken")

            // Validation runs only on the retry path, after the first send has already happened.
            if (requestType == HttpMethod.GET && currentRequest.requestBody != null) {
                throw InvalidRequestException("GET request cannot have a body.")
            }

            val encryptionData = currentRequest.networkDataEncryptionKey
            if (encryptionData.isEncryptionEnabled && (encryptionData.encryptionKey.isEmpty() || encryptionData.encryptionKeyVersion.isEmpty())) {
                throw InvalidKeyException("Encryption key & version cannot be null.")
            }
            val shouldLogRequest = currentRequest.shouldLogRequest
            val shouldCloseConnectionAfterRequest = currentRequest.shouldCloseConnectionAfterRequest
            val requestBody = currentRequest.requestBody
            val requestContentType = currentRequest.contentType
            val requestTimeOut = currentRequest.timeOut
            val updatedRequest = Request(
                requestType,
                headers,
                requestBody,
                requestContentType,
                setAuthority,
                requestTimeOut,
                shouldLogRequest,
                interceptors,
                encryptionData,
                shouldCloseConnectionAfterRequest,
                bypassAuth
            )
            // The 401 response travels with the retried request, and the retry's result is
            // returned as is; a second 401 triggers no further attempt here.
            return chain.proceed(RequestWrapper(updatedRequest, apiResponse))
        }

        return InterceptorHolder(apiResponse)
    }

    companion object {
        private const val TAG = "Core_RestClient_AuthorizationRetryInterceptor"
    }
}
