/*
 * Names the flow a Trace belongs to, from SDK setup to face sessions.
 */
package io.talbevo.sdk.core.analytics

enum class TraceCategory {
    SDK,
    ENROLLMENT,
    LOOKUP,
    ACCOUNT_RECOVERY,
    FACE_SESSION,
}
