/*
 * Shows an error message through the host activity's replaceToast, using errorCode as a string
 * resource id.
 */
package com.app.velvilix.conversation.main.ui.conversation

import com.app.velvilix.VelvilixApp
import com.app.velvilix.ui.indepedent.activity.IndependentActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Does nothing unless the host activity is an IndependentActivity.
 */
private suspend fun CoroutineScope.showErrorToast(fragment: NewConversationFragment,errorCode: Int) {
    (fragment.activity as? IndependentActivity)?.replaceToast( VelvilixApp.appContext().getString(errorCode))
}
