/*
 * Bundles a card's mutable flags with its stats, display rules, extra map and raw JSON payload;
 * only isPinned and deletionTime can be reassigned.
 */
package app.inbox

import org.json.JSONObject

class CardOptions(
    var isPinned: Boolean,
    val campaignState: CardStats,
    var deletionTime: Long,
    val displayControl: DisplayControls,
    val metaData: Map<String, Any>,
    val isNewCard: Boolean,
    val updatedTime: Long,
    val campaignPayload: JSONObject,
) {
    /**
     * Prints under the name MetaData.
     */
    override fun toString(): String {
        return "MetaData(isPinned=$isPinned, campaignState=$campaignState, deletionTime=$deletionTime, displayControl=$displayControl, metaData=$metaData, isNewCard=$isNewCard, updatedTime=$updatedTime, campaignPayload=$campaignPayload)"
    }
}
