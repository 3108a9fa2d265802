package payout

internal class IndexedItemFunction(
    private val selector: NullResultFunction,
    private val items: List<Any?>
) : (Number) -> Any? {
    override fun invoke(p1: Number): Any? {
        // Throws when the index is outside the list; fractional numbers are truncated by toInt.
        val item = items[p1.toInt()]
        return selector(item)
    }
}
