/*
 * Request naming the bank to finalize by its identifier, which is null when not given.
 */
package app.payments.dto

import com.google.gson.annotations.SerializedName

data class FinalizeBankApiRequest(
    @SerializedName("bankIdentifier") val bankIdentifier: String? = null
)
