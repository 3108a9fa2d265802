package com.app.velvilix.ui.groups.fragments

import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.viewModels
import app.call.bridge.HuaweiPushViewModel
import app.groups.admin.InviteDialogCallback
import app.util4.EMPTY
import com.app.velvilix.databinding.FragmentInviteGroupBottomSheetBinding

/**
 * The sheet that shows a group or channel invite link (the "groupInfo" argument, a
 * GroupInviteLinkInfo) on screens without a nav graph for it (GroupInviteCollector).
 * InviteEventsObserver handles the outcome of the invite on the sheet's model.
 */
class InviteGroupBottomSheetFragment :
    Hilt_InviteGroupBottomSheetFragment<FragmentInviteGroupBottomSheetBinding>(
        FragmentInviteGroupBottomSheetBinding::inflate
    ) {

    val viewModel: Lazy<HuaweiPushViewModel> = viewModels()

    /** How the sheet shows the invite is not in the tree; the body is native like the tree's other screen bodies. */
    external override fun initUserInterface(view: View)

    /** A message with only OK, which closes the sheet (InviteDialogCallback). */
    fun showMessageDialog(@StringRes title: Int) {
        dialogManager.showMessageDialog(
            requireContext(),
            resourceHelper.getString(title),
            String.EMPTY,
            listener = InviteDialogCallback(this)
        )
    }
}
