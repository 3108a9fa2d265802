/*
 * Builds a log message listing the card ids whose stats are about to sync.
 */
package app.cards2

class SyncStatsLogSupplier(
    val repository: Any,
    private val ids: Set<String>,
) : () -> String {

    override fun invoke(): String {
        return "CardsCore_2.3.2_CardRepository syncCardStats() : Will sync stats for ids: $ids"
    }
}
