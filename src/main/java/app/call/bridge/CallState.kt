/*
 * Lists the stages a call passes through, from CALLING to CLOSED.
 */
package app.call.bridge

// ── Call lifecycle ─────────────────────────────────────────────────────────

enum class CallState {
    CALLING,
    RINGING,
    ANSWERED,
    RECEIVED,
    CONNECTED,
    CLOSED
}
