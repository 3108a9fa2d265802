package io.talbevo.sdk.core.analytics

/**
 * The screen a trace was raised from; optional on Trace.
 */
enum class TracePage {
    SCAN, // OCR Scanning

    LOOKUP,
    LOOKUP_OTP,

    READ,

    FACE,

    BACKGROUND_CHECK, // Background Check Screen
}
