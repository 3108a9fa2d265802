/*
 * Holds the state of a media detail screen: the attachment list, loaded messages, player seek
 * position and selected index. It finds the message behind the attachment at a position, trying
 * the in-memory messages first and then the database manager. So messages and
 * xmppServiceDatabaseManager must be set before that call.
 */
package com.app.velvilix.conversation.main.ui.contactdetails.media.mediadetails

import com.app.velvilix.base.AlertPresenter
import com.app.velvilix.base.BaseViewModel
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.services.xmpp.XmppServiceDatabaseManager
import com.app.velvilix.conversation.main.ui.util.Attachment

class FragmentMediaDetailsViewModel : BaseViewModel<AlertPresenter>() {
    lateinit var messages: List<Message>
    var mediaList: List<Attachment> = arrayListOf()
    var playerSeekPosition: Long = 0L
    var currentSelectedPosition: Int = -1
    lateinit var xmppServiceDatabaseManager: XmppServiceDatabaseManager
    var selectedMessage: Message? = null

    /**
     * The result arrives only through the callback, either at once or from the database manager.
     * selectedPosition must be a valid index into mediaList.
     */
    fun getMessageFromAttachmentId(selectedPosition: Int, onMessageCallback: (message: Message?) -> Unit) {
        val selectedAttachmentUUID = mediaList[selectedPosition].uuid
        // An attachment matches the first message whose uuid equals its own.
        val message = messages.find { it.uuid == selectedAttachmentUUID }
        if(message != null) {
            onMessageCallback.invoke(message)
        } else {
            // Not among the loaded messages, look it up in the database
            xmppServiceDatabaseManager.getMessageFromUUID(selectedAttachmentUUID!!, onMessageCallback)
        }
    }
}
