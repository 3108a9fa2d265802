/*
 * Binds call message rows. On a full bind and on a CALL_STATUS_CHANGED payload, it picks a cell
 * generator from callType and calls the CallOperation method that matches callStatus. A new
 * generator is built on each pass around the current itemView and message.
 */
package com.app.velvilix.conversation.main.ui.conversation.viewholders.call

import android.view.View
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.MessageDataChanges
import com.app.velvilix.conversation.main.ui.conversation.viewholders.CellManagerViewHolder
import com.app.velvilix.conversation.main.ui.conversation.viewholders.call.audio.AudioCallCellGenerator
import com.app.velvilix.conversation.main.ui.conversation.viewholders.call.video.VideoCallCellGenerator

open class IncomingOutgoingCommonViewHolder(view: View, event: (Events) -> Unit) :
    CellManagerViewHolder(view,event) {
    private fun changeCallStatus(item: Message) {
        // callType 1 uses the audio generator and 2 the video one; 0 or any other value gives
        // null, so no status method runs.
        val operation: CallOperation? = when (item.callType) {
            0 -> {
                null
            }

            1 -> {
                AudioCallCellGenerator(itemView, item)
            }

            2 -> {
                VideoCallCellGenerator(itemView, item)
            }

            else -> {
                null
            }
        }
        // Statuses 10, 20, 50 and 90 share the initial setup; any value not listed leaves the row
        // as it was.
        when (item.callStatus) {
            10, 20 -> {
                operation?.setInitialData(event)
            }

            30 -> {
                operation?.setNoAnswerCallData(event)
            }

            40 -> {
                operation?.setMissedCallData(event)
            }

            70 -> {
                operation?.setDeclineCallData(event)
            }

            50, 90 -> {
                operation?.setInitialData(event)
            }
            80 -> {
                operation?.setSenderDeclineCallData(event)
            }
        }
    }

    override fun bindItem(item: Message) {
        super.bindItem(item)
        changeCallStatus(item)
    }

    override fun payloadChanged(change: Any, item: Message) {
        // The cast throws ClassCastException if a payload is not a MessageDataChanges; other
        // MessageDataChanges values are ignored.
        when (change as MessageDataChanges) {
            MessageDataChanges.CALL_STATUS_CHANGED -> {
                changeCallStatus(item)
            }
            else -> {}
        }
    }
}
