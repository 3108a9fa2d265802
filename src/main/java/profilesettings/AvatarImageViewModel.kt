package profilesettings

import android.net.Uri
import androidx.lifecycle.ViewModel
import java.io.File

/**
 * Avatar picture choices of the profile and group picture screens.
 */
class AvatarImageViewModel : ViewModel() {

    /** What happened to the avatar picture: a file picked, the picture cropped, preview or delete. */
    sealed class AvatarImageEvent {
        data class FileImagePicked(val path: Uri) : AvatarImageEvent()
        data class CroppedImagePicked(val file: File) : AvatarImageEvent()
        object PreviewImage : AvatarImageEvent()
        object DeleteImage : AvatarImageEvent()
    }
}
