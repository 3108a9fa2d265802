/*
 * Acts on user state changes for one SDK instance. Only LOGOUT_STARTED does anything: it passes
 * the stored context to the card controller that CardInstanceRegistry returns for this instance.
 * Every other state is ignored.
 */
package app.cards.observer

import userstate.StateEvent
import userstate.UserStateListener
import userstate.UserStateType
import android.content.Context
import cards.CardInstanceRegistry
import sdk.internal.model.SdkInstance2

class CardUserStateObserver(private val context: Context, private val sdkInstance: SdkInstance2) : UserStateListener {
    override fun onStateChange(event: StateEvent) {
        try {
            sdkInstance.logger.log { "CardsCore_2.3.2_CardUserStateObserver onStateChange() : $event" }
            when (event.state) {
                UserStateType.LOGOUT_STARTED -> {
                    CardInstanceRegistry.getController(sdkInstance).onLogout(context)
                }

                else -> {

                }
            }
        }catch (t : Throwable){
            // Any Throwable from the controller lookup or the logout is logged here, not thrown
            // back to whoever delivered the event.
            sdkInstance.logger.log(1, t){
                "CardsCore_2.3.2_CardUserStateObserver onStateChange() : "
            }
        }
    }
}
