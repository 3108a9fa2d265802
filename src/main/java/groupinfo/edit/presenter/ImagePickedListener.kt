/*
 * Handles the image chosen in the media picker: it shows the image in the avatar view at once,
 * then compresses it and uploads it for the current conversation. A null URI means nothing was
 * picked, and an error toast is shown on the main dispatcher instead. The upload goes through the
 * fragment's viewModel, which shows progress through its navigator. The viewModel then runs
 * uploadPictureUseCase in viewModelScope on ioDispatcher and reports to an UploadPictureCallback
 * built with the fragment's isGroup flag.
 */
package groupinfo.edit.presenter

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.conversation.main.utils.FileUtils
import com.app.velvilix.ui.chat.fragments.groupinfo.edit.GroupInfoEditFragment
import databinding.FragmentGroupInfoEditBinding
import kotlinx.coroutines.launch
import app.call.ImageUtils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import upload.UploadPictureRequest
import usecase.UploadPictureUseCase
import app.call.bridge.AvatarImages
import java.io.File

class ImagePickedListener(
    private val fragment: GroupInfoEditFragment,
) : ActivityResultCallback<Uri?> {
    override fun onActivityResult(uri: Uri?) {
        if (uri != null) {
            val data = uri.toString()
            val conversation = VelvilixApp.getInstance().currentConversation

            // The placeholder depends on the conversation's mode: mode 1 uses
            // ic_default_avatar_18, and any other mode, or no conversation, uses
            // ic_default_avatar_17.
            val defaultProfilePictureId = if (null != conversation && conversation.mode == 1) {
                R.drawable.ic_default_avatar_18
            } else {
                R.drawable.ic_default_avatar_17
            }

            val viewDataBinding = fragment.viewDataBinding as FragmentGroupInfoEditBinding?
            if (null != viewDataBinding) {
                // The preview loads the original picker URI before compression, so the picture
                // appears without waiting for the upload.
                AvatarImages.loadImageWithDefaults(
                    viewDataBinding.ivPicture,
                    data,
                    defaultProfilePictureId,
                    true
                )
            }

            // FileUtils.getPath resolves the content URI to a file path so the file can be
            // compressed and sent.
            val outputFile = ImageUtils.compressImage(
                File(FileUtils.getPath(fragment.requireContext(), uri)).absolutePath
            )
            val mimeType = ImageUtils.getMimeType(outputFile).toString()

            // The upload goes ahead only when a non-empty MIME type string was obtained; otherwise
            // the preview stays but nothing is sent.
            if (mimeType.length != 0) {
                val create = RequestBody.create(mimeType.toMediaTypeOrNull(), outputFile)
                // The file is sent as the multipart part "image", with its file name URL-encoded.
                val formData = MultipartBody.Part.createFormData(
                    "image", Uri.encode(outputFile.name), create
                )
                val viewModel = fragment.viewModel
                val isGroup = fragment.isGroup

                val conversation2 = VelvilixApp.getInstance().currentConversation
                val conversationId = conversation2?.jid?.asBareJid()?.toString() ?: ""

                viewModel.navigator?.setProgressVisibility(0)
                viewModel.uploadPictureUseCase.execute(
                    viewModel.UploadPictureCallback(isGroup),
                    UploadPictureUseCase.Params(UploadPictureRequest(formData, conversationId, true)),
                    viewModel.viewModelScope,
                    viewModel.ioDispatcher
                )
            }
        } else {
            // This runs in the view lifecycle scope, so the toast is dropped if the view has
            // already been destroyed.
            fragment.viewLifecycleOwner.lifecycleScope.launch(fragment.mainDispatcher) {
                ShowErrorToastLambda(fragment).run()
            }
        }
    }
}
