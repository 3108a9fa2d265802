package api

/**
 * Why joining a call through a conference link failed, as the server's error body names it; a
 * code the app does not know reads as [UNKNOWN].
 */
enum class JoinLinkError {
    LINK_EXPIRED,
    LINK_NOT_FOUND,
    CONFERENCE_NOT_FOUND,
    MAX_MEMBERS_COUNT_EXCEEDED,
    UNKNOWN,
}
