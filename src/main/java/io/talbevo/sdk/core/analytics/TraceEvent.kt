package io.talbevo.sdk.core.analytics

enum class TraceEvent {
    // SDK is initialized
    INIT,

    // When screen is showed to user (User might not take any action)
    VIEW,

    // When user starts the process by taking an action
    START,

    // Intermediate event connected to long process such recognition, data extraction, uploading, submission etc
    IN_PROGRESS,

    // Successful process completion
    COMPLETE,

    // When user decide to skip screen
    SKIP,

    // Session ends without completion of scanning flow
    FINISH,
}
