/*
 * Hides the toast on the fragment's activity, doing nothing when that activity is null or not an
 * IndependentActivity.
 */
package com.app.velvilix.conversation.main.ui.conversation.chatbot.ui.parentchatbot

import com.app.velvilix.ui.indepedent.activity.IndependentActivity
import kotlinx.coroutines.CoroutineScope

class AttachFileSuccessCoroutine(private val fragment: FragmentParentVelvilixAI) {

    suspend operator fun invoke(scope: CoroutineScope) {
        (fragment.activity as? IndependentActivity)?.hideToast()
    }
}
