/*
 * Shows the string resource errorCode, resolved through the application context, as a replacement
 * toast on the fragment's activity, but only when that activity is an IndependentActivity.
 */
package com.app.velvilix.conversation.main.ui.conversation.chatbot.ui.parentchatbot

import com.app.velvilix.VelvilixApp
import com.app.velvilix.ui.indepedent.activity.IndependentActivity
import kotlinx.coroutines.CoroutineScope

class AttachFileErrorCoroutine(
    private val fragment: FragmentParentVelvilixAI,
    private val errorCode: Int
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        (fragment.activity as? IndependentActivity)
            ?.replaceToast(VelvilixApp.context().getString(errorCode))
    }
}
