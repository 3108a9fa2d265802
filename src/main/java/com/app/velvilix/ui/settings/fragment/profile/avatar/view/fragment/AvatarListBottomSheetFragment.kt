package com.app.velvilix.ui.settings.fragment.profile.avatar.view.fragment

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * Avatar list bottom sheet. The injected members (dispatchers, resource helper, dialog manager)
 * live on BaseBottomSheetDialogFragment; the sheet's binding is handed in by its creator.
 */
@AndroidEntryPoint
class AvatarListBottomSheetFragment(inflate: (LayoutInflater) -> ViewBinding) :
    Hilt_AvatarListBottomSheetFragment<ViewBinding>(inflate) {

    override fun initUserInterface(view: View) {}
}
