package app.inbox

/**
 * Data class representing the showtime information for a campaign card.
 *
 * @property startTime The start time of the showtime in string format.
 * @property endTime The end time of the showtime in string format.
 */
class ShowTime(
    val startTime: String,
    val endTime: String,
) {
    /**
     * Both times stay raw strings, and nothing here parses or checks their format.
     */
    override fun toString(): String {
        return "Showtime(startTime='$startTime', endTime='$endTime')"
    }
}
