/*
 * Declares the integer codes for kinds of group info change, plus an IntDef annotation that lets
 * lint check that annotated Int types and parameters take only these values.
 */
package com.app.velvilix.conversation.main.ui.conversation

import androidx.annotation.IntDef

@IntDef(GroupInfoUpdateAction.REMOVE_GROUP_MEMBER_EVENT,
        GroupInfoUpdateAction.GROUP_NAME_UPDATE_EVENT,
        GroupInfoUpdateAction.GROUP_DESCRIPTION_UPDATE_EVENT,
        GroupInfoUpdateAction.GROUP_DP_UPDATE_EVENT,
        GroupInfoUpdateAction.GROUP_LINK_UPDATE_EVENT,
        GroupInfoUpdateAction.GROUP_MEMBERS_DP_UPDATE_EVENT,
        GroupInfoUpdateAction.GROUP_UPDATE_PARTICIPANTS,
        GroupInfoUpdateAction.GROUP_MEMBER_IGNORE_EVENT,
        GroupInfoUpdateAction.NONE)
/**
 * Runtime retention keeps the annotation visible to reflection as well as to lint.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER)
annotation class GroupInfoUpdateAction {
    companion object {
        /**
         * Although listed first, 7 continues the run 0 to 7, and NONE at -1 sits outside it, so a
         * new code must also be added to the IntDef list above.
         */
        const val GROUP_MEMBER_IGNORE_EVENT         = 7
        const val REMOVE_GROUP_MEMBER_EVENT         = 0
        const val GROUP_NAME_UPDATE_EVENT           = 1
        const val GROUP_DESCRIPTION_UPDATE_EVENT    = 2
        const val GROUP_DP_UPDATE_EVENT             = 3
        const val GROUP_LINK_UPDATE_EVENT           = 4
        const val GROUP_MEMBERS_DP_UPDATE_EVENT     = 5
        const val GROUP_UPDATE_PARTICIPANTS         = 6
        const val NONE                              = -1
    }

}
