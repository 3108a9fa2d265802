/*
 * Sealed result states: an error with an optional message, loading, empty, or success with untyped
 * data.
 */
package app.call

sealed class Outcome {
    data class Error(val message: String?) : Outcome()
    object Loading : Outcome()
    object Empty : Outcome()
    data class Success(val data: Any) : Outcome()
}
