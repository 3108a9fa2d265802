/*
 * Tracks a card's show counts, first-seen time and click flag; firstReceived is the only field
 * fixed at construction.
 */
package app.inbox

class CardStats(
    var localShowCount: Long,
    val firstReceived: Long,
    var firstSeen: Long,
    var totalShowCount: Long,
    var isClicked: Boolean,
) {
    override fun toString(): String {
        return "CampaignState(localShowCount=$localShowCount, isClicked=$isClicked, firstReceived=$firstReceived, firstSeen=$firstSeen, totalShowCount=$totalShowCount)"
    }
}
