/*
 * Broadcast-list operations, each paired with a lowercase operation name.
 */
package app.group

enum class GroupOperation(var operation: String) {
    ADD_USER("add"),
    REMOVE_USER("remove"),
    DELETE_BROADCAST("destroy"),
    CREATE_BROADCAST("create"),
    SUBJECT("subject")
}
