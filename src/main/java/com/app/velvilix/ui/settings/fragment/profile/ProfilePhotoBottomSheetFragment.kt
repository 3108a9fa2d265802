package com.app.velvilix.ui.settings.fragment.profile

import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.profile.image.ProfileSettingsViewModel
import app.profile.image.emitEventCoroutine
import app.ui.binding.BottomSheetProfilePhotoBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The photo source sheet of the profile, group and channel pictures: the title and the rows its
 * opener asks for (TITLE, IS_DELETE_VISIBLE, display_avatar_option). A row's choice goes to the
 * opener's collector through the activity's ProfileSettingsViewModel, then the sheet closes. The
 * injected members (dispatchers, resource helper, dialog manager) live on
 * BaseBottomSheetDialogFragment.
 */
@AndroidEntryPoint
class ProfilePhotoBottomSheetFragment :
    Hilt_ProfilePhotoBottomSheetFragment<BottomSheetProfilePhotoBinding>(BottomSheetProfilePhotoBinding::inflate) {

    private val viewModel: ProfileSettingsViewModel by activityViewModels()

    override fun initUserInterface(view: View) {
        viewDataBinding.apply {
            titleText.text = arguments?.getString("TITLE")
            avatarRow.isVisible = arguments?.getBoolean("display_avatar_option") == true
            deleteRow.isVisible = arguments?.getBoolean("IS_DELETE_VISIBLE") == true
            galleryRow.setOnClickListener { choose("GALLERY") }
            cameraRow.setOnClickListener { choose("CAMERA") }
            avatarRow.setOnClickListener { choose("AVATAR") }
            deleteRow.setOnClickListener { choose("DELETE") }
        }
    }

    /** The choice is handed on (the call returns once the opener's collector took it), then the sheet closes. */
    private fun choose(event: String) {
        lifecycleScope.launch {
            viewModel.emitEventCoroutine(event)
            dismiss()
        }
    }
}
