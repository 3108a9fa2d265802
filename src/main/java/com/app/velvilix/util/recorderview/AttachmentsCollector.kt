/*
 * Collects attachment lists from a flow and hands each non-empty list to the fragment's
 * commitAttachments; empty emissions are ignored.
 */
package com.app.velvilix.util.recorderview

import kotlinx.coroutines.flow.FlowCollector

import com.app.velvilix.conversation.main.ui.util.Attachment
import com.app.velvilix.conversation.main.ui.conversation.NewConversationFragment

class AttachmentsCollector(val fragment: NewConversationFragment) : FlowCollector<List<Attachment>> {

    override suspend fun emit(value: List<Attachment>) {
        if (value.isNotEmpty())
            fragment.commitAttachments(value as MutableList<Attachment>)
    }
}
