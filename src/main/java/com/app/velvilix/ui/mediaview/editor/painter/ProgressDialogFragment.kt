package com.app.velvilix.ui.mediaview.editor.painter

import android.view.View
import com.app.velvilix.databinding.DialogProgressBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * The video painter's wait dialog while an edited video is exported; it cannot be dismissed by
 * the user.
 */
@AndroidEntryPoint
class ProgressDialogFragment :
    Hilt_ProgressDialogFragment<DialogProgressBinding>(DialogProgressBinding::inflate) {

    override fun initUserInterface(view: View) {
        isCancelable = false
    }
}
