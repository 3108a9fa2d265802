/*
 * Wraps RemittanceCountriesResponse as a full Type so Gson can parse the country list.
 */
package ad

import com.google.gson.reflect.TypeToken
import adddetails.model.RemittanceCountriesResponse

class ListResponseTypeToken : TypeToken<RemittanceCountriesResponse>()
