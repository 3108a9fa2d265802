package cards

import android.content.Context
import cardmodel.CardData
import events.Properties
import executor.BatchRequest
import app.instance.SdkInstanceManager
import sdk.internal.model.SdkInstance2
import tracking.TrackEventTask

/**
 * Sends a dismiss event carrying the card's category and key-value pairs.
 */
internal object CardDismissTracker {

    internal fun trackCardDismissed(context: Context, sdkInstance: SdkInstance2, card: CardData) {
        val properties = Properties()
        addCardProperties(card, properties)

        // If no SDK instance is registered for the app id, no event is sent.
        SdkInstanceManager.getInstance(sdkInstance.instanceInfo.instanceId)?.let {
            it.logHandler.submit(BatchRequest("TRACK_EVENT", false, TrackEventTask(
                    it,
                    context,
                    "MOE_CARD_DISMISSED",
                    properties
            )))
        }

    }

}
