/*
 * Once the media attachments load, finds the one that is the message's own file and opens the
 * media details at that index. The backend file is turned into a Uri so it can be compared with
 * each attachment's Uri.
 */
package com.app.velvilix.conversation.main.ui.conversation.chatbot.ui.parentchatbot

import android.net.Uri
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.interfaces.OnMediaLoaded
import com.app.velvilix.conversation.main.ui.util.Attachment

class OpenMediaPreviewListener(
    private val message: Message,
    private val fragment: FragmentParentVelvilixAI
) : OnMediaLoaded {
    override suspend fun onMediaLoaded(attachments: List<Attachment>) {
        val file = XmppConnectionService.xmppConnectionServiceRef?.fileBackend?.getFile(message)
        val mediaPath = Uri.fromFile(file)
        // Position of the attachment that matches the message's own file
        var position = 0
        val list = ArrayList<Attachment>()
        attachments.forEachIndexed { index, attachment ->
            list.add(attachment)
            // URIs are compared by their string form. If nothing matches, position stays 0, and if
            // several match, the last one wins. For example, a match at index 2 leaves the list at
            // size 3, so position is 2.
            if (attachment.uri.toString() == mediaPath.toString())
                position = list.size - 1
        }
        fragment.openMediaDetails(message, position, attachments)
    }
}
