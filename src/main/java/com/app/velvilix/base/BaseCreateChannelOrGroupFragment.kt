/*
 * Shares the image-picking and navigation plumbing of the channel and group creation screens.
 * Gallery and camera launchers are registered at construction with callbacks that receive this
 * fragment. startCrop sends a chosen image to cropImageLauncher, which subclasses must assign
 * first. initUserInterface starts ObserveSourceCoroutine in the fragment's lifecycleScope, and
 * navigateWithTitle opens a destination with a title argument while a flag blocks repeated taps.
 */
package com.app.velvilix.base

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageContractOptions as CropRequest
import gallery.GalleryResultCallback
import app.ui3.hideKeyboard
import kotlinx.coroutines.launch
import app.media5.navigateIfDestinationExists
import app.profile.image.ProfileSettingsViewModel

abstract class BaseCreateChannelOrGroupFragment(private val inflate: Inflate<ViewBinding>) :
        BaseFragment<ViewBinding>(inflate) {

    /**
     * Gate for navigateWithTitle; it is false while a navigation is inside its 700 ms cooldown.
     */
    var canNavigate = true
    val profileSettingsViewModel: ProfileSettingsViewModel by activityViewModels()
    var pendingTitle: String? = null

    /**
     * A subclass must assign this before startCrop runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cropImageLauncher: ActivityResultLauncher<CropRequest>

    override fun initUserInterface(view: View) {
        lifecycleScope.launch { ObserveSourceCoroutine(this@BaseCreateChannelOrGroupFragment).observeSource() }
    }

    /**
     * Registered in a property initializer, so registration happens while the fragment is
     * constructed and before it is created, as registerForActivityResult requires.
     */
    val galleryLauncher: ActivityResultLauncher<PickVisualMediaRequest> =
            registerForActivityResult(
                    ActivityResultContracts.PickVisualMedia(),
                    GalleryResultCallback(this)
            )

    val photoLauncher: ActivityResultLauncher<Uri> = registerForActivityResult(
            ActivityResultContracts.TakePicture(),
            PictureResultCallback(this)
    )

    fun navigateWithTitle(
            destinationId: Int,
            title: String
    ) {
        if (canNavigate) {
            canNavigate = false
            hideKeyboard(activity)
            findNavController().navigateIfDestinationExists(
                    destinationId,
                    Bundle().apply {
                        putBoolean("IS_DELETE_VISIBLE", false)
                        putBoolean("display_avatar_option", false)
                        putString("TITLE", title)
                    }
            )
        }
        // The reset is posted on every call, even one the gate ignored. A tap at 0 ms navigates
        // and schedules a reset at 700 ms; a second tap at 300 ms is dropped but schedules another
        // reset at 1000 ms; the flag is already true again at 700 ms.
        Handler(Looper.getMainLooper()).postDelayed({
            canNavigate = true
        }, 700)
    }

    fun startCrop(selectImageUri: Uri?) {
        cropImageLauncher.launch(
                CropRequest(
                        selectImageUri,
                        CropImageOptions()
                )
        )
    }
}
