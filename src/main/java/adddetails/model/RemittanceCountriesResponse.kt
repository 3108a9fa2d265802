/*
 * Shared ApiResponse envelope whose result is a list of country models.
 */
package adddetails.model

import com.google.gson.annotations.SerializedName
import api.ApiResponse

data class RemittanceCountriesResponse(
    @SerializedName("result")
    var result:ArrayList<CountryModel>
) : ApiResponse()
