package gallery

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import com.app.velvilix.base.BaseCreateChannelOrGroupFragment

/** A picture picked from the gallery goes to cropping; nothing happens when none was picked. */
class GalleryResultCallback(private val fragment: BaseCreateChannelOrGroupFragment) : ActivityResultCallback<Uri?> {
    override fun onActivityResult(uri: Uri?) {
        if (uri != null) {
            fragment.startCrop(uri)
        }
    }
}
