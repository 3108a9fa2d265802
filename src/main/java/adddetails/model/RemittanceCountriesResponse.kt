package adddetails.model

import In.b_2
import base.ApiResponse

/**
 * result is non-null with no default, so it must be supplied.
 */
data class RemittanceCountriesResponse(
    @b_2("result")
    var result:ArrayList<CountryModel>
) : ApiResponse()
