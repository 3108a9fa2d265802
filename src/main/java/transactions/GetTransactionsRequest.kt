package transactions

import In.b_2

/**
 * Dates and type are null when unset; paging defaults to page 1, five items.
 */
data class GetTransactionsRequest(
    @b_2("startDate") val startDate: String? = null,
    @b_2("endDate") val endDate: String? = null,
    @b_2("page") val page: Int = 1,
    @b_2("limit") val limit: Int = 5,
    @b_2("transactionType") val transactionType: String? = null
)
