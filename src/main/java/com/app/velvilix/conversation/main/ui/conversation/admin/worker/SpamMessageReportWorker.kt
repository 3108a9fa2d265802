/*
 * Reports a conversation to the server in the background. getRequestInputModel builds the request
 * from the worker's input data. The request is sent through the report use case on the base
 * class's IO scope, and setWorkResult maps the subscriber's outcome to success, retry or failure.
 */
package com.app.velvilix.conversation.main.ui.conversation.admin.worker

import android.annotation.SuppressLint
import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.WorkerParameters

import app.log.Logger2 as Logger
import app.call.bridge.FeatureFlags
import app.report.usecase.ConversationReportUseCase
import app.util4.EMPTY as Empty
import app.util4.simpleTagName

import com.google.common.util.concurrent.ListenableFuture

import report.ConversationReportRequest
import report.ReportRequestMetaData

import app.api.ApiError
import app.conference.BaseResponse
import app.api.ApiCallback

class SpamMessageReportWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val conversationOperationUseCase: ConversationReportUseCase,
) : BaseDataSyncListenableWorker(context, workerParams) {

    private fun getRequestInputModel(): ConversationReportRequest {
        // Each key must be present with the cast type: jid, type and reason as String, and count
        // as Int. A missing or differently typed value makes the cast throw.
        val data = inputData.keyValueMap

        val jid = data["jid"] as String
        val chatType = data["type"] as String
        val reportType = data["count"] as Int
        val reason = data["reason"] as String

        // The count value becomes inappropriateChatCount in the metadata. Evidence is left empty
        // and no messages are attached.
        val metaData = ReportRequestMetaData(
            inappropriateChatCount = reportType
        )
        return ConversationReportRequest(
            item = jid,
            type = chatType,
            reason = reason,
            evidence = String.Empty,
            messages = null,
            metaData = metaData
        )
    }

    @SuppressLint("CheckResult")
    override fun startWork(): ListenableFuture<Result> {
        return CallbackToFutureAdapter.getFuture { completer ->
            val conversationReportSubscriber =
                ConversationReportSubscriber { setWorkResult(completer, it) }

            // getRequestInputModel runs inside the getFuture block, so the request is built only
            // when the work starts.
            conversationOperationUseCase.execute(
                conversationReportSubscriber,
                ConversationReportUseCase.Params(getRequestInputModel()),
                coroutineScope
            )
        }
    }

    inner class ConversationReportSubscriber(var onCompletion: (result: Boolean) -> Unit) :
        ApiCallback<BaseResponse>() {
        override fun onApiError(error: ApiError) {
            // Handle the API error
            Logger.debug(
                this.simpleTagName,
                "Failed to report spam message: code= ${error.code} ,error: ${error.message}"
            )
            onCompletion.invoke(false)
        }

        override fun onApiSuccess(response: BaseResponse) {
            // Handle the API response
            Logger.debug(
                this.simpleTagName,
                "Successfully reported the spam message: status= ${response.status}"
            )
            // A response with status false counts as a failed report, the same as an API error.
            onCompletion.invoke(response.status)
        }
    }

    companion object {
        /**
         * Retries only when FeatureFlags.isEnabled() is true. Otherwise a failed report ends as a
         * failure.
         */
        private fun setWorkResult(
            completer: CallbackToFutureAdapter.Completer<Result>,
            success: Boolean,
        ) {
            when {
                success -> completer.set(Result.success());
                FeatureFlags.isEnabled() -> completer.set(Result.retry())
                else -> completer.set(Result.failure())
            }
        }
    }
}
