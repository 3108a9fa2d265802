package com.app.velvilix.conversation.main.ui.conversation.tagparticipant

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * Picker for tagging a group participant. Its injected members live on NewBaseFragment; the
 * picker's binding is handed in by its creator.
 */
@AndroidEntryPoint
class TagParticipantPickerFragment(inflate: (LayoutInflater) -> ViewBinding) :
    Hilt_TagParticipantPickerFragment<ViewBinding>(inflate) {

    override fun initUserInterface(view: View) {}
}
