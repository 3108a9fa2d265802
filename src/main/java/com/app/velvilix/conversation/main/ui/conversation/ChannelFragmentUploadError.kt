/*
 * Shows an upload error as a toast on the hosting IndependentActivity.
 */
package com.app.velvilix.conversation.main.ui.conversation

import com.app.velvilix.VelvilixApp
import com.app.velvilix.ui.indepedent.activity.IndependentActivity

fun ChannelFragment.showUploadError(errorCode: Int) {
    val activity = activity as? IndependentActivity
    // errorCode is read as a string resource id through the application context.
    activity?.replaceToast(VelvilixApp.appContext().getString(errorCode))
}
