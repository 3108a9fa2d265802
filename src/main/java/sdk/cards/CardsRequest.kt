/*
 * Wraps an SDK instance and a payload map, exposing the payload as Any.
 */
package sdk.cards

import sdk.internal.model.SdkInstance2

class CardsRequest internal constructor(
    internal val sdkInstance: SdkInstance2,
    payload: Map<String, Any?>
) {
    val payload: Any = payload
}
