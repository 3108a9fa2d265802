/*
 * Turns group memberships into groups-in-common entries, each holding the group's uuid and a
 * display name.
 */
package com.app.velvilix.conversation.main.ui.conversation

import com.app.velvilix.conversation.main.entities.GroupMembers
import com.app.velvilix.conversation.main.ui.contactdetails.commongroup.GroupsInCommonData
import com.app.velvilix.R

internal fun NewConversationFragment.conversationFragmentCollectGroupsInCommon(
    list: List<GroupMembers>
): List<GroupsInCommonData> {
    // Entries without a uuid or group JID are dropped, and so are groups whose conversation is not
    // found or has mode 2.
    val finalList = list.mapNotNull { item ->
        val uuid = item.uuid ?: return@mapNotNull null
        val groupJid = item.groupJid ?: return@mapNotNull null
        // The name is the MUC subject, falling back to the unknown-group string when there is no
        // subject.
        conversationOperationViewModel.fetchGroupNameFromConversation(groupJid)
            ?.takeIf { conversation -> conversation.mode != 2 }
            ?.let { conversation ->
                GroupsInCommonData(
                    groupUUID = uuid,
                    groupName = conversation.mucOptions?.subject
                        ?: getString(R.string.unknown_group_name)
                )
            }
    }
    return finalList
}
