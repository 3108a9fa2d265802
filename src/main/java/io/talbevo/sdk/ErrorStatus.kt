/*
 * Lists the failure kinds the SDK can report, each tied to a string resource holding its
 * user-facing message.
 */
package io.talbevo.sdk

/**
 * messageResId is an Android string resource id, so it must be resolved through a Context, for
 * example getString(status.messageResId), before display.
 */
enum class ErrorStatus(val messageResId: Int) {
    USER_CANCELLED(R.string.uq_error_status_user_cancelled),
    INVALID_SESSION(R.string.uq_error_status_session_expired_or_not_found),
    FORBIDDEN(R.string.uq_error_status_forbidden),
    INTERNAL_ERROR(R.string.uq_error_status_internal_error),
    PAYLOAD_ERROR(R.string.uq_error_status_payload_too_large),
    UNEXPECTED_ERROR(R.string.uq_error_status_unexpected_error),
    FACE_RECOGNITION_FAILED(R.string.uq_error_status_face_max_failed_attempt_reached),
    READING_NOT_SUPPORTED(R.string.uq_error_status_reading_not_supported),
    CHIP_VALIDATION_FAILED(R.string.uq_error_status_reading_chip_validation),
    READING_INVALID_DOCUMENT(R.string.uq_error_status_reading_invalid_document),
    SESSION_INVALIDATED_OTP_TOO_MANY_ATTEMPTS(R.string.uq_error_status_session_invalidated_otp_expired),
    SESSION_INVALIDATED_CAMERA_NOT_AVAILABLE(R.string.uq_error_status_session_invalidated_camera_not_available),
    SESSION_INVALIDATED_CAMERA_PERMISSION_NOT_GRANTED(R.string.uq_error_status_session_invalidated_camera_not_permission_not_granted)
}
