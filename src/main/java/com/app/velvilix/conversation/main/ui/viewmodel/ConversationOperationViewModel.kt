/*
 * Runs conversation-side operations for the UI: reporting a contact, uploading a report
 * attachment, and reading or writing reactions, common groups and sticker details. Network calls
 * go through use cases run on viewModelScope with ioDispatcher. Each call gets an inner subscriber
 * that reports to both the caller's completion lambda and the attached navigator. A 429 error body
 * is parsed as a BaseResponse and its message is shown in a default alert, while other errors go
 * to onFailedToReport. Reaction writes go through ReactionsDatabaseManager on ioDispatcher, and
 * deletions are broadcast on reactionToDelete before the database delete.
 */
package com.app.velvilix.conversation.main.ui.viewmodel

import android.os.Bundle
import android.view.View

import androidx.lifecycle.viewModelScope

import app.avatar.model.ImageRequest
import app.avatar.model.ImageResponse
import app.call.bridge.ErrorMessageResolver
import app.report.usecase.ConversationReportUseCase
import app.report.usecase.UploadImageUseCase
import app.upload.ImageFetchUseCase

import com.app.velvilix.R
import com.app.velvilix.base.BaseViewModel
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.GroupMembers
import com.app.velvilix.conversation.main.entities.MessageReaction
import com.app.velvilix.conversation.main.persistance.ConversationDataBaseManager
import com.app.velvilix.conversation.main.persistance.GroupMembersDataBaseManager
import com.app.velvilix.conversation.main.persistance.ReactionsDatabaseManager
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.usecase.GenerateStickerDetailUseCase
import com.app.velvilix.conversation.main.ui.starredmessage.StarMessageOperation
import com.app.velvilix.conversation.main.ui.util.Attachment
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

import okhttp3.MultipartBody

import app.api.ApiError
import app.conference.BaseResponse

import report.ConversationReportRequest

import app.api.ApiCallback

