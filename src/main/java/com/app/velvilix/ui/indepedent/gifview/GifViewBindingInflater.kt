/*
 * Inflates FragmentGifViewBinding from a LayoutInflater, as the binding function
 * GifPreviewFragment passes to its base class.
 */
package com.app.velvilix.ui.indepedent.gifview

import android.view.LayoutInflater
import com.app.velvilix.databinding.FragmentGifViewBinding

object GifViewBindingInflater : (LayoutInflater) -> FragmentGifViewBinding {
    override fun invoke(inflater: LayoutInflater) = FragmentGifViewBinding.inflate(inflater)
}
