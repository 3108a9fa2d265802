/*
 * Returns the host activity's ViewModelStore, so view models kept there are scoped to the
 * activity.
 */
package com.app.velvilix.conversation.main.ui.conversation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

private fun activityViewModelStore4(fragment: Fragment): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
