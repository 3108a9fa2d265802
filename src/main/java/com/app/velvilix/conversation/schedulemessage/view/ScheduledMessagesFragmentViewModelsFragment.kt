package com.app.velvilix.conversation.schedulemessage.view

import androidx.fragment.app.Fragment

/**
 * Supplies the [Fragment] that owns the ViewModel.
 */
class ScheduledMessagesFragmentViewModelsFragment(val fragment: Fragment) : () -> Fragment {
    /**
     * Returns the same fragment instance on every call, so the owner never changes between
     * lookups.
     */
    override operator fun invoke() = fragment
}
