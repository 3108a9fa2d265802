/*
 * Posts one analytics event to api/v2/event/analytics, with the session token as Authorization and
 * the session id in its own header; any response body is discarded.
 */
package io.talbevo.sdk

class AnalyticsEventSender(val networkRequestManager: NetworkRequestManager) {

    suspend fun postAnalyticsEvent(sessionToken: String, sessionId: String, analyticsEvent: EventAnalytics) {
        networkRequestManager.request(
            "api/v2/event/analytics",
            NetworkRequestManager.HttpMethod.POST,
            mapOf("Authorization" to sessionToken, "UQ-Session-ID" to sessionId),
            analyticsEvent,
            Unit::class.java
        )
    }
}
