package com.app.velvilix.ui.groups.fragments.creategroup

import app.ui.binding.EditorScreenBinding
import crop.CustomImageCropContract
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Group creation screen; it shares the editor screen layout and the create-channel base with
 * CreateChannelFragment.
 */
@AndroidEntryPoint
class CreateGroupFragment : Hilt_CreateGroupFragment(EditorScreenBinding::inflate) {

    @Inject
    lateinit var customImageCropResultActivityStarter: CustomImageCropContract
}
