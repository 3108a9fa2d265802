package app.evaluation

import app.device.SupportStatus

/**
 * Where the [EvaluationContext] reads a support status (its text goes into [FormContent]).
 */
interface SupportStatusInput {
    fun fetchCompanyAndModel(): SupportStatus
}
