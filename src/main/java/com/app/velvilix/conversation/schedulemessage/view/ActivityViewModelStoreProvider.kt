/*
 * Hands out the host activity's ViewModelStore, so view models resolved through it are scoped to
 * the activity.
 */
package com.app.velvilix.conversation.schedulemessage.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) :
        () -> ViewModelStore {
    override fun invoke(): ViewModelStore =
            fragment.requireActivity().viewModelStore
}
