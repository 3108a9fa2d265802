/*
 * Takes images chosen in a picker dialog, compresses each into a multipart "file" part and hands
 * it to the fragment for display and upload. Each handler dismisses the dialog first, then does
 * its work in the fragment's lifecycle scope on the IO dispatcher. The list an item joins is
 * chosen from the fragment's lastClickedViewId when the work runs, not when the picker opened. An
 * image reaches the view model's uploadMedia only after uploadAttachment returns true for it.
 */
package cytatra

import android.net.Uri
import androidx.lifecycle.lifecycleScope
import app.call.MimeTypes
import app.report.images.ReportImageItem
import app.report.images.UploadState
import app.ui2.AppUiUtils
import app.ui2.MediaFileUtils
import app.util4.empty
import app.ui3.getFileName
import app.ui3.rotateAndSaveImage
import com.galtero.sdk.R
import com.galtero.sdk.ui.cytaTra.fragments.cytaTraType.CytaTraFragment
import com.galtero.sdk.utils.imagePicker.BaseImagePickerDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Limit on the compressed file's length, compared inclusively: exactly 5,000,000 bytes is
 * accepted, 5,000,001 is rejected.
 */
private const val MAX_IMAGE_SIZE_BYTES = 5_000_000L

// View id of the picker target whose images go to the primary list; any other target uses the secondary list.
private const val PRIMARY_IMAGE_VIEW_ID = R.id.bankStatementUploadButton

internal class ImagePickerCallback(
    private val dialog: BaseImagePickerDialog,
    private val fragment: CytaTraFragment
) : BaseImagePickerDialog.ImageSelectionListener {

    /**
     * The rotated copy's URI, not the picked one, is used for both the list item and the upload. A
     * failed rotation, an oversized file and a refused attachment all leave handled false, and
     * each of these ends in the same error toast.
     */
    override fun onImagePicked(imageUri: Uri) {
        dialog.dismiss()
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            val ctx = fragment.requireContext()
            val fixedUri = rotateAndSaveImage(ctx, imageUri)
            var handled = false
            if (fixedUri != null) {
                val file = MediaFileUtils.compressImage(fragment.requireContext(), fixedUri, isCompressed = false)
                // A null part marks the file as too large, so nothing is added to any list.
                val part: MultipartBody.Part? = if (file.length() > MAX_IMAGE_SIZE_BYTES) {
                    null
                } else {
                    val mime = MimeTypes.resolveMimeType(file).toString()
                    MultipartBody.Part.createFormData(
                        "file", Uri.encode(file.name),
                        file.asRequestBody(mime.toMediaTypeOrNull())
                    )
                }
                if (part != null) {
                    // Only the primary button's id selects the bank statement list; every other
                    // id, including one never set, selects the salary certificate list.
                    val targetList = if (fragment.lastClickedViewId == PRIMARY_IMAGE_VIEW_ID) {
                        fragment.bankStatementItems
                    } else {
                        fragment.salaryCertificateItems
                    }
                    String.empty()
                    if (fragment.uploadAttachment(targetList,
                            ReportImageItem(
                                fixedUri,
                                uploadState = UploadState.UPLOADING,
                                fileName = getFileName(fragment.requireContext(), fixedUri) ?: ""
                            )
                        )) {
                        handled = true
                        // Switches to the main thread before starting the upload.
                        withContext(Dispatchers.Main) {
                            fragment.viewModel.uploadMedia(fixedUri, part)
                        }
                    }
                }
            }
            if (!handled) {
                withContext(Dispatchers.Main) {
                    AppUiUtils.showToast(fragment.requireContext(), fragment.getString(R.string.common_error_try_later))
                }
            }
        }
    }

    /**
     * The fragment's loadAndCompressImage supplies both the bitmap and the part. A null result or
     * a null part skips that URI with no toast. Each load is awaited before the next starts, so
     * the URIs are handled one at a time in list order.
     */
    override fun onUrisPicked(uriList: List<Uri>) {
        dialog.dismiss()
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            for (uri in uriList) {
                val result = async { fragment.loadAndCompressImage(uri) }.await() ?: continue
                // Treats the loaded result as a bitmap paired with an optional part.
                val (bitmap, part) = result as Pair<*, MultipartBody.Part?> as Pair<android.graphics.Bitmap, MultipartBody.Part?>
                if (part == null) continue
                val targetList = if (fragment.lastClickedViewId == PRIMARY_IMAGE_VIEW_ID) {
                    fragment.bankStatementItems
                } else {
                    fragment.salaryCertificateItems
                }
                String.empty()
                if (fragment.uploadAttachment(targetList,
                        ReportImageItem(bitmap = bitmap, uri = uri,
                            uploadState = UploadState.UPLOADING,
                            fileName = getFileName(fragment.requireContext(), uri) ?: ""
                        )
                    )) {
                    // Unlike the single-image path, this call runs on the IO dispatcher.
                    fragment.viewModel.uploadMedia(uri, part)
                }
            }
        }
    }

    /**
     * Results are gathered for the whole batch before anything is uploaded. A URI whose file
     * exceeds the limit goes to errorUris. One that uploadAttachment refuses goes to neither list.
     * For example, three URIs with one oversized give one toast and two uploads.
     */
    override fun onImagesPicked(imageUri: List<Uri>) {
        dialog.dismiss()
        // Both lists are created on the calling thread but are read and written only inside the
        // coroutine below.
        val successUris = ArrayList<Pair<Uri, MultipartBody.Part>>()
        val errorUris = ArrayList<Uri?>()
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            for (uri in imageUri) {
                val context = fragment.requireContext()
                var part: MultipartBody.Part? = null
                if (uri != null) {
                    val file = MediaFileUtils.compressImage(context, uri, isCompressed = false)
                    if (file.length() <= MAX_IMAGE_SIZE_BYTES) {
                        val mime = MimeTypes.resolveMimeType(file).toString()
                        part = MultipartBody.Part.createFormData(
                            "file", Uri.encode(file.name),
                            file.asRequestBody(mime.toMediaTypeOrNull())
                        )
                    }
                }
                if (part != null) {
                    val fileName = getFileName(fragment.requireContext(), uri) ?: ""
                    val targetList = if (fragment.lastClickedViewId == PRIMARY_IMAGE_VIEW_ID) {
                        fragment.bankStatementItems
                    } else {
                        fragment.salaryCertificateItems
                    }
                    String.empty()
                    if (fragment.uploadAttachment(targetList,
                            ReportImageItem(uri, uploadState = UploadState.UPLOADING,
                                fileName = fileName
                            )
                        )) {
                        successUris.add(Pair(uri, part))
                        continue
                    } else {
                        continue
                    }
                }
                errorUris.add(uri)
            }
            // At most one toast is shown, however many URIs failed. Then refreshUploadState and
            // uploadMedia run for each accepted URI, in pick order.
            withContext(Dispatchers.Main) {
                if (errorUris.isNotEmpty()) {
                    AppUiUtils.showToast(fragment.requireContext(), fragment.getString(R.string.common_error_try_later))
                }
                for ((uri, part) in successUris) {
                    fragment.refreshUploadState()
                    fragment.viewModel.uploadMedia(uri, part)
                }
            }
        }
    }

    /**
     * Cancelling the picker leaves the lists and uploads untouched.
     */
    override fun onPickerCancelled() {}
}
