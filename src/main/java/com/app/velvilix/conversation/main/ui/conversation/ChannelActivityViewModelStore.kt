package com.app.velvilix.conversation.main.ui.conversation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Scopes the view model to the host Activity so fragments can share it.
 */
class ChannelActivityViewModelStore(private val fragment: Fragment) : Function0<ViewModelStore> {
    /**
     * Returns the view model store of the Activity associated with the Fragment.
     *
     * @return view model store of the Activity
     */
    override fun invoke(): ViewModelStore {
        // Throws if the fragment is not attached to an Activity.
        return this.fragment.requireActivity().viewModelStore
    }
}
