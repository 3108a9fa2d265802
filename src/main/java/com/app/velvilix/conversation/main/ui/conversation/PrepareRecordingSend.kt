/*
 * Passes the recorded file path to the audio delegate, then forwards only RecordingSend actions to
 * onRecordingSend.
 */
package com.app.velvilix.conversation.main.ui.conversation

import com.app.velvilix.util.recorderview.AudioRecordView

fun ChannelFragment.prepareRecordingSend(recorderActions: AudioRecordView.RecorderAction) {
    // audioFilePath must be non-null, or this throws.
    audioRecordDelegate.setPlayableRecording(this.audioFilePath!!)
    when (recorderActions) {
        is AudioRecordView.RecorderAction.RecordingSend -> {
            onRecordingSend(recorderActions.recording)
        }
        else -> {}
    }
}
