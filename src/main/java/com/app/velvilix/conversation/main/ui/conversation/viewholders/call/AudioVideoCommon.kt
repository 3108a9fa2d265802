/*
 * Shared helper for call rows that holds the row view and its message and fills status, time and
 * callback views from the message's call fields. Every write goes through a nullable reference, so
 * setCallMessageBody and setTime do nothing until initViews has looked up their text views.
 * imageViewCallBack is a public var that callers assign; setCallbackIcons leaves it alone while it
 * is null.
 */
package com.app.velvilix.conversation.main.ui.conversation.viewholders.call

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.app.velvilix.R
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.utils.UIHelper

open class AudioVideoCommon(var view: View, var message: Message) {
    private var linearLayoutCallMessageBodyContainer: LinearLayout? = null
    var imageViewCallBack: AppCompatImageView? = null
    var textViewCallTime: AppCompatTextView? = null
    var textViewCallStatus: AppCompatTextView? = null

    fun initViews(messageBodyOrientation: Int) {
        textViewCallStatus = view.findViewById(R.id.call_status)
        textViewCallTime = view.findViewById(R.id.call_time)
    }

    /**
     * callStatus 40 shows only the encryption string. Otherwise an empty msg is replaced by the
     * call duration, and the text takes the form "<label> (<body>)", where callDirection 1 picks
     * the call-ended label and any other value picks the outgoing one; the colour is always red.
     */
    fun setCallMessageBody(msg: String) {
        val callMessage: String = if (message.callStatus == 40) {
            view.context.getString(R.string.end_to_end_encryption)
        } else {
            val body = if (msg.isEmpty()) {
                val startTime = message.timeSent
                // Stored call start and end times are used only when positive. Otherwise timeSent
                // is the fallback for either, so an unset time measures from when the message was
                // sent.
                UIHelper.getTimeDifference(
                    if (message.callStartTime > 0) message.callStartTime else startTime,
                    if (message.callEndTime > 0) message.callEndTime else startTime
                )
            } else {
                msg
            }
            val callType = if (message.callDirection == 1) {
                view.context.getString(R.string.call_ended)
            } else {
                view.context.getString(R.string.outgoing_call_ended)
            }
            String.format("%s (%s)", callType, body)
        }
        textViewCallStatus?.text = callMessage
        textViewCallStatus?.setTextColor(
            view.context.getColor(R.color.red_color_picker)
        )
    }

    /**
     * Statuses 30 and 40 show the callback icon, using the video image when callType is 2 and the
     * audio image for any other type; every other status hides it.
     */
    fun setCallbackIcons() {
        if (message.callStatus == 30 || message.callStatus == 40) {
            imageViewCallBack?.visibility = View.VISIBLE
            if (message.callType == 2) {
                imageViewCallBack?.setImageResource(R.drawable.call_video_back)
            } else {
                imageViewCallBack?.setImageResource(R.drawable.call_audio_back)
            }
        } else {
            imageViewCallBack?.visibility = View.GONE
        }
    }

    /**
     * Returns early when the time view is absent; otherwise writes a leading space plus the
     * readable age of timeSent, then clears compound drawables and their padding.
     */
    fun setTime() {
        val timeDiff =
            UIHelper.readableTimeDifference(textViewCallTime?.context ?: return, message.timeSent)
        textViewCallTime?.text = " $timeDiff"
        textViewCallTime?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        textViewCallTime?.compoundDrawablePadding = 0
    }
}
