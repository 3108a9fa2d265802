/*
 * Replaces the current toast with the given text; the safe cast makes this a no-op when the
 * activity is null or another type.
 */
package com.app.velvilix.conversation.main.ui.conversation.chatbot.ui.parentchatbot

import com.app.velvilix.ui.indepedent.activity.IndependentActivity
import kotlinx.coroutines.CoroutineScope

class AttachFileInformCoroutine(
    private val fragment: FragmentParentVelvilixAI,
    private val text: String
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        (fragment.activity as? IndependentActivity)?.replaceToast(text)
    }
}
