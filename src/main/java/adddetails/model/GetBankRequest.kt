/*
 * Request body that carries only the country, sent under the key country.
 */
package adddetails.model

import com.google.gson.annotations.SerializedName

data class GetBankRequest (
        @SerializedName("country")
        val country: String
)
