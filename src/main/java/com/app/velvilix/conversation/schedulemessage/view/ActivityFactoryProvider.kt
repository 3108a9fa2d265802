/*
 * Returns the host activity's default view model factory; requireActivity throws if the fragment
 * is not attached when this is invoked.
 */
package com.app.velvilix.conversation.schedulemessage.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProvider(private val fragment: Fragment) :
        () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
            fragment.requireActivity().defaultViewModelProviderFactory
}
