/*
 * Resolves the error string resource through the application context and shows it as a replacement
 * toast, skipping when the fragment's activity is absent or not an IndependentActivity.
 */
package com.app.velvilix.conversation.main.ui.conversation.chatbot.ui.parentchatbot

import com.app.velvilix.VelvilixApp
import com.app.velvilix.ui.indepedent.activity.IndependentActivity
import kotlinx.coroutines.CoroutineScope

class AttachImageErrorCoroutine(
    private val fragment: FragmentParentVelvilixAI,
    private val error: Int
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        (fragment.activity as? IndependentActivity)?.replaceToast(VelvilixApp.context().getString(error))
    }
}
