/*
 * PIN outcomes: idle, a rejected attempt carrying a message, or a failed precondition.
 */
package payout

sealed class PinResult {
    object Idle : PinResult()
    data class InvalidPinAttempt(val message: String) : PinResult()
    object PreconditionFailed : PinResult()
}
