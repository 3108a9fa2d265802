/*
 * Records a card click in two steps. It first tracks a MOE_CARD_CLICKED event with the card's
 * properties, then marks the card's campaign state as updated, unpins the card and submits a
 * campaign state update task. Both tasks go through log handlers of SDK instances, and any
 * exception is logged instead of thrown.
 */
package cards.moe

import tracking.TrackEventTask
import cardtasks.ClickErrorMessage
import cardtasks.UpdateCampaignStateTask
import android.app.Activity
import app.inbox.CardData
import app.inbox.CardOptions
import app.instance.SdkInstanceManager
import cards.CardController
import cards.CardInstanceRegistry
import cards.CardPropertyHelper
import core.properties.Properties
import tasks.BatchRequest

/**
 * The goal of this class is to fire the MOE_CARD_CLICKED event when a card is clicked.
 */
object CardClickTracker {

    /**
     * This methods fires the MOE_CARD_CLICKED event.
     */
    @JvmStatic
    fun onCardClicked(
        context: Activity,
        card: CardData,
        widgetId: Int,
    ) {
        // Without a default SDK instance, nothing is tracked or updated and the click is dropped
        // silently.
        val sdkInstance = SdkInstanceManager.getDefaultInstance()
        if (sdkInstance == null) {
            return
        }
        try {
            val attributes = Properties()
            CardPropertyHelper.addCardProperties(card, attributes)
            // A widgetId of -1 means there is no widget, so moe_widget_id is left out of the
            // attributes.
            if (widgetId != -1) {
                attributes.addInt(widgetId, "moe_widget_id")
            }
            val instanceMeta = sdkInstance.getInstanceInfo()
            // The event goes to the instance found by the default instance's app id. If no such
            // instance is found, the event is skipped but the state update below still runs.
            val instance = SdkInstanceManager.getInstance(instanceMeta.getAppId())
            if (instance != null) {
                instance.logHandler.enqueue(
                    BatchRequest(
                        "TRACK_EVENT",
                        false,
                        TrackEventTask(
                            instance,
                            context,
                            "MOE_CARD_CLICKED",
                            attributes,
                        ),
                    ),
                )
            }
            // The metadata is changed in place before the task is built, so the task sees an
            // updated, unpinned card.
            val metaData: CardOptions = card.metaData
            metaData.campaignState.isUpdated = true
            metaData.isPinned = false
            val cardController: CardController =
                CardInstanceRegistry.getController(sdkInstance)
            cardController.sdkInstance.logHandler.submit(
                BatchRequest(
                    "CARDS_UPDATE_CAMPAIGN_STATE_TASK",
                    false,
                    UpdateCampaignStateTask(
                        cardController,
                        context,
                        card,
                        1,
                    ),
                ),
            )
        } catch (e: Exception) {
            sdkInstance.logger.log(
                1,
                e,
                null,
                ClickErrorMessage(),
            )
        }
    }

}
