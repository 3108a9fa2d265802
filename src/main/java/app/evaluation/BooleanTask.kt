/*
 * Wraps the lib version code from the context's appInfo in a BooleanResult on every call.
 */
package app.evaluation

class BooleanTask(
    private val owner: EvaluationContext,
) : () -> BooleanResult {

    override fun invoke(): BooleanResult {
        val device_name = owner.appInfo.getLibVersionCode()
        return BooleanResult(device_name)
    }
}
