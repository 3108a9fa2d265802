package com.app.velvilix.ui.settings.fragment.profile

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.call.bridge.AvatarImages
import app.media5.navigateIfDestinationExists
import app.profile.image.ProfileImageClickListener
import app.profile.image.ProfileImageResultCallback
import app.profile.image.ProfileSettingsViewModel
import app.profile.image.observeActionsCoroutine
import app.profile.image.uploadImageCoroutine
import app.ui.binding.FragmentProfileSettingsBinding
import com.app.velvilix.R
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.utils.FileUtilsKt
import com.app.velvilix.ui.settings.activity.BaseSettingsActivity
import crop.CustomImageCropContract
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Profile settings screen: the profile image with its options (gallery, camera, avatar, delete)
 * and the state of a running upload.
 */
@AndroidEntryPoint
class ProfileSettingsFragment :
    Hilt_ProfileSettingsFragment<FragmentProfileSettingsBinding>(FragmentProfileSettingsBinding::inflate) {

    @Inject
    lateinit var customImageCropResultActivityStarter: CustomImageCropContract

    // The activity's, which the photo source sheet hands its choice to.
    private val viewModel: ProfileSettingsViewModel by activityViewModels()

    /** The image last picked for upload. */
    var selectedImageUri: Uri? = null

    // Through Fragment: the generated base is raw, which would erase the launcher types.
    val pickImageLauncher: ActivityResultLauncher<PickVisualMediaRequest> =
        (this as Fragment).registerForActivityResult(
            ActivityResultContracts.PickVisualMedia(),
            ProfileImageResultCallback(this)
        )

    // A taken photo (at FileUtilsKt.outputUri) is uploaded like a picked one.
    val cameraLauncher: ActivityResultLauncher<Uri> =
        (this as Fragment).registerForActivityResult(ActivityResultContracts.TakePicture()) { isPictureTaken ->
            ProfileImageResultCallback(this).onActivityResult(
                if (isPictureTaken) FileUtilsKt.outputUri else null
            )
        }

    fun profileViewModel(): ProfileSettingsViewModel = viewModel

    // The generated base passes the binding on untyped.
    private val binding: FragmentProfileSettingsBinding
        get() = viewDataBinding as FragmentProfileSettingsBinding

    override fun initUserInterface(view: View) {
        (activity as? BaseSettingsActivity)?.setToolbarTitle(getString(R.string.pref_user_profile))
        binding.profileImage.setOnClickListener(
            ProfileImageClickListener(binding, this)
        )
        loadProfileImage(AccountUtils.accountOrNull?.avatar ?: "")
        // The stored name and about; each opens the screen that changes it (the status list for the about).
        binding.nameText.text = viewModel.preferenceManager.getNickName()
        binding.aboutText.text = viewModel.preferenceManager.getBioStatus()
        binding.nameText.setOnClickListener { findNavController().navigate(R.id.nickNameFragment) }
        binding.aboutText.setOnClickListener { findNavController().navigate(R.id.statusListFragment) }
        viewLifecycleOwner.lifecycleScope.launch { observeActionsCoroutine() }
        viewLifecycleOwner.lifecycleScope.launch { uploadImageCoroutine() }
    }

    /** Opens the profile photo options; delete is offered only when an image exists. */
    fun showImageOptions() {
        findNavController().navigateIfDestinationExists(
            R.id.display_profile_options,
            Bundle().apply {
                putBoolean(
                    "IS_DELETE_VISIBLE",
                    AccountUtils.isProfileImageExist(AccountUtils.accountOrNull?.avatar)
                )
                putBoolean("display_avatar_option", true)
                putString("TITLE", getString(R.string.profile_photo))
            }
        )
    }

    /** [imageEnabled]: the image takes taps again; [uploading]: the progress bar shows. */
    fun updateUploadState(imageEnabled: Boolean, uploading: Boolean) {
        binding.profileImage.isEnabled = imageEnabled
        binding.progressBar.isVisible = uploading
    }

    fun loadProfileImage(url: String) {
        AvatarImages.loadImage(
            binding.profileImage,
            url,
            AvatarImages.avatarPlaceholderResource(isContact = true),
            isRound = true
        )
    }

    fun showAlert(title: Int, message: String) {
        dialogManager.showAlert(requireContext(), getString(title), message)
    }

    companion object {
        /** Told the outcome of each finished profile image upload. */
        @JvmField
        var onUploadFinished: (Boolean) -> Unit = {}
    }
}
