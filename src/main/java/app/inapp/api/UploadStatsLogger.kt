/*
 * Builds one of two log messages, with type set by the public constructor used: a StatsContext
 * gives 0 and a ClickHandler gives 1.
 */
package app.inapp.api

import push.ClickHandler
import stats.StatsContext

internal class UploadStatsLogger private constructor(
    private val type: Int, private val target: Any
) : () -> String {
    constructor(apiManager: ApiManager, target: StatsContext) : this(
        type = 0, target = target
    )
    constructor(target: ClickHandler) : this(
        type = 1, target = target
    )
    override fun invoke(): String {
        return when(type) {
            // The request id is read from the stats context each time the message is built, not
            // when the logger is created.
            0 -> {
                "InApp_8.7.1_ApiManager uploadStats() : ${(target as StatsContext).statsRequest.requestId}"
            }
            else -> {
                "PushBase_8.3.2_ClickHandler dismissNotificationAfterClick() : " +
                    "Notification dismiss is disabled, will not dismiss"
            }
        }
    }
}
