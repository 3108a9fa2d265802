/*
 * Builds a log message whose text is chosen by type: 0 and 1 give their own fixed messages, and
 * any other value falls back to a third.
 */
package app.inapp.api

internal class MultiSourceActionLogger(
    private val target: Any, private val type: Int
) : () -> String {

    override fun invoke(): String {
        return when (type) {
            0 -> {
                "InApp_8.7.1_Parser campaignsFromResponse() : "
            }
            1 -> {
                "PushBase_8.3.2_RedirectionHandler handleNonDefaultClickAction() : Not a valid action"
            }
            else -> {
                "Core_DataTrackingHandler trackInstallOrUpdate() : "
            }
        }
    }
}
