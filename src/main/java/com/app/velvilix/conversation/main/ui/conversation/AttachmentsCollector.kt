/*
 * Receives attachment lists from a flow and hands each non-empty list to the channel fragment to
 * commit.
 */
package com.app.velvilix.conversation.main.ui.conversation

import com.app.velvilix.conversation.main.ui.util.Attachment
import kotlinx.coroutines.flow.FlowCollector

internal class AttachmentsCollector(private val fragment: ChannelFragment) : FlowCollector<List<Attachment>> {

  override suspend fun emit(attachments: List<Attachment>) {
    // Empty emissions are dropped.
    if (attachments.isNotEmpty()) {
      fragment.commitAttachments(attachments as MutableList<Attachment>)
    }
  }
}
