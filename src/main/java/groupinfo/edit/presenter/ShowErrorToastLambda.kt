/*
 * Shows the "unable to select pictures" toast through the fragment's activity, and does nothing
 * when the fragment is no longer attached.
 */
package groupinfo.edit.presenter

import com.app.velvilix.R
import com.app.velvilix.ui.chat.fragments.groupinfo.edit.GroupInfoEditFragment
import app.util4.showToast

class ShowErrorToastLambda(
    private val fragment: GroupInfoEditFragment,
) {
    suspend fun run() {
        val activity = fragment.activity
        if (null != activity) {
            activity.showToast(fragment.getString(R.string.unable_to_select_pictures_error))
        }
    }
}
