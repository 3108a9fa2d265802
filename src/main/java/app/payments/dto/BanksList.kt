package app.payments.dto

import In.b_2

/**
 * A missing "banks" key yields an empty list, but an explicit null stays null.
 */
data class BanksList(
    @b_2("banks") val banksList: ArrayList<BanksModel>? = arrayListOf()
)
