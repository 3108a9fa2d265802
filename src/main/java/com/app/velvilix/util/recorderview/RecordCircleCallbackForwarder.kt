/*
 * Relays record-circle events to the owning AudioRecordView. Start and resume show its send
 * button, when a binding exists. Stop and cancel show a status string and return the view to idle.
 * Cancel first clears sendEnabled and uses the slow idle path.
 */
package com.app.velvilix.util.recorderview

import com.app.velvilix.R
import app.util4.showView

/**
 * Forwards callbacks from [RecordCircleView] to the owning [AudioRecordView].
 */
class RecordCircleCallbackForwarder(private val audioRecordView: AudioRecordView) : RecordCircleView.RecordCircleCallback {
    override fun onRecordCircleStart() {
        audioRecordView.binding?.let { showView(it.sendButton) }
    }

    override fun onRecordCircleStop() {
        audioRecordView.showStatus(R.string.recording_send)
        audioRecordView.setIdle(useSlow = false)
    }

    override fun onRecordCircleResume() {
        audioRecordView.binding?.let { showView(it.sendButton) }
    }

    override fun onCancel() {
        audioRecordView.sendEnabled = false
        audioRecordView.showStatus(R.string.recording_cancel)
        audioRecordView.setIdle(useSlow = true)
    }
}
