/*
 * Enumerates the row kinds for group and profile detail lists: headers, separators, media rows,
 * privacy, delete and operations rows, and STARRED_GROUP_COMMON.
 */
package app.contactdetails.viewholder

enum class ContactDetailsViewType {
    GROUP_INFO_HEADER,
    BOX_SEPARATOR_VIEW_TYPE,
    GROUP_MEDIA_VIEW_TYPE,
    GROUP_PRIVACY_SETTINGS_VIEW_TYPE,
    DELETE_GROUP_SETTINGS_VIEW_TYPE,
    GROUP_OPERATIONS_VIEW_TYPE,
    PROFILE_INFO_HEADER,
    PROFILE_OPERATIONS_VIEW_TYPE,
    PROFILE_MEDIA_VIEW_TYPE,
    PROFILE_PRIVACY_SETTINGS_VIEW_TYPE,
    STARRED_GROUP_COMMON
}
