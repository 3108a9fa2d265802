package transactions

/**
 * dateRange pairs start and end date; null means no date range applies.
 */
data class SelectedFilter(
    val filterName : String = "",
    val backgroundColor : Int = 0,
    val dateRange : Pair<String,String>? = null // start and end date
)
