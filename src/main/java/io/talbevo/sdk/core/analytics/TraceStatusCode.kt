package io.talbevo.sdk.core.analytics

/**
 * Codes carried in Trace.statusCode. The warnings in the two blocks below repeat while capture is
 * running, and Trace rate limits exactly those codes.
 */
enum class TraceStatusCode {
    // Session has been cancelled by the user e.g. exited the session
    USER_CANCEL,

    // Session has expired - session token expired
    SESSION_EXPIRED,

    // Failure due unexpected error occurred to the SDK that can be considered "irregular"
    UNEXPECTED_ERROR,

    // Reflect the failure when session token signature or time are wrong
    @Deprecated("No longer used")
    SESSION_INVALIDATED,

    /**
     * The front and back sides scanned do not belong to the same document.
     */
    SCAN_DOCUMENT_FRONT_BACK_MISMATCH,

    /**
     * The scanned document could not be matched to a supported type.
     */
    SCAN_DOCUMENT_NOT_RECOGNIZED,
    SCAN_DOCUMENT_EXPIRED, // Document expired
    SCAN_DOCUMENT_AGE_VERIFICATION_FAILED,

    READ_DOCUMENT_DISCONNECTED, // Document disconnected

    @Deprecated("No longer used")
    READ_DOCUMENT_INVALID_SIGNATURE,

    READ_AUTHENTICATION_FAILED, // Basic / PA / AA failed
    READ_NFC_UNAVAILABLE, // NFC disabled
    READ_NFC_DOCUMENT_NOT_SUPPORTED, // Unsupported document - e.g passport instead of id-card

    // Fatal enrollment failure due to document validation
    READ_DOCUMENT_VALIDATION_FAILED,

    READ_CHIP_VALIDATION_FAILED, // Chip data contains invalid checksum

    FACE_LIVENESS_FAILED, // Liveness check failed
    FACE_NO_MATCH, // Recognition score less than threshold

    FACE_TIMEOUT, // Session has expired - face session token expired

    // Number of attempts reached its maximum
    FACE_RECOGNITION_TOO_MANY_ATTEMPTS,

    /**
     * The lookup found no record for the given identifier.
     */
    LOOKUP_ID_NOT_FOUND,

    // Data provided by the user not valid e.g. encrypted, not base64, wrong data, etc
    LOOKUP_INVALID_INPUT,

    LOOKUP_OTP_TOO_MANY_ATTEMPTS, // Too many attempts

    CAMERA_NOT_AVAILABLE, // Another app may use the camera
    CAMERA_PERMISSION_NOT_GRANTED, // Lack of camera permissions

    /**
     * Progress markers for each side of the document, not warnings, so they are not rate limited.
     */
    SCAN_DOCUMENT_FRONT_PROCESSED,
    SCAN_DOCUMENT_BACK_PROCESSED,

    // Warnings raised while scanning the document
    SCAN_DOCUMENT_DARK_ENVIRONMENT_DETECTED,
    SCAN_DOCUMENT_INCORRECT_POSITION_DETECTED,
    SCAN_DOCUMENT_INCORRECT_DISTANCE_DETECTED,
    SCAN_DOCUMENT_BLUR_DETECTED,
    SCAN_DOCUMENT_INCORRECT_TYPE_DETECTED,
    SCAN_DOCUMENT_INCORRECT_SIDE_DETECTED,
    SCAN_DOCUMENT_GLARE_DETECTED,
    SCAN_DOCUMENT_ID_PHOTO_BAD_QUALITY_DETECTED,
    SCAN_DOCUMENT_SCREEN_DETECTED,
    SCAN_DOCUMENT_PRINT_DETECTED,
    SCAN_DOCUMENT_ID_PHOTO_TAMPERING_DETECTED,
    SCAN_DOCUMENT_FINGER_DETECTED,

    // Warnings raised during face capture
    FACE_INCORRECT_POSITION_DETECTED,
    FACE_INCORRECT_DISTANCE_DETECTED,
    FACE_DARK_ENVIRONMENT_DETECTED,
    FACE_BLUR_DETECTED,
    FACE_MOUTH_COVER_DETECTED,
    FACE_EYES_COVER_DETECTED,
    FACE_EYES_CLOSED_DETECTED,
    FACE_SPOTLIGHT_DETECTED,
    FACE_SHADOW_DETECTED,
    FACE_EYES_SHADOW_DETECTED,
    FACE_LIVENESS_MOVE_CLOSER,
    FACE_LIVENESS_MOVE_FURTHER,
    FACE_LIVENESS_TILT_RIGHT,
    FACE_LIVENESS_TILT_LEFT,
    /**
     * A new warning must also be added to Trace's rate-limited set if it can repeat for each
     * frame.
     */
    FACE_MULTIPLE_FACES_DETECTED
}
