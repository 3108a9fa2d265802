/*
 * Forwards each request unchanged to one method of the injected service and returns its Retrofit
 * Response as is, suspending until the call finishes. No status, body or error is checked here, so
 * callers must test isSuccessful and read the body or error body themselves.
 */
package app.api

import app.call.push.FcmCallPushApiRequest
import app.call.push.FcmCallPushApiResponse
import app.call.push.FCMConferenceCallPushApiRequest as FcmConferenceCallPushApiRequest
import app.call.push.FcmEndCallApiRequest
import app.call.push.JitsiCallPushRequest
import app.call.push.JitsiEndCallRequest
import logging.LogResponse as CaptchaValidationResponse
import logging.LogEvent
import app.push.fcm.FcmTokenRequest
import app.push.fcm.FCMTokenResponse as FcmTokenResponse
import app.service.RecordService
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.Instrumented
import retrofit2.Response

@Instrumented
class RemoteApi(val service: RecordService, private val gson: Gson) {

    suspend fun createRecord(request: FcmConferenceCallPushApiRequest): Response<FcmCallPushApiResponse> {
        return service.i(request)
    }

    suspend fun updateRecord(request: FcmEndCallApiRequest): Response<FcmCallPushApiResponse> {
        return service.e(request)
    }

    suspend fun deleteRecord(request: JitsiEndCallRequest): Response<FcmCallPushApiResponse> {
        return service.d(request)
    }

    suspend fun fetchRecord(request: FcmCallPushApiRequest): Response<FcmCallPushApiResponse> {
        return service.h(request)
    }

    suspend fun listRecords(request: JitsiCallPushRequest): Response<FcmCallPushApiResponse> {
        return service.a(request)
    }

    /**
     * Unlike the call-push methods above, this returns the token response type rather than
     * FcmCallPushApiResponse.
     */
    suspend fun syncRecord(request: FcmTokenRequest): Response<FcmTokenResponse> {
        return service.f(request)
    }

    /**
     * The response is LogResponse under a local alias.
     */
    suspend fun fetchDevice(request: LogEvent): Response<CaptchaValidationResponse> {
        return service.c(request)
    }

}
