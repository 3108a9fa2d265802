/*
 * Hides the host activity's toast, and does nothing unless that activity is an
 * IndependentActivity.
 */
package com.app.velvilix.conversation.main.ui.conversation

import com.app.velvilix.ui.indepedent.activity.IndependentActivity

internal class UploadAudioHideToast(private val fragment: NewConversationFragment) {
    fun execute() {
        (fragment.activity as? IndependentActivity)?.hideToast()
    }
}
