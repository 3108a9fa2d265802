/*
 * Replaces the host activity's toast with the given text, but only when the fragment's activity is
 * an IndependentActivity.
 */
package com.app.velvilix.conversation.main.ui.conversation

import com.app.velvilix.ui.indepedent.activity.IndependentActivity

internal class UploadAudioInformToast(
    private val fragment: NewConversationFragment,
    private val text: String
) {
    fun execute() {
        (fragment.activity as? IndependentActivity)?.replaceToast(text)
    }
}
