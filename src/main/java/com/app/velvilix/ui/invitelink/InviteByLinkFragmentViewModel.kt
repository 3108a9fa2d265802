/*
 * View model for the invite-by-link screen, typed to InviteLinkView, holding an inviteLink that
 * stays null until assigned.
 */
package com.app.velvilix.ui.invitelink

import com.app.velvilix.base.BaseViewModel2
import invitelink.InviteLinkView
import app.conversation.messageitems.MessageItemBuilder as SettingsDataFactory

class InviteByLinkFragmentViewModel : BaseViewModel2<InviteLinkView>() {

    var inviteLink: SettingsDataFactory? = null

}
