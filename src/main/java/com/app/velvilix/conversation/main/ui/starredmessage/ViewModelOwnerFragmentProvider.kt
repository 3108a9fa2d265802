/*
 * Returns the fragment it was built with, acting as a fixed owner producer.
 */
package com.app.velvilix.conversation.main.ui.starredmessage

import androidx.fragment.app.Fragment

internal class ViewModelOwnerFragmentProvider<T : Fragment>(private val fragment: T) :
    () -> T {
    override fun invoke(): T = fragment
}
