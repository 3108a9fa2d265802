package app.service

import app.call.push.FCMConferenceCallPushApiRequest
import app.call.push.FcmCallPushApiRequest
import app.call.push.FcmCallPushApiResponse
import app.call.push.FcmEndCallApiRequest
import app.call.push.JitsiCallPushRequest
import app.call.push.JitsiEndCallRequest
import app.push.fcm.FCMTokenResponse
import app.push.fcm.FcmTokenRequest
import logging.LogEvent
import logging.LogResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The push server's calls that RemoteApi forwards: call pushes and their ends, the device's push token
 * and log events. Their server paths are not in the tree, so the methods carry no HTTP annotation and
 * Retrofit refuses a call with its own error.
 */
interface RecordService {
    suspend fun i(@Body request: FCMConferenceCallPushApiRequest): Response<FcmCallPushApiResponse>

    // A 1:1 call's end push (ApiCallService); no path in the tree either: the member's name stands in for it, as for f.
    @POST("e")
    suspend fun e(@Body request: FcmEndCallApiRequest): Response<FcmCallPushApiResponse>

    suspend fun d(@Body request: JitsiEndCallRequest): Response<FcmCallPushApiResponse>

    suspend fun h(@Body request: FcmCallPushApiRequest): Response<FcmCallPushApiResponse>

    suspend fun a(@Body request: JitsiCallPushRequest): Response<FcmCallPushApiResponse>

    // The device's push token. Its server path is nowhere in the tree either: the member's name stands in for it
    // (a placeholder for the server's real path), so the token reaches the API server the settings name.
    @POST("f")
    suspend fun f(@Body request: FcmTokenRequest): Response<FCMTokenResponse>

    suspend fun c(@Body request: LogEvent): Response<LogResponse>

    suspend fun isUserAuthenticated(): Response<Response<Boolean>>

    // App lock's PIN (PinSaveDialogListener), encrypted; its path is nowhere in the tree either: the member's name
    // stands in for it, as for f.
    @POST("sendEncrypted")
    suspend fun sendEncrypted(@Body request: String): String
}
