/*
 * Receives whether the camera capture succeeded. On success it passes the shared
 * FileUtilsKt.outputUri to updatePicture, so that value must still name the captured file. On
 * failure, ErrorAlertCoroutine runs on the main dispatcher in the view lifecycle scope.
 */
package groupinfo.edit.presenter

import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import com.app.velvilix.conversation.main.utils.FileUtilsKt
import com.app.velvilix.ui.chat.fragments.groupinfo.edit.ErrorAlertCoroutine
import com.app.velvilix.ui.chat.fragments.groupinfo.edit.GroupInfoEditFragment
import kotlinx.coroutines.launch

class PictureResultListener(
    private val fragment: GroupInfoEditFragment,
) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(isPictureTaken: Boolean) {
        if (isPictureTaken) {
            fragment.updatePicture(FileUtilsKt.outputUri)
        } else {
            fragment.viewLifecycleOwner.lifecycleScope.launch(fragment.mainDispatcher) {
                ErrorAlertCoroutine(fragment).run()
            }
        }
    }
}
