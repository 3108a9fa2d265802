/*
 * Bottom sheet that tells the user a link is invalid and offers only a close control. Its title
 * comes from the "TITLE" argument or else R.string.messageInvalidPath. Click handling for the
 * cancel text is given to InvalidLinkBackClickListener, and onClick pops the navigation back stack
 * to dismiss the sheet.
 */
package com.app.velvilix.ui.invitelink

import android.view.LayoutInflater
import android.view.View
import androidx.navigation.fragment.findNavController
import com.app.velvilix.R
import com.app.velvilix.base.BaseBottomSheetDialogFragment
import com.app.velvilix.databinding.FragmentInvalidGroupLinkBottomSheetBinding
import invitelink.InvalidLinkBackClickListener

/**
 * Invalid Group Link alert/dialog , offer to close button only
 */
class InvalidGroupLinkBottomSheetFragment :
    BaseBottomSheetDialogFragment<FragmentInvalidGroupLinkBottomSheetBinding>(
        InvalidGroupLinkViewInflater
    ),
    View.OnClickListener {

    override fun initUserInterface(view: View) {
        viewDataBinding.apply {
            // Missing arguments and a missing "TITLE" key both fall back to the default message.
            tvTitle.text = arguments?.getString("TITLE") ?: getString(R.string.messageInvalidPath)
            tvCancel.setOnClickListener(InvalidLinkBackClickListener(this@InvalidGroupLinkBottomSheetFragment))
        }
    }


    override fun onClick(v: View?) {
        // This works only when the sheet was opened through a navigation graph, since
        // findNavController throws otherwise.
        findNavController().popBackStack()
    }

    /**
     * Inflate binding
     * */
    private object InvalidGroupLinkViewInflater :
        (LayoutInflater) -> FragmentInvalidGroupLinkBottomSheetBinding {
        override fun invoke(inflater: LayoutInflater): FragmentInvalidGroupLinkBottomSheetBinding {
            return FragmentInvalidGroupLinkBottomSheetBinding.inflate(inflater, null, false)
        }
    }

}
