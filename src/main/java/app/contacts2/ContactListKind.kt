package app.contacts2

/**
 * Which contacts a contact list shows: app users, other phone contacts, both, or the lists used
 * when creating a group, adding to an existing one, or showing its members.
 */
enum class ContactListKind {
    VELVILIX_CONTACTS,
    NON_VELVILIX_CONTACTS,
    VELVILIX_AND_NON_VELVILIX_CONTACTS,
    CREATE_GROUP_NEW_CONTACTS_LIST,
    VELVILIX_CONTACTS_EXISTING_GROUP,
    GROUP_MEMBERS,
}
