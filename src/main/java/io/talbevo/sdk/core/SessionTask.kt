/*
 * Steps of a session, saved across recreation and reported in SessionStatus.
 */
package io.talbevo.sdk.core

enum class SessionTask {
    SCAN,
    LOOKUP,
    READING,
    FACE,
    BACKGROUND_CHECK
}
