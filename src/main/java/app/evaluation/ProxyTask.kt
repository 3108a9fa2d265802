/*
 * Kind 0 reads the http_proxy string from the context's settings and wraps it in
 * TriggeredInAppHandler; any other kind returns a fixed log message and ignores the payload.
 */
package app.evaluation

class ProxyTask(
    private val payload: Any,
    private val kind: Int,
) : () -> Any {

    override fun invoke(): Any {
        return when(kind) {
            0 -> {
                val network_proxy_config = (payload as EvaluationContext).settings.getString("http_proxy")
                return TriggeredInAppHandler(network_proxy_config)
            }
            else -> {
                "AlteDor_1.3.2_CampaignHandler processEventForSecondaryCondition() : will save the path"
            }
        }
    }
}
