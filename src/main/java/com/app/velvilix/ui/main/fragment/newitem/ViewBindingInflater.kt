/*
 * Supplies the (LayoutInflater) -> binding function that CreateChatItemFragment hands to its base
 * class constructor, so the base can create the fragment's view binding.
 */
package com.app.velvilix.ui.main.fragment.newitem

import android.view.LayoutInflater
import com.app.velvilix.databinding.FragmentCreateChatItemBinding

/**
 Function reference that inflates FragmentCreateChatItemBinding for CreateChatItemFragment.
 */
class ViewBindingInflater : (LayoutInflater) -> FragmentCreateChatItemBinding {
    companion object {
        /**
         * One shared instance is enough, since the class holds no state between calls.
         */
        val INSTANCE = ViewBindingInflater()
    }

    override fun invoke(p0: LayoutInflater): FragmentCreateChatItemBinding {
        return FragmentCreateChatItemBinding.inflate(p0)
    }

}
