/*
 * Kinds of tracked action an ActionData can carry: events or user attributes.
 */
package action

enum class ActionType {
    EVENT_TRACKED,
    USER_ATTRIBUTE_TRACKED
}
