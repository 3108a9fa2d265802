/*
 * Hides the upload toast once an upload succeeds.
 */
package com.app.velvilix.conversation.main.ui.conversation

import com.app.velvilix.ui.indepedent.activity.IndependentActivity

fun ChannelFragment.showUploadSuccess() {
    val activity = activity as? IndependentActivity
    activity?.hideToast()
}
