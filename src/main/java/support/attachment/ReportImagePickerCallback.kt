/*
 * Handles results from the image picker dialog for the report-an-issue sheet. Picked images are
 * compressed off the main thread, checked against a 5,000,000-byte limit, wrapped as multipart
 * "file" parts, added to the sheet's image list as UPLOADING items and passed to the view model
 * for upload. File work runs on IO while list changes and uploads switch to Main, all inside the
 * sheet's view lifecycle scope, so the work is cancelled when the view is destroyed. Any rejected
 * image leads to a fix-and-retry toast.
 */
package support.attachment

import android.net.Uri
import androidx.lifecycle.lifecycleScope
import app.call.MimeTypes
import app.report.images.ReportImageItem
import app.report.images.UploadState
import app.ui2.MediaFileUtils
import app.util4.showToast
import app.ui3.ensureReceiver
import app.ui3.getFileName
import app.ui3.getFileSizeText
import app.ui3.rotateAndSaveImage
import com.galtero.sdk.R
import com.galtero.sdk.ui.settings.support.EnterReportAnIssueBottomSheet
import com.galtero.sdk.utils.imagePicker.BaseImagePickerDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class ReportImagePickerCallback(
    private val dialog: BaseImagePickerDialog,
    private val sheet: EnterReportAnIssueBottomSheet
) : BaseImagePickerDialog.ImageSelectionListener {


    /**
     * The multi-image path handles the URIs one after another and holds back all uploads until
     * every image has been checked.
     */
    override fun onImagesPicked(imageUri: List<Uri>) {
        dialog.dismiss()
        // images collects only accepted pairs for the later upload loop; failedImages is used only
        // to decide whether the toast appears.
        val images = mutableListOf<Pair<Uri, MultipartBody.Part>>()
        val failedImages = mutableListOf<Uri>()
        sheet.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            imageUri.forEach { uri ->
                val compressedImage = MediaFileUtils.compressImage(sheet.requireContext(), uri, false)
                // Images above 5 MB are rejected
                val filePart = if (compressedImage.length() > 5 * 1000 * 1000) null else {
                    val mimeType = MimeTypes.resolveMimeType(compressedImage).toString()
                    val requestFile = compressedImage.asRequestBody(mimeType.toMediaTypeOrNull())
                    // Uri.encode percent-escapes characters in the file name, such as spaces,
                    // before it is used as the form-data filename.
                    MultipartBody.Part.createFormData("file", Uri.encode(compressedImage.name), requestFile)
                }
                when {
                    filePart != null -> {
                        val imageList = sheet.images
                        String.ensureReceiver()
                        val imageItem = ReportImageItem(
                            uri = uri, uploadedImageFileName = "",
                            uploadState = UploadState.UPLOADING,
                            fileName = getFileName(sheet.requireContext(), uri) ?: "",
                            fileSize = getFileSizeText(sheet.requireContext().contentResolver, uri)
                        )
                        // The sheet's list is changed on Main, and the result of add decides
                        // whether the image is queued.
                        val tempState = withContext(Dispatchers.Main){
                            imageList.add(imageItem)
                        }
                        // An image whose add returns false is neither uploaded nor counted as
                        // failed.
                        if (tempState){
                            images.add(Pair(uri, filePart))
                        }
                    }
                    else -> failedImages.add(uri)
                }
            }
            // The toast appears at most once per pick, however many images failed, and the
            // accepted images are still uploaded.
            withContext(Dispatchers.Main) {
                when (failedImages.isNotEmpty()) {
                    true -> showToast(sheet.requireContext(), sheet.getString(R.string.fix_and_retry))
                    else -> {}
                }
                // updateSubmitState is called before each uploadImage call, once for each accepted
                // image.
                images.forEach { (uri, imagePart) ->
                    sheet.updateSubmitState()
                    sheet.viewModel.uploadImage(uri, imagePart)
                }
            }
        }
    }

    override fun onUrisPicked(uriList: List<Uri>) {

    }

    /**
     * Cancelling the picker leaves the sheet and its image list unchanged.
     */
    override fun onPickerCancelled() {
    }

    /**
     * The single-image path rotates and saves the image before compressing it, and uploads it
     * right away instead of after a batch.
     */
    override fun onImagePicked(imageUri: Uri) {
        dialog.dismiss()
        sheet.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // A null result skips compression entirely, so imageAccepted stays false and the toast
            // is shown.
            val savedFileUri = rotateAndSaveImage(sheet.requireContext(),imageUri)
            // imageAccepted becomes true only after the size check passes; a failed save or an
            // oversize file leaves it false.
            var imageAccepted = false
            savedFileUri?.let {
                val compressedImage = MediaFileUtils.compressImage(sheet.requireContext(), savedFileUri, false)
                // Images above 5 MB are rejected
                val filePart = if (compressedImage.length() > 5 * 1000 * 1000) null else {
                    val mimeType = MimeTypes.resolveMimeType(compressedImage).toString()
                    val requestFile = compressedImage.asRequestBody(mimeType.toMediaTypeOrNull())
                    MultipartBody.Part.createFormData("file", Uri.encode(compressedImage.name), requestFile)
                }
                when {
                    filePart != null -> {
                        imageAccepted = true
                        //state
                        val imageList = sheet.images
                        String.ensureReceiver()
                        val imageItem = ReportImageItem(uri = savedFileUri, uploadedImageFileName = "",
                            uploadState = UploadState.UPLOADING,
                            fileName = getFileName(sheet.requireContext(), savedFileUri) ?: "",
                            fileSize = getFileSizeText(sheet.requireContext().contentResolver, savedFileUri)
                        )
                        val tempState = withContext(Dispatchers.Main){
                            imageList.add(imageItem)
                        }
                        // The upload starts only when the add returns true. Because imageAccepted
                        // is already set, a false add produces neither an upload nor a toast.
                        if (tempState){
                            //upload
                            withContext(Dispatchers.Main){
                                sheet.viewModel.uploadImage(savedFileUri, filePart)
                            }
                        }

                    }
                }
            }
            // This one check covers both rejection cases, a failed save and an oversize file, and
            // shows the same toast on Main.
            if (!imageAccepted) {
                withContext(Dispatchers.Main){
                    showToast(sheet.requireContext(), sheet.getString(R.string.fix_and_retry))
                }
            }
        }
    }

}
