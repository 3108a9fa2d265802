/*
 * Kind 0 wraps the glEsVersionName from the context's activity manager holder in an EventRecord;
 * any other kind returns a fixed success log message and ignores the payload.
 */
package app.evaluation

class SecondaryEvaluationTask(
    private val payload: Any,
    private val kind: Int,
) : () -> Any {

    override fun invoke(): Any {
        return when(kind) {
            0 -> {
                val glEsVersionName = (payload as EvaluationContext).activityManagerHolder.glEsVersionName
                return EventRecord(glEsVersionName)
            }
            else -> {
                "AlteDor_1.3.2_CampaignHandler processEventForSecondaryCondition() : campaign evaluation success"
            }
        }
    }
}
