/*
 * Two constants naming the group-info edits that can be requested.
 */
package app.groupinfo.edit

enum class GroupInfoEditType {
    UPDATE_GROUP_IMAGE,
    UPDATE_GROUP_DESCRIPTION
}
