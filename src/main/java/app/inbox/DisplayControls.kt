package app.inbox

/**
 * Data class representing display controls for a card.
 * Holds information about when and how the card should be displayed.
 *
 * @param expireAt Timestamp indicating when the card should expire.
 * @param expireAfterSeen Duration after which the card should expire after being seen.
 * @param expireAfterDelivered Duration after which the card should expire after being delivered.
 * @param maxCount Maximum count or number of times the card should be shown.
 * @param isPinned Flag indicating whether the card should be pinned.
 * @param showtime Object representing the showtime of the card.
 */
class DisplayControls(
    val expireAt: Long,
    val expireAfterSeen: Long,
    val expireAfterDelivered: Long,
    val maxCount: Long,
    val isPinned: Boolean,
    val showtime: ShowTime,
) {
    /**
     * Logged as DisplayControl, matching the displayControl property in CardOptions rather than
     * this class name. showtime prints through ShowTime's own toString as Showtime(...).
     */
    override fun toString(): String {
        return "DisplayControl(expireAt=$expireAt, expireAfterSeen=$expireAfterSeen, expireAfterDelivered=$expireAfterDelivered, maxCount=$maxCount, isPinned=$isPinned, showtime=$showtime)"
    }
}
