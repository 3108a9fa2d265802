package groupedit

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import com.app.velvilix.ui.chat.fragments.groupinfo.edit.GroupInfoEditFragment

/** A picture picked from the gallery goes to the cropper; a cancelled pick does nothing. */
class PickMediaResultCallback(
    private val fragment: GroupInfoEditFragment,
) : ActivityResultCallback<Uri?> {
    override fun onActivityResult(result: Uri?) {
        result?.let { fragment.cropImage(it) }
    }
}
