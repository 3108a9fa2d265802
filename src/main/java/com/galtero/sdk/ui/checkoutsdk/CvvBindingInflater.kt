package com.galtero.sdk.ui.checkoutsdk

import android.view.LayoutInflater
import com.galtero.sdk.databinding.FragmentCvvTokenizationBinding

/** Builds the CVV dialog's binding; the form of inflater its Hilt base takes. */
class CvvBindingInflater : (LayoutInflater) -> FragmentCvvTokenizationBinding {
    override fun invoke(inflater: LayoutInflater): FragmentCvvTokenizationBinding =
        FragmentCvvTokenizationBinding.inflate(inflater)
}
