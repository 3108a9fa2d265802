/*
 * Fills a video call entry in the conversation, with one CallOperation method per call outcome, in
 * the same way as the audio cell. Each method calls initViews from the shared base, sets the time
 * and body text, attaches the call-back click, and then places a status icon at the start of the
 * status text. Only a missed call uses a fixed drawable. Every other outcome looks up its icon in
 * CallUtils by call type and direction.
 */
package com.app.velvilix.conversation.main.ui.conversation.viewholders.call.video

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.call.bridge.CallUtils
import app.util4.ignoreStringCompanion
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.viewholders.call.AudioVideoCommon
import com.app.velvilix.conversation.main.ui.conversation.viewholders.call.CallOperation
import com.app.velvilix.R

class VideoCallCellGenerator(
    view: View,
    message: Message
) : AudioVideoCommon(view, message), CallOperation {

    /**
     * Setting the relative start slot and passing 0 for the other slots removes drawables left
     * from an earlier bind. The padding of 10 is in pixels, and a null textViewCallStatus skips
     * both steps.
     */
    private fun setCallLogIcon(icon: Int) {
        textViewCallStatus?.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
        textViewCallStatus?.compoundDrawablePadding = 10
    }

    private fun setTimeAndCallBackIcons() {
        setTime()
    }

    /**
     * setOnClickListener replaces any earlier listener, so a rebound cell keeps only one handler.
     * The video cell sends StartCall(2), where the audio cell sends 1.
     */
    fun setCallingBackOperation(event: (Events) -> Unit) {
        // Falls back to the whole cell when there is no call-back container
        (view.findViewById<ConstraintLayout>(R.id.call_back_container) ?: view).setOnClickListener {
            event.invoke(Events.StartCall(2))
        }
    }

    override fun setDeclineCallData(event: (Events) -> Unit) {
        initViews(0)
        setTimeAndCallBackIcons()
        setCallMessageBody(view.context.getString(R.string.call_decline_received))
        setCallingBackOperation(event)
        setCallLogIcon(
            CallUtils.getCallIconRes(
                message.callType,
                message.callDirection,
                0
            )
        )
    }

    override fun setInitialData(event: (Events) -> Unit) {
        initViews(0)
        setTimeAndCallBackIcons()
        String.ignoreStringCompanion()
        setCallMessageBody("")
        setCallingBackOperation(event)
        setCallLogIcon(
            CallUtils.getCallIconRes(
                message.callType,
                message.callDirection,
                0
            )
        )
    }

    override fun setMissedCallData(event: (Events) -> Unit) {
        // Missed and no-answer states pass 1 to initViews and the others pass 0, the same split as
        // in the audio cell.
        initViews(1)
        setTimeAndCallBackIcons()
        String.ignoreStringCompanion()
        setCallMessageBody("")
        setCallingBackOperation(event)
        // Missed video calls show this icon whatever the call direction.
        setCallLogIcon(R.drawable.round_missed_video_16)
    }

    override fun setNoAnswerCallData(event: (Events) -> Unit) {
        initViews(1)
        setTimeAndCallBackIcons()
        setCallMessageBody(view.context.getString(R.string.no_answer))
        setCallingBackOperation(event)
        setCallLogIcon(
            CallUtils.getCallIconRes(
                message.callType,
                message.callDirection,
                0
            )
        )
    }

    override fun setSenderDeclineCallData(event: (Events) -> Unit) {
        initViews(0)
        setTimeAndCallBackIcons()
        setCallMessageBody(view.context.getString(R.string.you_declined))
        setCallingBackOperation(event)
        // The sender-declined icon comes from the message's call type and direction.
        setCallLogIcon(
            CallUtils.getCallIconRes(
                message.callType,
                message.callDirection,
                0
            )
        )

    }

}
