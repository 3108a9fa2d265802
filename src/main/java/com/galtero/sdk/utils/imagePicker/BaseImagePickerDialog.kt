/*
 * Concrete picker sheet that inflates its own layout and forwards image results from the base
 * class's camera and gallery flows to an optional ImageSelectionListener. The constructor flags
 * decide whether the extra camera and gallery rows are shown. Because every parameter has a
 * default, a sheet recreated by the framework gets the default flags.
 */
package com.galtero.sdk.utils.imagePicker

import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import app.focus.setClickFunction
import com.galtero.sdk.R
import com.galtero.sdk.databinding.BottomSheetImagePickerBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import app.ui3.setVisible

@AndroidEntryPoint
class BaseImagePickerDialog(
    private val showDivider: Boolean = true,
    private val showCameraOption: Boolean = false,
    private val showGalleryOption: Boolean = false
) :
    Hilt_BaseImagePickerDialog() {

    /**
     * Nullable, so results that arrive with no listener set are dropped rather than crashing.
     */
    var listener: ImageSelectionListener? = null

    /**
     * Set by the screen that shows the sheet; not read in this class.
     */
    lateinit var hostActivity: FragmentActivity


    // Callback interface for image and Uri selection
    interface ImageSelectionListener {
        fun onImagePicked(imageUri: Uri)
        fun onImagesPicked(images: List<Uri>)
        fun onUrisPicked(uris: List<Uri>)
        fun onPickerCancelled()
    }

    override fun onImageCaptured(imageUri: Uri) {
        // Forward the image URI to the listener
        listener?.onImagePicked(imageUri)
    }

    override fun onImagesSelected(images: List<Uri>) {

        listener?.onImagesPicked(images)
    }

    override fun onUrisSelected(uris: List<Uri>) {
        // Forward the selected Uris to the listener
        listener?.onUrisPicked(uris)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Building the BottomSheetDialog here is what applies the custom sheet theme.
        val dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme)

        // The binding is local, so its views are reachable only from the click lambdas set below.
        val id = BottomSheetImagePickerBinding.inflate(LayoutInflater.from(context))

        dialog.setContentView(id.root)

        // Showing the camera row also sets the title to the choose-an-option string; with only the
        // gallery flag set, the title keeps its layout text.
        if (showCameraOption) {
            id.camera.setVisible()
            id.tvCamera.setVisible()
            id.title.text = getString(R.string.choose_an_option)
            id.tvCamera.setClickFunction {
                openCamera()
            }
        }

        if (showGalleryOption) {
            id.gallery.setVisible()
            id.tvGallery.setVisible()
            id.tvGallery.setClickFunction {
                pickMultipleLauncher.launch(arrayOf("image/*"))
            }
        }

        // These controls are wired whatever the flags are, so camera and gallery stay reachable
        // through them even when both extra rows are hidden.
        id.openCamera.setClickFunction {
            openCamera()
        }

        id.openGallery.setClickFunction {
            pickMultipleLauncher.launch(arrayOf("image/*"))
        }

        id.close.setClickFunction {
            // Dismissing here does not notify the listener.
            dialog.dismiss()
        }

        return dialog
    }




}
