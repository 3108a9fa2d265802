/*
 * Reacts to changes in the message text by starting or clearing a link preview and switching
 * between the search image and the audio recorder view.
 */
package com.app.velvilix.conversation.main.ui.conversation

import android.view.View
import app.util4.showView

fun ChannelFragment.handleTextChanged(text: String) {
    if (text.isNotEmpty()) {
        // Metadata is fetched only when the check returns a non-null URL.
        performLinkPreviewCheck(text)?.let {
            getLinkMetaDataFromUrl(it)
        }
        // A null controller makes this comparison false, so the recorder view stays as it is.
        if (getAudioController()?.isRecording == false) {
            binding?.searchImage?.showView()
            audioRecordDelegate.hideAudioRecordingView()
        }
    } else {
        setLinkMetaData(null)
        dismissLinkPreview()
        // The recorder is enabled again after 500 ms, posted through the stub view.
        binding?.dialogStub?.postDelayed({
            audioRecordDelegate.setRecorderEnable()
        }, 500)
        binding?.searchImage?.visibility = View.GONE
        conversation?.let {
            // A left conversation with admin_only set to "1" returns before the recorder view is
            // shown.
            if (it.considerConversationLeft() && conversation?.getAttribute("admin_only") == "1") {
                return
            }
            if (isAdminPrivilage) {
                binding?.dialogStub?.let { stub ->
                    getAudioController()?.let { audioRecordDelegate.showAudioRecordingView(stub, it) }
                }
            } else {
                audioRecordDelegate.hideAudioRecordingView()
            }
        }
    }
}
