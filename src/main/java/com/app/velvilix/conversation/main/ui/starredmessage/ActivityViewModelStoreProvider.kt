/*
 * Yields the hosting activity's view-model store, so view models fetched through it are scoped to
 * the activity rather than the fragment.
 */
package com.app.velvilix.conversation.main.ui.starredmessage

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProvider(private val fragment: Fragment) :
    () -> ViewModelStore {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
