/*
 * Wraps the bank list read from JSON key "banks", which defaults to an empty mutable list.
 */
package app.payments.dto

import com.google.gson.annotations.SerializedName

data class BanksList(
    @SerializedName("banks") val banksList: ArrayList<BanksModel>? = arrayListOf()
)
