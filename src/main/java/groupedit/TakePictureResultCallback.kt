package groupedit

import androidx.activity.result.ActivityResultCallback
import com.app.velvilix.conversation.main.utils.FileUtilsKt
import com.app.velvilix.ui.chat.fragments.groupinfo.edit.GroupInfoEditFragment

/**
 * A photo taken with the camera is written to the shared output uri handed to the camera; it goes
 * to the cropper. Nothing happens when no photo was taken.
 */
class TakePictureResultCallback(
    private val fragment: GroupInfoEditFragment,
) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        if (result) {
            FileUtilsKt.outputUri?.let { fragment.cropImage(it) }
        }
    }
}
