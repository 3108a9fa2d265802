package app.account.model

import In.b_2

/**
 * reactivationAttempt is nullable, so callers must handle its absence.
 */
data class ConfirmKycResult(
    @b_2("reActivationAttempt")
    val reactivationAttempt: ReactivationAttempt?
)
