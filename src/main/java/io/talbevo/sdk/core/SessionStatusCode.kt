/*
 * Codes for the ways a session can end, carried in SessionStatus with the task where the session
 * ended.
 */
package io.talbevo.sdk.core

/**
 * message is a var on singleton constants, so a value set once is seen by every use of that code.
 */
enum class SessionStatusCode(var message: String = "") {
    USER_CANCEL,
    SESSION_EXPIRED,
    UNEXPECTED_ERROR,
    @Deprecated(level = DeprecationLevel.WARNING, message = "")
    SESSION_INVALIDATED,
    SESSION_INVALIDATED_CHIP_VALIDATION_FAILED,
    SESSION_INVALIDATED_READING_NOT_SUPPORTED,
    SESSION_INVALIDATED_READING_INVALID_DOCUMENT,
    SESSION_INVALIDATED_FACE_RECOGNITION_TOO_MANY_ATTEMPTS,
    SESSION_INVALIDATED_OTP_TOO_MANY_ATTEMPTS,
    SESSION_INVALIDATED_CAMERA_NOT_AVAILABLE,
    SESSION_INVALIDATED_CAMERA_PERMISSION_NOT_GRANTED,
}
