/*
 * Wraps the SDK id from the context's device profile in a StableStringValue on each call.
 */
package app.evaluation

class StringFetchTask(private val owner: EvaluationContext) : () -> StableStringValue {

    override fun invoke(): StableStringValue {
        val sdk_id = owner.deviceProfile.getSdkId()
        return StableStringValue(sdk_id)
    }
}