class ConversationOperationViewModel(
    private val conversationOperationUseCase: ConversationReportUseCase,
    private val attachmentUploadUseCase: UploadImageUseCase,
    private val generateStickerDetailUseCase: GenerateStickerDetailUseCase
) : BaseViewModel<ConversationOperationNavigator>() {

    /**
     * A rendezvous channel has no buffer, so each send suspends until a receiver takes the list.
     */
    var galleryAttachmentFlow: Channel<List<Attachment>> =
        Channel(Channel.RENDEZVOUS)
    /** Media picked in the gallery's folder screen and the quality choices for them. */
    val selectedMedia = androidx.lifecycle.MutableLiveData<List<Attachment>>()
    val selectedMediaQuality = androidx.lifecycle.MutableLiveData<List<Attachment>>()
    /**
     * These shared flows use the defaults, with no replay and no buffer. Each emit therefore
     * suspends until every current collector has taken the value, and a value emitted with no
     * collectors is lost.
     */
    val starUnStarMessagesFlow =
        MutableSharedFlow<StarMessageOperation>()
    val reactionToDelete =
        MutableSharedFlow<MessageReaction>()

    /**
     * The completion lambda receives the server's status flag on success and false on any error.
     * The navigator is notified afterwards.
     */
    fun reportContactApiCall(inputModel: ConversationReportRequest, completionListener: (status: Boolean) -> Unit) {
        conversationOperationUseCase.execute(
            ReportContactSubscriber(completionListener),
            ConversationReportUseCase.Params(inputModel),
            viewModelScope,
            ioDispatcher
        )
    }

    companion object {
        /**
         * Bundle key under which getStickerDetailBundle stores the sticker detail parcelable.
         */
        private const val STICKER_DETAIL = "stickerDetail"
        /** HTTP status "429 Too Many Requests": the server rate-limits reports and uploads. */
        private const val HTTP_TOO_MANY_REQUEST = 429
    }


    @Instrumented
    inner class ReportContactSubscriber(private val completionListener: (status: Boolean) -> Unit) :
        ApiCallback<BaseResponse>() {
        /**
         * The listener runs before the navigator, so the caller sees the outcome first. A false
         * status passes the server's own message to onFailedToReport.
         */
        override fun onApiSuccess(response: BaseResponse) {
            completionListener.invoke(response.status)
            if (response.status)
                navigator?.onSuccessfullyReported()
            else
                navigator?.onFailedToReport(response.getMessage())
        }

        override fun onApiError(apiError: ApiError) {
            completionListener.invoke(false)
            // For a 429, the error body is read as BaseResponse JSON and its message is shown
            // under the default "we're sorry" title. Any other code resolves a message through
            // ErrorMessageResolver, which falls back to an empty string.
            when (apiError.code) {
                HTTP_TOO_MANY_REQUEST -> {
                    val baseObject = GsonInstrumentation.fromJson(Gson(), apiError.body, BaseResponse::class.java)
                    navigator?.showAlertWithDefaults(
                        title = R.string.general_title_were_sorry,
                        message = baseObject.getMessage()
                    )
                }
                else -> navigator?.onFailedToReport(ErrorMessageResolver.getErrorMessage(apiError).orEmpty())
            }
        }
    }

    /**
     * Progress is shown before the request starts, and both subscriber paths hide it again. A
     * shown spinner is therefore matched by a hide on either outcome.
     */
    fun callAttachmentUploadApi(fileBody: MultipartBody.Part, completionListener: (response: ImageResponse?) -> Unit) {
        navigator?.setProgressVisibility(View.VISIBLE)
        attachmentUploadUseCase.execute(
            ReportAttachmentUploadSubscriber(completionListener),
            ImageFetchUseCase.ImageFetchParams(ImageRequest(fileBody)),
            viewModelScope,
            ioDispatcher
        )
    }

    @Instrumented
    inner class ReportAttachmentUploadSubscriber(private val completionListener: (response: ImageResponse?) -> Unit) :
        ApiCallback<ImageResponse>() {
        override fun onApiSuccess(response: ImageResponse) {
            navigator?.setProgressVisibility(View.GONE)
            completionListener.invoke(response)
        }

        /**
         * A null response tells the caller that the upload failed. Non-429 upload errors are
         * routed through onFailedToReport just like report errors.
         */
        override fun onApiError(apiError: ApiError) {
            navigator?.setProgressVisibility(View.GONE)
            completionListener.invoke(null)
            when (apiError.code) {
                HTTP_TOO_MANY_REQUEST -> {
                    val baseObject = GsonInstrumentation.fromJson(Gson(), apiError.body, BaseResponse::class.java)
                    navigator?.showAlertWithDefaults(
                        title = R.string.general_title_were_sorry,
                        message = baseObject.getMessage()
                    )
                }
                else -> navigator?.onFailedToReport(ErrorMessageResolver.getErrorMessage(apiError).orEmpty())
            }
        }
    }

    /**
     * The reaction is emitted before the database delete. Because emit suspends until collectors
     * receive it, the delete waits for them. A null conversation is passed straight through to the
     * database manager.
     */
    fun deleteReaction(messageReaction: MessageReaction, conversation: Conversation? = null) {
        viewModelScope.launch(ioDispatcher) {
            reactionToDelete.emit(messageReaction)
            ReactionsDatabaseManager.deleteReaction(messageReaction, conversation)
        }
    }

    /**
     * These lookups call the database managers directly on the caller's thread, with no dispatcher
     * switch.
     */
    fun fetchGroupInCommon(loggedInUsedJid: String, contactJId: String): List<GroupMembers>{
        return GroupMembersDataBaseManager.getCommonGroupsByJid(loggedInUsedJid, contactJId)
    }

    fun fetchGroupNameFromConversation(groupJid: String): Conversation? {
        return ConversationDataBaseManager.getGroupConversation(groupJid)
    }

    /**
     * Returns null when the use case finds no detail for the URL. Otherwise it returns a new
     * Bundle holding the detail under STICKER_DETAIL.
     */
    fun getStickerDetailBundle(stickerUrl: String): Bundle? =
        generateStickerDetailUseCase.invoke(stickerUrl)?.let { stickerDetail ->
            val bundle = Bundle()
            bundle.putParcelable(STICKER_DETAIL, stickerDetail)
            bundle
        }

    /**
     * Adds or updates the reaction in the database only. Unlike deleteReaction, nothing is emitted
     * on a flow.
     */
    fun onReactedToMessage(messageReaction: MessageReaction, conversation: Conversation?) {
        viewModelScope.launch(ioDispatcher) {
            ReactionsDatabaseManager.addUpdateMessageReaction(messageReaction, conversation)
        }
    }

}
