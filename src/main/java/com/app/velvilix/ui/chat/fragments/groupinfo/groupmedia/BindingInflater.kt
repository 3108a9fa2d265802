/*
 * Supplies the inflater function that builds the group media screen's view binding from a
 * LayoutInflater.
 */
package com.app.velvilix.ui.chat.fragments.groupinfo.groupmedia

import android.view.LayoutInflater
import app.ui.binding.FragmentGroupMediaBinding

internal object BindingInflater : (LayoutInflater) -> FragmentGroupMediaBinding {
    override fun invoke(p1: LayoutInflater): FragmentGroupMediaBinding {
        return FragmentGroupMediaBinding.inflate(p1)
    }
}
