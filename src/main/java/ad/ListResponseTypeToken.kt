package ad

import Ln.a_2
import adddetails.model.RemittanceCountriesResponse

/**
 * Supplies the generic list response type to Gson, which erases it at runtime.
 */
class ListResponseTypeToken : a_2<RemittanceCountriesResponse>()
