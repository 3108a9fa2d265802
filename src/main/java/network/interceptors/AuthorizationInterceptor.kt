/*
 * Prepares each outgoing request for device authorization before passing it down the chain. It
 * first checks the handler's session state and answers with a 401 failure, without sending, when
 * authorization is enabled and allowed but already failed in this session. Otherwise it copies the
 * request, adds a bearer token when the request asks for authentication, and validates the body
 * and encryption settings. It then forwards the rebuilt request.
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
 * An interceptor that appends the device authorization request token, checks the token validity.
 */
internal class AuthorizationInterceptor(
    private val authorizationHandler: AuthorizationHandler
) : Interceptor {

    override fun intercept(chain: InterceptorChain): InterceptorHolder {
        chain.log(tag = TAG, message = "intercept(): Will try to authorize request ")
        // The three reads run while holding the handler's monitor, so they are consistent with any
        // other code that synchronizes on the same object. The result is false only when
        // SdkFlags.enabled, isAuthorizationAllowed() and isAuthorizationFailedInSession() are all
        // true.
        val shouldProceed = synchronized(authorizationHandler) {
            !SdkFlags.enabled
                || !authorizationHandler.isAuthorizationAllowed()
                || !authorizationHandler.isAuthorizationFailedInSession()
        }
        if (!shouldProceed) {
            chain.logError(TAG, "intercept(): Device authorization failed in current session ", null)
            val responseFailure = ResponseFailure(401, "Device authorization failed in current session")
            return InterceptorHolder(responseFailure)
        }

        val currentRequest = chain.requestWrapper.request
        val setAuthority = currentRequest.uri
        val requestType = currentRequest.requestType
        // This value becomes the rebuilt request's shouldAuthenticateRequest, so downstream the
        // flag follows SdkFlags.enabled rather than the incoming request.
        val bypassAuth: Boolean = SdkFlags.enabled
        // The headers and interceptors are copied into new collections, so adding headers does not
        // alter the original request's map.
        val headers = currentRequest.headers.toMutableMap()
        val requestBody = currentRequest.requestBody
        val requestContentType = currentRequest.contentType
        val requestTimeOut = currentRequest.timeOut
        val shouldLogRequest = currentRequest.shouldLogRequest
        val interceptors = currentRequest.interceptors.toMutableList()
        val encryptionData = currentRequest.networkDataEncryptionKey
        val shouldCloseConnectionAfterRequest = currentRequest.shouldCloseConnectionAfterRequest

        chain.log(tag = TAG, message = "intercept(): authentication required? = ${chain.requestWrapper.request.shouldAuthenticateRequest}")

        // A token is generated only for requests that ask for authentication; a null token returns
        // a 401 failure and the chain is never called.
        if (chain.requestWrapper.request.shouldAuthenticateRequest) {
            val token = authorizationHandler.generateToken()
            if (token == null) {
                val responseFailure = ResponseFailure(401, "Authorization Token can't be null")
                return InterceptorHolder(responseFailure)
            }
            headers["MOENGAGE-AUTH-VERSION"] = "v1"
            headers.put("Authorization", "Bearer $token")
        }

        // These checks throw rather than return a failure, so callers of the chain must handle
        // InvalidRequestException and InvalidKeyException. An encryption-enabled request with an
        // empty key or an empty key version is rejected.
        if (requestType == HttpMethod.GET && requestBody != null) {
            throw InvalidRequestException("GET request cannot have a body.")
        }

        if (encryptionData.isEncryptionEnabled && (encryptionData.encryptionKey.isEmpty() || encryptionData.encryptionKeyVersion.isEmpty())) {
            throw InvalidKeyException("Encryption key & version cannot be null.")
        }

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
        return chain.proceed(RequestWrapper(updatedRequest, null))
    }

    companion object {
        private const val TAG = "Core_RestClient_AuthorizationInterceptor"
    }
}
