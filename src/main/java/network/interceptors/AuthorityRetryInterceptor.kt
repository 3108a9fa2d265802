/*
 * Sends each request through the chain with its URI authority swapped for one the handler reports
 * as usable, and retries on another authority when the result is a failure with error code -1200.
 * Each failed authority is marked blocked before the next one is requested, and the loop ends when
 * a response is accepted or no authority remains. A request whose URI has no authority skips the
 * loop and goes through the chain's default path.
 */
package network.interceptors

import app.network2.AuthorityHandler
import app.network2.InterceptorHolder
import app.network2.Request
import app.network2.RequestWrapper
import app.network2.ResponseFailure

class AuthorityRetryInterceptor(private val authorityManager: AuthorityHandler) : Interceptor {

    override fun intercept(chain: InterceptorChain): InterceptorHolder {

        chain.log(tag = TAG, message = "intercept(): ")

        // The starting point is the request's own authority; when the URI has none, the loop never
        // runs.
        var authority = chain.requestWrapper.request.uri.authority

        while (authority != null) {

            val isAuthorityBlocked = authorityManager.isAuthorityBlocked(authority)

            if (isAuthorityBlocked) {
                chain.log(tag = TAG, message = "intercept(): $authority is blocked")
                authority = authorityManager.nextNonBlockedAuthority()
            }

            // With no authority left, the original wrapper is sent unchanged.
            val requestWrapper: RequestWrapper = if (authority == null) {
                chain.log(tag = TAG, message = "intercept(): authority is null, proceeding with default request")
                chain.requestWrapper
            } else {
                chain.log(tag = TAG, message = "intercept(): switching authority to $authority")
                val setAuthority = chain.requestWrapper.request
                    .uri.buildUpon()
                    .encodedAuthority(authority)
                    .build()
                // Every field is copied and only the URI changes, so a field added to Request must
                // also be added here or it is lost on retry.
                val updatedRequest = with(chain.requestWrapper.request) {
                    Request(
                        requestType,
                        headers,
                        requestBody,
                        contentType,
                        setAuthority,
                        timeOut,
                        shouldLogRequest,
                        interceptors,
                        networkDataEncryptionKey,
                        shouldCloseConnectionAfterRequest,
                        shouldAuthenticateRequest
                    )
                }
                RequestWrapper(updatedRequest, null)
            }

            val holder = chain.proceed(requestWrapper)
            val response = holder.handler

            // Any result other than a failure with code -1200 is returned at once, success
            // included.
            if (response !is ResponseFailure || response.errorCode != -1200) {
                return holder
            }

            // mark authority blocked
            if (authority != null) authorityManager.markAuthorityBlocked(authority)
            // After a -1200 failure with no further authority, the last failed holder is returned
            // rather than falling back to the default path.
            authority = authorityManager.nextNonBlockedAuthority()
            if (authority == null) {
                chain.log(tag = TAG, message = "intercept(): no other non blocked authority available")
                return holder
            }
        }

        // Reached only when the request URI had no authority, because inside the loop every exit
        // is a return.
        return chain.proceedDefault()
    }

    companion object {
        private const val TAG = "Core_RestClient_AuthorityRetryInterceptor"
    }
}
