package com.app.velvilix.util.workers

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.call.DeviceInfoUtil
import app.log.Logger2
import app.call.SecureSettings
import app.call.bridge.ErrorMessageResolver
import app.fcm.FcmTokenRegister
import app.push.fcm.FcmTokenRequest
import app.push.fcm.FCMTokenResponse as FcmTokenResponse
import app.util4.simpleTagName
import app.api.ApiCallback
import com.app.velvilix.conversation.playstore.BrandConstants
import com.app.velvilix.conversation.playstore.PushHelper
import app.api.ApiError
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import logging.LogResponse as CaptchaValidationResponse
import logging.DeviceContext
import logging.ErrorDetail
import logging.LogEvent
import logging.LoggingUseCase
import pushtoken.fetchPushToken
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume

/**
 * Background worker that syncs the push token with the backend.
 *
 * Scheduled via [Companion.enqueue], which applies a configurable initial delay
 * before executing the sync operation.
 */
class PushTokenSyncWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val fcmTokenUseCase: FcmTokenRegister,
    private val loggingUseCase: LoggingUseCase,
    private val preferenceManager: app.call.SecureSettings,
    internal val pushHelper: PushHelper,
    internal val ioDispatcher: CoroutineDispatcher,
    private val deviceInfoUtilClass: DeviceInfoUtil
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result = withContext(ioDispatcher) {
        SyncPushTokenWork()
    }

    /**
     * Executes the push token synchronization work.
     * 
     * Steps:
     * 1. Retrieves saved country information from preferences
     * 2. Builds the push token request
     * 3. Syncs token with backend API
     * 4. Logs success/failure to logging service
     * 5. Updates sync status in preferences
     * 
     * @return [Result.Success] if sync succeeds, [Result.Retry] if it should be retried,
     *         [Result.Failure] if maximum retry attempts (3) have been reached
     */
    private suspend fun SyncPushTokenWork(): Result {
        return try {
            val savedCountry = preferenceManager.readEncrypted("user_mobile_country_code", true).ifEmpty { null }
            // A null saved country throws here and is handled by the catch below as a retryable
            // failure.
            val fcmTokenRequest = savedCountry!!.let { fetchPushToken() }!!
            val token = syncFcmToken(fcmTokenRequest)
            if (token) {
                logRequest(savedCountry!!, "Push token success")
                Result.Success()
            } else {
                logRequest(savedCountry!!, "Push token failed")
                // runAttemptCount starts at 0 for the first run, so this allows three runs in
                // total (attempts 0, 1 and 2) before the work is marked failed.
                if (runAttemptCount < 3) {
                    Result.Retry()
                } else {
                    Result.Failure()
                }
            }
        } catch (e: Exception) {
            // Any exception, including a missing saved country or a null response, gets the same
            // retry budget as a reported sync failure, so a persistent error still ends in Failure
            // after three runs.
            if (runAttemptCount < 3) {
                Result.Retry()
            } else {
                Result.Failure()
            }
        }
    }
    
    /**
     * Logging is fire-and-forget through the callback; coroutineScope waits only for work started
     * in this scope, and a logging error never changes the worker result.
     */
    internal suspend fun logRequest(countryCode: String, logMessage: String) = coroutineScope {
        val deviceId = deviceInfoUtilClass.getAndroidId()
        val deviceContext = DeviceContext(tenantId = deviceId)
        val errorDetail = ErrorDetail(message = logMessage)

        val logEvent = LogEvent(
            level = "INFO",
            type = countryCode,
            deviceContext = deviceContext,
            message = errorDetail
        )

        loggingUseCase.execute(
            callback = LogApiCallback(),
            params = LoggingUseCase.LoggingRequest(logEvent),
            scope = this,
            dispatcher = ioDispatcher
        )
    }

    inner class LogApiCallback : ApiCallback<CaptchaValidationResponse>() {
        override fun onApiSuccess(r: CaptchaValidationResponse?) {
            Logger2.log(simpleTagName(), "onResponseSuccess: $r")
        }

        override fun onApiError(error: ApiError) {
            val errorMessage = ErrorMessageResolver.getErrorMessage(error)
            Logger2.log(simpleTagName(), "onError: $errorMessage")
        }
    }

    // Suspends until the registration callback reports whether the token was synced
    internal suspend fun syncFcmToken(fcmTokenRequest: FcmTokenRequest): Boolean = coroutineScope {
        // The continuation is resumed exactly once, either by the callback or by the catch; the
        // callback owns the resume once execute has been handed the request.
        suspendCancellableCoroutine { continuation ->
            try {
                // Create a callback to handle the response
                val callback = TokenSyncCallback(
                    brandConstants = fcmTokenRequest.pushServer,
                    token = fcmTokenRequest.deviceToken,
                    onSuccess = { continuation.resume(true) },
                    onFailure = { continuation.resume(false) }
                )
                fcmTokenUseCase.execute(
                    callback = callback,
                    params = FcmTokenRegister.Params(fcmTokenRequest),
                    scope = CoroutineScope(ioDispatcher)
                )
            } catch (e: Exception) {
                // Covers a synchronous throw from building the callback or starting execute, so
                // the worker never suspends forever waiting for a callback that was never
                // registered.
                continuation.resume(false)
            }
        }
    }

    /**
     * Callback for handling push token synchronization API responses.
     * Updates preferences based on the sync status.
     * 
     * @param brandConstants The push service brand used
     * @param token The device FCM token
     * @param onSuccess Callback to invoke on successful sync
     * @param onFailure Callback to invoke on failed sync
     */
    inner class TokenSyncCallback(
        private val brandConstants: String, 
        token: String, 
        private val onSuccess: () -> Unit, 
        private val onFailure: () -> Unit
    ) : ApiCallback<FcmTokenResponse>() {
        override fun onApiSuccess(response: FcmTokenResponse?) {
            // A null response is treated as a failed sync, so onFailure is called.
            if (response?.status == true) {
                // Update sync status based on push service type
                if (brandConstants == BrandConstants.HUAWEI.brand) {
                    preferenceManager.putBoolean2("new_huawei_push_token_sync_status", true)
                } else {
                    preferenceManager.putBoolean2("new_fcm_token_sync_status", true)
                }
                // Preferences are written before resuming, so the flag is already set when doWork
                // returns Success.
                onSuccess()
            } else {
                onFailure()
            }
        }

        override fun onApiError(error: ApiError) {
            onFailure()
        }
    }

    companion object {
        /**
         * Enqueues the push token sync worker with the specified delay,
         * replacing any pending sync work.
         * 
         * @param context Application context
         * @param delay Initial delay in milliseconds before executing the work
         */
        fun enqueue(context: Context, delay: Long) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED) // Run only if connected to internet
                .build()
            val request = OneTimeWorkRequestBuilder<PushTokenSyncWorker>()
                .setConstraints(constraints)
                .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                .build()
            // The unique name comes from simpleTagName(), so every enqueue shares one name and
            // REPLACE cancels any pending or running sync, restarting the delay from this call.
            WorkManager.getInstance(context).enqueueUniqueWork(
                simpleTagName(),
                ExistingWorkPolicy.REPLACE,
                request
            )
        }
    }
}
