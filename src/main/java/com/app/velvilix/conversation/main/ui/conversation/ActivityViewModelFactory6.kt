/*
 * Returns the host activity's default view model factory; requireActivity throws if the fragment
 * is detached.
 */
package com.app.velvilix.conversation.main.ui.conversation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

private fun activityViewModelFactory6(fragment: Fragment): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
