/*
 * Returns the captured fragment on every call, as a function value that yields that fragment.
 */
package com.app.velvilix.conversation.schedulemessage.view

import androidx.fragment.app.Fragment

class ViewModelFragmentFactoryProvider(private val fragment: Fragment) :
        () -> Fragment {
    override fun invoke(): Fragment =
            fragment
}
