package groupedit

import android.graphics.BitmapFactory
import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.viewModelScope
import app.avatar.model.ImageRequest
import app.call.ImageUtils
import app.upload.ImageFetchUseCase
import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.utils.FileUtils
import com.app.velvilix.ui.chat.fragments.groupinfo.edit.GroupInfoEditFragment
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

/**
 * The cropped group (or channel) picture: it is shown at once, compressed and uploaded as the
 * conversation's picture (as the create group screen uploads its picture). A cancelled crop does
 * nothing.
 */
class CropImageResultCallback(
    private val fragment: GroupInfoEditFragment,
) : ActivityResultCallback<Uri?> {
    override fun onActivityResult(result: Uri?) {
        val uri = result ?: return
        val conversation = VelvilixApp.getInstance().currentConversation ?: return
        val path = FileUtils.getPath(fragment.requireContext(), uri) ?: return
        // Decoded from its file, as the channel screen shows its picture (setImageURI finds no decoder on the host).
        fragment.viewDataBinding?.avatarImage?.setImageBitmap(BitmapFactory.decodeFile(path))
        val file = ImageUtils.compressImage(File(path).absolutePath) ?: return
        val mimeType = ImageUtils.getMimeType(file).toString()
        // No MIME type, no upload: the preview stays as it is.
        if (mimeType.isEmpty()) return
        val body = MultipartBody.Part.createFormData(
            "image", Uri.encode(file.name), RequestBody.create(mimeType.toMediaTypeOrNull(), file)
        )
        val presenter = fragment.groupInfoEditPresenter
        fragment.setProgressVisibility(android.view.View.VISIBLE)
        presenter.imageUseCase.execute(
            presenter.GroupPictureCallback(fragment.isFromChannel),
            ImageFetchUseCase.ImageFetchParams(ImageRequest(body, conversation.uuid ?: "", true)),
            presenter.viewModelScope,
            presenter.ioDispatcher
        )
    }
}
