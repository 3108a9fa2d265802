/*
 * Describes one analytics event: its session, category, event and status, plus an optional page,
 * status code, message and document type, stamped with the offset-corrected current time.
 * needsRateLimiting flags events whose status code is one of the repeated scan or face capture
 * warnings.
 */
package io.talbevo.sdk.core.analytics

import io.talbevo.sdk.TimeOffsetManager
import io.talbevo.sdk.core.domain.model.DocumentType
import java.util.Date

/**
 * The timestamp default is evaluated per construction, so each Trace gets the corrected time at
 * creation unless a value is passed.
 */
data class Trace(
    val sessionId: String,
    val category: TraceCategory,
    val event: TraceEvent,
    val status: TraceStatus,
    val page: TracePage? = null,
    val statusCode: TraceStatusCode? = null,
    val statusMessage: String? = null,
    val documentType: DocumentType? = null,
    val timestamp: Date = TimeOffsetManager.getCurrentDate(),
    val deviceIdentifier: String? = null,
    val journeyId: String? = null,
) {
    /**
     * For example, FACE_BLUR_DETECTED gives true and USER_CANCEL gives false; a null statusCode
     * also gives false, since the set holds no null.
     */
    fun needsRateLimiting(): Boolean = RATE_LIMITED_STATUS_CODES.contains(statusCode)

    companion object {
        // Holds all 27 warning codes: the 12 scan-document warnings and the 15 face capture
        // warnings. Outcome codes such as SCAN_DOCUMENT_FRONT_PROCESSED are not in it.
        private val RATE_LIMITED_STATUS_CODES =
            setOf(
                TraceStatusCode.SCAN_DOCUMENT_DARK_ENVIRONMENT_DETECTED,
                TraceStatusCode.SCAN_DOCUMENT_INCORRECT_POSITION_DETECTED,
                TraceStatusCode.SCAN_DOCUMENT_INCORRECT_DISTANCE_DETECTED,
                TraceStatusCode.SCAN_DOCUMENT_BLUR_DETECTED,
                TraceStatusCode.SCAN_DOCUMENT_INCORRECT_TYPE_DETECTED,
                TraceStatusCode.SCAN_DOCUMENT_INCORRECT_SIDE_DETECTED,
                TraceStatusCode.SCAN_DOCUMENT_GLARE_DETECTED,
                TraceStatusCode.SCAN_DOCUMENT_ID_PHOTO_BAD_QUALITY_DETECTED,
                TraceStatusCode.SCAN_DOCUMENT_SCREEN_DETECTED,
                TraceStatusCode.SCAN_DOCUMENT_PRINT_DETECTED,
                TraceStatusCode.SCAN_DOCUMENT_ID_PHOTO_TAMPERING_DETECTED,
                TraceStatusCode.SCAN_DOCUMENT_FINGER_DETECTED,
                TraceStatusCode.FACE_INCORRECT_POSITION_DETECTED,
                TraceStatusCode.FACE_INCORRECT_DISTANCE_DETECTED,
                TraceStatusCode.FACE_DARK_ENVIRONMENT_DETECTED,
                TraceStatusCode.FACE_BLUR_DETECTED,
                TraceStatusCode.FACE_MOUTH_COVER_DETECTED,
                TraceStatusCode.FACE_EYES_COVER_DETECTED,
                TraceStatusCode.FACE_EYES_CLOSED_DETECTED,
                TraceStatusCode.FACE_SPOTLIGHT_DETECTED,
                TraceStatusCode.FACE_SHADOW_DETECTED,
                TraceStatusCode.FACE_EYES_SHADOW_DETECTED,
                TraceStatusCode.FACE_LIVENESS_MOVE_CLOSER,
                TraceStatusCode.FACE_LIVENESS_MOVE_FURTHER,
                TraceStatusCode.FACE_LIVENESS_TILT_RIGHT,
                TraceStatusCode.FACE_LIVENESS_TILT_LEFT,
                TraceStatusCode.FACE_MULTIPLE_FACES_DETECTED,
            )
    }
}
