/*
 * Base bottom sheet that runs camera capture or gallery picking and passes the resulting image
 * URIs to abstract hooks that a subclass implements. openCamera inserts an empty MediaStore entry,
 * keeps its URI in cameraImageUri and starts the camera with request code 111. onActivityResult
 * then reports that URI on success or deletes the entry otherwise. cameraImageUri is saved and
 * restored so the result still matches after the fragment is rebuilt. The picker launchers are
 * registered as field initializers, which places them before the fragment is created, as
 * registerForActivityResult requires.
 */
package com.galtero.sdk.utils.imagePicker

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui2.PermissionHelper

/**
 * A reusable Bottom Sheet Dialog that provides image selection and capture functionalities.
 *
 * @property cameraImageUri URI to store the captured image.
 */

abstract class BaseImagePickerBottomSheet : BottomSheetDialogFragment() {

    lateinit var pickerConfig: PermissionHelper

    /**
     * Reports one item from the system media picker through onImageCaptured; cancelling yields
     * null, so no hook runs.
     */
    val takePictureLauncher = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        uri?.let {
            onImageCaptured(it)
        }
    }

    val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->

        }

    /**
     * The selected document URIs go to onImagesSelected; a cancelled pick still forwards an empty
     * list.
     */
    val pickMultipleLauncher =
        registerForActivityResult(ActivityResultContracts.OpenMultipleDocuments()) { uris ->
            uris?.let {
                onImagesSelected(it.mapNotNull { uri -> uri })
            }
        }
    // Store the image URI
    var cameraImageUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the URI saved in onSaveInstanceState; on a first start the bundle is null and
        // the current value is kept.
        cameraImageUri = savedInstanceState?.getParcelable("cameraImageUri") ?: cameraImageUri
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("cameraImageUri", cameraImageUri)
    }


    // Handle image captured result
    abstract fun onImageCaptured(imageUri: Uri)

    // Handle multiple selected images
    abstract fun onImagesSelected(images: List<Uri>)

    abstract fun onUrisSelected(uris: List<Uri>)
    @Deprecated("Deprecated in Java")
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 111, the one openCamera uses, is handled; with RESULT_OK the photo was
        // written to the MediaStore entry at cameraImageUri.
        if (resultCode == Activity.RESULT_OK && requestCode == 111) {
            cameraImageUri?.let { imageUri ->
                // Handle the captured image URI
                onImageCaptured(imageUri)
            }
        } else if (requestCode == 111) {
            // On cancel or failure the placeholder entry that openCamera inserted is removed so no
            // empty image is left behind, and the URI is cleared.
            cameraImageUri?.let { requireContext().contentResolver.delete(it, null, null) }
            cameraImageUri = null
        }
    }

    fun openCamera() {
        // Save the image in MediaStore and get the Uri
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.TITLE, "New Picture")
            put(MediaStore.Images.Media.DESCRIPTION, "From the Camera")
        }
        // Inserting first gives the camera app a destination; insert may return null, and then
        // null is passed as EXTRA_OUTPUT.
        cameraImageUri = requireContext().contentResolver.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            values
        )

        // Camera Intent to capture image
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri)

        // Start camera intent
        startActivityForResult(cameraIntent, 111)
    }
}
