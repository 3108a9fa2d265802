/*
 * Acts as a function whose result depends on kind: 0 wraps the context's app version name in
 * AppVersionNameValue, and any other kind returns a fixed log message.
 */
package app.evaluation

class CampaignEvaluationTask(
    private val payload: Any,
    private val kind: Int,
) : () -> Any {

    override fun invoke(): Any {
        return when(kind) {
            0 -> {
                val device_info = (payload as EvaluationContext).appInfo.getAppVersionName()
                return AppVersionNameValue(device_info)
            }
            else -> {
                "AlteDor_1.3.2_CampaignHandler processEventForPrimaryCondition() : campaign evaluation success"
            }
        }
    }
}
