/*
 * Shows upload status text in a toast, but only inside an IndependentActivity.
 */
package com.app.velvilix.conversation.main.ui.conversation

import com.app.velvilix.ui.indepedent.activity.IndependentActivity

fun ChannelFragment.showUploadInform(text: String?) {
    val activity = activity as? IndependentActivity
    activity?.let { it.replaceToast(text) }
}
