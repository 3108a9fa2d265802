/*
 * Wraps the generated SearchAllFragment binding's inflate call as a plain
 * LayoutInflater-to-binding function, so it can be passed wherever such a factory is expected.
 */
package com.app.velvilix.ui.search.frag.searchall

import android.view.LayoutInflater
import com.app.velvilix.databinding.FragmentSearchAllBinding

/**
 * Inflates the binding for SearchAllFragment layout.
 */
object FragmentSearchAllBindingInflater : (LayoutInflater) -> FragmentSearchAllBinding {
    override fun invoke(inflater: LayoutInflater): FragmentSearchAllBinding = FragmentSearchAllBinding.inflate(inflater)
}
