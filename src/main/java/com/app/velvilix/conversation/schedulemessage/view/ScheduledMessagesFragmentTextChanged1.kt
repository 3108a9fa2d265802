/*
 * Updates the composer as the typed text changes. Non-empty text triggers a link-preview lookup
 * and swaps the recorder for the emoji button. Empty text clears any preview and brings the
 * recorder back.
 */
package com.app.velvilix.conversation.schedulemessage.view

import android.view.View
import app.util4.showView

internal fun ScheduledMessagesFragment.textChanged1(charSequence: String) {
    if (charSequence.isNotEmpty()) {
        val urlList: String? = performLinkPreviewCheck(charSequence)
        if (urlList != null) {
            getLinkMetaDataFromUrl(urlList)
        }
        val controller = getAudioController()
        if (controller != null && !controller.isRecording) {
            binding.emojiButton.visibility = View.VISIBLE
            binding.audioRecorder.visibility = View.GONE
        }
    } else {
        setLinkMetaData(null)
        dismissLinkPreview()
        // The recorder reappears only after 500 ms, while the emoji button hides at once.
        binding.audioRecorder.postDelayed({ binding.audioRecorder.showView() }, 500)
        binding.emojiButton.visibility = View.GONE
        if (conversation != null) {
            if (conversation?.status != 3) {
                isScheduleMessageEnabled()
            }
        }
    }
}
