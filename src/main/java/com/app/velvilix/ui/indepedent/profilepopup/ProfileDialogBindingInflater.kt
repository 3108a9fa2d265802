package com.app.comera.ui.indepedent.profilepopup

import android.view.LayoutInflater
import com.app.comera.databinding.ActivityProfileDialogBinding

/**
 * Supplies the layout inflation function that BaseBindingActivity takes as its constructor
 * argument.
 */
object ProfileDialogBindingInflater : (LayoutInflater) -> ActivityProfileDialogBinding {
    override fun invoke(p1: LayoutInflater): ActivityProfileDialogBinding =
        ActivityProfileDialogBinding.inflate(p1)
}
