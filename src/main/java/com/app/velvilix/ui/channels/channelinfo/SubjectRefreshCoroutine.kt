/*
 * Refreshes the channel info screen after a subject change. It first closes the activity when the
 * conversation has status 0 and the connection service reports it no longer open. It then shows
 * the current subject, rebinds the avatar and reloads the channel info.
 */
package com.app.velvilix.ui.channels.channelinfo

import app.ui.binding.ChannelInfoBinding
import com.app.velvilix.conversation.main.services.XmppConnectionService

class SubjectRefreshCoroutine(
    private val fragment: ChannelInfoFragment,
) {
    suspend operator fun invoke() {

        if (fragment.conversation != null && fragment.activity != null) {
            if (fragment.conversation?.status == 0) {
                // When no service reference exists, the check yields null rather than false, so
                // the activity stays open.
                if (XmppConnectionService.xmppConnectionServiceRef?.isConversationStillOpen(fragment.conversation) == false) {
                    fragment.activity?.finish()
                }
            }
        }
        (fragment.viewDataBinding as ChannelInfoBinding).tvChannelSubject.text =
            fragment.conversation?.mucOptions?.subject

        fragment.bindChannelAvatar(false)
        fragment.refreshChannelInfo()

    }
}
