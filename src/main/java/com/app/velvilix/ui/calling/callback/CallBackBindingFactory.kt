/*
 * Supplies the function that inflates the callback screen's binding from a LayoutInflater.
 */
package com.app.velvilix.ui.calling.callback

import android.view.LayoutInflater
import com.app.velvilix.databinding.FragmentCallbackBinding

object CallBackBindingFactory : (LayoutInflater) -> FragmentCallbackBinding {
    override fun invoke(inflater: LayoutInflater): FragmentCallbackBinding {
        return FragmentCallbackBinding.inflate(inflater)
    }
}
