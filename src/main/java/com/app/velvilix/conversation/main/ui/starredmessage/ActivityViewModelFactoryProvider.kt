/*
 * Hands back the hosting activity's default view-model factory, read fresh on every call;
 * requireActivity throws if the fragment is not attached.
 */
package com.app.velvilix.conversation.main.ui.starredmessage

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactoryProvider(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
