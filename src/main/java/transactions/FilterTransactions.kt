package transactions

import In.b_2

/**
 * A filter option with a title and a mutable selection flag.
 */
data class FilterTransactions(
    @b_2("title") val title : String? = "",
    @b_2("isSelected") var isSelected : Boolean = false
)
