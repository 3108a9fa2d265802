/*
 * Inflates FragmentWebViewBinding from a LayoutInflater, as the function object the web view
 * fragment hands to its base class.
 */
package com.app.velvilix.ui.indepedent.frequently_asked_questions

import android.view.LayoutInflater
import com.app.velvilix.databinding.FragmentWebViewBinding

object WebViewBindingInflater : (LayoutInflater) -> FragmentWebViewBinding {
    override fun invoke(inflater: LayoutInflater) = FragmentWebViewBinding.inflate(inflater)
}
