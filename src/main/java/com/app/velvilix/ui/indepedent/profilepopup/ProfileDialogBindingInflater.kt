/*
 * Builds the popup's view binding from a LayoutInflater; ProfileDialogActivity passes this object
 * to its base class.
 */
package com.app.velvilix.ui.indepedent.profilepopup

import android.view.LayoutInflater
import com.app.velvilix.databinding.ActivityProfileDialogBinding

object ProfileDialogBindingInflater : (LayoutInflater) -> ActivityProfileDialogBinding {
    override fun invoke(p1: LayoutInflater): ActivityProfileDialogBinding =
        ActivityProfileDialogBinding.inflate(p1)
}
