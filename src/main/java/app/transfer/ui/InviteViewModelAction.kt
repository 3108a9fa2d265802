package app.transfer.ui

import app.ui.InviteViewModel

/** The invite screen's actions on its view model; kind 0: "Send invite" sends the invite to the number. */
class InviteViewModelAction(private val viewModel: InviteViewModel, private val kind: Int) : (String) -> Unit {
    override fun invoke(phoneNumber: String) {
        if (kind == 0) viewModel.sendInvite(phoneNumber)
    }
}
