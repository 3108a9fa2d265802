package app.validation

/**
 * slices the list to the elements strictly between the two given indices
 */
internal class RangeSliceLambda(
    private val items: ArrayList<Any>
) : (List<Any>) -> List<Any>? {
    override fun invoke(input: List<Any>): List<Any>? {
        // Both bounds are exclusive, so start 2 and end 6 yields indices 3 through 5; equal or
        // adjacent bounds give an empty list.
        val start = (input[0] as Number).toInt()
        val end = (input[1] as Number).toInt()
        val range = (start + 1)..(end - 1)
        return items.slice(range)
    }
}
