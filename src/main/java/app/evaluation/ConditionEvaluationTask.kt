/*
 * Kind 0 asks the context's support status input for company and model, then wraps its string
 * description in FormContent; any other kind returns a fixed log prefix.
 */
package app.evaluation

class ConditionEvaluationTask(
    private val payload: Any,
    private val kind: Int,
) : () -> Any {

    override fun invoke(): Any {
        return when(kind) {
            0 -> {
                val status_result = (payload as EvaluationContext).supportStatusInput.fetchCompanyAndModel()
                return FormContent(status_result.stringDescription)
            }
            else -> {
                "AlteDor_1.3.2_CampaignHandler processEventForSecondaryCondition() : "
            }
        }
    }
}
