/*
 * Fetches the spam keyword list from the server and caches it locally. startWork hands off to
 * runStartWork, which runs the use case on the base class's IO scope with a subscriber. On a
 * successful response that carries keywords, the subscriber stores the update time and the
 * keywords as one encrypted string, then asks the running service to reset its keywords.
 * setWorkResult turns the subscriber's boolean into success, retry or failure.
 */
package com.app.velvilix.conversation.main.ui.conversation.admin.worker

import android.annotation.SuppressLint
import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.WorkerParameters

import app.log.Logger2 as Logger
import app.call.SecureSettings
import app.call.bridge.ChatUtils2 as ChatUtils
import app.call.bridge.FeatureFlags
import app.util4.EMPTY as Empty
import app.util4.simpleTagName

import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.conversation.spamreport.GetSpamMessageKeywordsUseCase
import com.google.common.util.concurrent.ListenableFuture

import report.SpamKeywordsResponse

import app.api.ApiError
import app.api.ApiCallback

class SpamMessageKeywordsFetchWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val getSpamMessageKeywordsUseCase: GetSpamMessageKeywordsUseCase,
    private val preferenceManager: SecureSettings,
) : BaseDataSyncListenableWorker(context, workerParams) {

    @SuppressLint("CheckResult")
    override fun startWork(): ListenableFuture<Result> {
        // The future finishes only when the subscriber calls back through setWorkResult.
        return CallbackToFutureAdapter.getFuture { completer -> runStartWork(this, completer) }
    }

    inner class GetSpamMessageKeywordsSubscriber(var onCompletion: (result: Boolean) -> Unit) :
        ApiCallback<SpamKeywordsResponse>() {
        override fun onApiError(error: ApiError) {
            Logger.debug(
                this.simpleTagName,
                "Failed to get spam keywords: code= ${error.code} ,error: ${error.message}"
            )
            onCompletion.invoke(false)
        }

        override fun onApiSuccess(response: SpamKeywordsResponse) {
            Logger.debug(
                this.simpleTagName,
                "Fetches spam keywords: status= ${response.status}"
            )
            // A true status with no keywords object completes as success but leaves the stored
            // list and time unchanged.
            if (response.status) {
                val data = response.result?.keywords
                if (data != null) {
                    // Same rule as the official-accounts sync: a Long from the input data, or else
                    // the adjusted current time.
                    val timestamp = inputData.keyValueMap["timestamp"] as? Long
                        ?: ChatUtils.adjustTimeWithDelta(
                            System.currentTimeMillis(),
                            false
                        )
                    preferenceManager.putLong(
                        timestamp,
                        "spam_keywords_last_update_time"
                    )
                    // Keywords are stored as one comma-joined string, so ["win","free"] becomes
                    // "win,free". An empty list stores String.Empty in place of the old value.
                    preferenceManager.putEncryptedString(
                        "spam_keywords_list",
                        if (data.isNotEmpty()) data.joinToString(",") else String.Empty,
                        true
                    )

                    // Skipped when no service instance exists. The stored value is updated either
                    // way.
                    XmppConnectionService.xmppConnectionServiceRef?.resetSpamKeywords()
                }
            }
            onCompletion.invoke(response.status)
        }
    }

    companion object {

        private fun runStartWork(cx: SpamMessageKeywordsFetchWorker, completer: CallbackToFutureAdapter.Completer<Result>): Any {
            return cx.getSpamMessageKeywordsUseCase.execute(cx.GetSpamMessageKeywordsSubscriber {
                setWorkResult(completer, it)
            }, scope = cx.coroutineScope)
        }

        /**
         * Same mapping as the other workers: retry instead of failure only while
         * FeatureFlags.isEnabled() is true.
         */
        fun setWorkResult(
            completer: CallbackToFutureAdapter.Completer<Result>,
            success: Boolean,
        ) {
            when {
                success -> completer.set(Result.success())
                FeatureFlags.isEnabled() -> completer.set(Result.retry())
                else -> completer.set(Result.failure())
            }
        }
    }
}
