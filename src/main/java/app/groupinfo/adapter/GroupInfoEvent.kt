/*
 * Events delivered to ItemClickListener.onItemClick. Because the class is sealed, a when over them
 * can cover every case without an else.
 */
package app.groupinfo.adapter

import com.app.velvilix.conversation.main.ui.contactdetails.commongroup.GroupsInCommonData

sealed class GroupInfoEvent{
    object AddMembers : GroupInfoEvent()
    object LeaveGroup : GroupInfoEvent()
    object ShowMedia : GroupInfoEvent()
    object ShowPrivacy : GroupInfoEvent()
    object ShowOperations : GroupInfoEvent()
    object ExportChat : GroupInfoEvent()
    /**
     * The only case that carries data, the tapped common group. It compares by value as a data
     * class, while every other case is a single object instance.
     */
    data class CommonGroupItemClickListener(val groupItem: GroupsInCommonData) : GroupInfoEvent()
    object ClearChat : GroupInfoEvent()
    object MuteNotifications : GroupInfoEvent()
    object DeleteGroup : GroupInfoEvent()
    object ReportGroup : GroupInfoEvent()
    object EditDescription : GroupInfoEvent()
    object EditName : GroupInfoEvent()
    object OpenAvatar : GroupInfoEvent()
    object ShareLink : GroupInfoEvent()
    object BlockContact : GroupInfoEvent()
    object UnblockContact : GroupInfoEvent()
    object ViewAdmins : GroupInfoEvent()
    object ViewMembers : GroupInfoEvent()
    object SearchMessages : GroupInfoEvent()
    object PinConversation : GroupInfoEvent()
    object ArchiveChat : GroupInfoEvent()
    object ChangeAvatar : GroupInfoEvent()
    object LeaveGroupConfirm : GroupInfoEvent()
    object DismissNotification : GroupInfoEvent()
}
