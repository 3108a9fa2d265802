package com.app.velvilix.conversation.main.ui.conversation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Pairs with the Activity-scoped store so the view model is created with the Activity's factory.
 */
class ChannelActivityViewModelFactory(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    /**
     * Returns the default view model factory of the Activity associated with the Fragment.
     *
     * @return factory instance
     */
    override fun invoke(): ViewModelProvider.Factory {
        // Throws if the fragment has no Activity yet.
        return this.fragment.requireActivity().defaultViewModelProviderFactory
    }
}
