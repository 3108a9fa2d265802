package com.app.velvilix.ui.groups.fragments

import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.call.bridge.HuaweiPushViewModel
import app.groups.admin.InviteDialogCallback
import app.groups.admin.InviteEventsObserver
import app.util4.EMPTY
import com.app.velvilix.databinding.FragmentInviteGroupBottomSheetBinding
import kotlinx.coroutines.launch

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

    /**
     * The outcome of the invite on the sheet's model is followed while the sheet shows (InviteEventsObserver); how
     * the sheet shows the invite (its views) is not in the tree.
     */
    override fun initUserInterface(view: View) {
        viewLifecycleOwner.lifecycleScope.launch { InviteEventsObserver(this@InviteGroupBottomSheetFragment).observe() }
    }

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
