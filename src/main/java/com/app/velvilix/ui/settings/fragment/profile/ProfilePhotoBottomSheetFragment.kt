package com.app.velvilix.ui.settings.fragment.profile

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * Profile photo bottom sheet. The injected members (dispatchers, resource helper, dialog manager)
 * live on BaseBottomSheetDialogFragment; the sheet's binding is handed in by its creator.
 */
@AndroidEntryPoint
class ProfilePhotoBottomSheetFragment(inflate: (LayoutInflater) -> ViewBinding) :
    Hilt_ProfilePhotoBottomSheetFragment<ViewBinding>(inflate) {

    override fun initUserInterface(view: View) {}
}
