package app.action.types

/**
 * What a TrackAction tracks.
 */
enum class TrackType {
    EVENT,
    USER_ATTRIBUTE
}
