/*
 * Backs the scheduled-message screen by loading, updating and deleting scheduled messages and by
 * collecting attachments for forwarding. Database work runs in coroutines on the IO dispatcher
 * inside viewModelScope, so it is cancelled with the ViewModel. Server-side deletion goes through
 * a use case whose outcome arrives at an inner callback. Both paths report back only through the
 * nullable navigator, so results are dropped while no navigator is set.
 */
package com.app.velvilix.conversation.schedulemessage.viewmodel

import androidx.lifecycle.viewModelScope
import app.api.ApiCallback
import com.app.velvilix.base.BaseViewModel
import com.app.velvilix.conversation.main.entities.DownloadableFile
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.usecase.GetAttachmentToForwardUseCase
import com.app.velvilix.conversation.main.ui.util.Attachment
import com.app.velvilix.conversation.schedulemessage.model.DeleteMessageRequest
import com.app.velvilix.conversation.schedulemessage.model.MessageId
import com.app.velvilix.conversation.schedulemessage.usecase.DeleteScheduleMessagesUseCase
import com.app.velvilix.conversation.schedulemessage.usecase.ScheduleMessagesUseCase
import com.app.velvilix.conversation.schedulemessage.utils.ScheduleMessageNavigator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.api.ApiError
import app.conference.BaseResponse

class ScheduledMessageViewModel(
    private val scheduleMessagesUseCase: ScheduleMessagesUseCase,
    private val deleteScheduleMessagesUseCase: DeleteScheduleMessagesUseCase,
    private val getAttachmentToForwardUseCase: GetAttachmentToForwardUseCase
) : BaseViewModel<ScheduleMessageNavigator>() {

    internal fun getFileForPath(filePath: String, msgDirection: Int): DownloadableFile? {
        // Returns null if the service reference or its file backend is not set.
        return XmppConnectionService.xmppConnectionServiceRef?.fileBackend?.getFileForPath(filePath, msgDirection)
    }

    /**
     * Adds the attachment for the given media message to the list, if one is available
     */
    fun addMediaMessageToForward(
        mediaType: Attachment.Type,
        message: Message,
        list: ArrayList<Attachment>
    ) {
        // Passes getFileForPath as a function reference so the use case can resolve stored files;
        // a null result leaves the list unchanged.
        val file = getAttachmentToForwardUseCase.invoke(mediaType, message, this::getFileForPath)
        file?.let { list.add(it) }
    }

    /**
     * The default empty UUID is handed to the use case unchanged.
     */
    fun getScheduledMessagesFromDb(conversationUUID: String = "") {
        viewModelScope.launch(Dispatchers.IO) {
            // The navigator is called from the IO thread, so its implementation must handle any
            // switch to the main thread.
            navigator?.displayScheduledMessages(scheduleMessagesUseCase.getScheduledMessagesFromDb(conversationUUID))
        }
    }

    fun deleteScheduledMessages(messageIds: List<MessageId>) {
        // A new subscriber is created for each call, so each request reports its own result.
        deleteScheduleMessagesUseCase.execute(
            callback = DeleteScheduleMessagesSubscriber(),
            params = DeleteMessageRequest(messageIds),
            scope = viewModelScope,
            dispatcher = ioDispatcher
        )
    }

    /**
     * The lock only covers launching the coroutine; the database delete itself runs later on the
     * IO dispatcher.
     */
    @Synchronized
    fun deleteScheduledMessagesFromDb(message: Message) {
        viewModelScope.launch(Dispatchers.IO) {
            scheduleMessagesUseCase.deleteScheduledMessagesFromDb(message.uuid)
        }
    }

    @Synchronized
    fun updateScheduledMessageInDb(message: Message) {
        viewModelScope.launch(Dispatchers.IO) {
            scheduleMessagesUseCase.updateScheduledMessagesInDb(message)
        }
    }


    /**
     * Declared inner so the callbacks can reach the ViewModel's navigator.
     */
    inner class DeleteScheduleMessagesSubscriber : ApiCallback<BaseResponse>() {
        override fun onApiError(error: ApiError) {
            navigator?.onMessageFailedToDelete()
        }

        override fun onApiSuccess(response: BaseResponse) {
            navigator?.onScheduledMessagesDeleted()
        }
    }


}
