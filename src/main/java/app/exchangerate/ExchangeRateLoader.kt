/*
 * Subclasses Gson's TypeToken so the BeneficiariesResponse type is kept for parsing.
 */
package app.exchangerate

import adddetails.model.BeneficiariesResponse
import com.google.gson.reflect.TypeToken

internal class ExchangeRateLoader : TypeToken<BeneficiariesResponse>()
