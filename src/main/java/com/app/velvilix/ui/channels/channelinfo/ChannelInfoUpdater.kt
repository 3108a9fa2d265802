/*
 * Applies fetched channel counts and details to the channel info screen when invoked;
 * UpdateViewCoroutine runs it once the fragment is at least started. Counts set the fragment's
 * total member count and the two header numbers. Details set the creator field and pick a
 * privilege label. They also update and save the fragment's conversation and refresh the subject,
 * description and avatar. Either input may be null, and then its part is skipped.
 */
package com.app.velvilix.ui.channels.channelinfo

import com.app.velvilix.R
import app.ui.binding.ChannelInfoBinding
import channel.ChannelDetails
import channel.Count
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.utils.FormatUtils
import com.app.velvilix.conversation.main.utils.StringUtils
import com.app.velvilix.conversation.main.persistance.ConversationDataBaseManager

class ChannelInfoUpdater(
    private val count: Count?,
    private val details: ChannelDetails?,
    private val fragment: ChannelInfoFragment,
    private val mode: Int,
) : () -> Unit {

    override fun invoke() {

        val count = count
        if (count != null) {
            // The stored total counts admins as members: 10 members and 2 admins give 12, while
            // the headers show 10 and 2 separately.
            fragment.membersCount = count.getMembers() + count.getAdmins()
            (fragment.viewDataBinding as ChannelInfoBinding).membersHeader.textView.text =
                FormatUtils.getFormattedNumber(count.getMembers())
            (fragment.viewDataBinding as ChannelInfoBinding).adminsHeader.textView.text =
                FormatUtils.getFormattedNumber(count.getAdmins())
        }

        val details = details
        if (details != null) {
            fragment.createdBy = details.getName()
            // With mode 1, the label is owner when the details name matches the local part of the
            // signed-in account's JID, and admin otherwise. Any other mode gives follower. Each
            // label is a lowercased string resource.
            if (mode == 1) {
                if (StringUtils.equals(
                        details.getName(),
                        AccountUtils.getAccountOrNull()?.jid?.local
                    )
                ) {
                    fragment.channelInfoViewModel.setSubscriptionPrivilege(
                        fragment.getString(R.string.owner).lowercase()
                    )
                } else {
                    fragment.channelInfoViewModel.setSubscriptionPrivilege(
                        fragment.getString(R.string.admin).lowercase()
                    )
                }
            } else {

                fragment.channelInfoViewModel.setSubscriptionPrivilege(
                    fragment.getString(R.string.channel_follower).lowercase()
                )
            }
            val conversation = fragment.conversation
            if (conversation != null) {
                // The getCreatedBy value becomes the conversation name and the room subject, and
                // below it is also the on-screen subject.
                conversation.name = details.getCreatedBy()
                val mucOptions = conversation.mucOptions
                if (mucOptions != null) {
                    mucOptions.setSubject(details.getCreatedBy())
                }
                conversation.description = details.getDescription()
                conversation.picture = details.getImageUrl()
                conversation.setAttribute("group_link", details.getLink())
            }
            // The save runs only after every field above is set, so the stored conversation
            // carries the new values.
            val conversation2 = fragment.conversation
            if (conversation2 != null) {
                ConversationDataBaseManager.updateConversation(conversation2)
            }
            (fragment.viewDataBinding as ChannelInfoBinding).tvChannelSubject.text =
                details.getCreatedBy()
            (fragment.viewDataBinding as ChannelInfoBinding).descriptionLayout.tvDescription.text =
                details.getDescription()
            fragment.bindChannelAvatar(true)
        }


    }

}
