/*
 * Outcome of phone validation: success, or an error string resource.
 */
package app.ui2

sealed class PhoneCheckResult {
    class ErrorResult(val messageResId: Int) : PhoneCheckResult()
    class SuccessResult : PhoneCheckResult()
}
