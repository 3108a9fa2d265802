/*
 * Builds log messages lazily. The constructor used sets kind: 0 holds a list of blocked
 * authorities and 1 holds an in-app event.
 */
package core.state

import sdk.component.SdkComponent
import sdk.internal.model.InAppEvent

class LogMessage private constructor(val kind: Int, val payload: Any) : Function0<String> {

    constructor(list: ArrayList<*>) : this(0, list)

    constructor(component: SdkComponent, event: InAppEvent) : this(1, event)

    /**
     * Any kind other than 0 casts payload to InAppEvent.
     */
    override fun invoke(): String = when (kind) {
        0 -> "fetchAuthorities(): blockedAuthorities = $payload"
        else -> "Core_AnalyticsHandler onEventTracked() : Will update last interaction time if " +
            "required. Datapoint: ${(payload as InAppEvent).datapoint}"
    }
}
