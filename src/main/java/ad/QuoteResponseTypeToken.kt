/*
 * Wraps InitRemittanceResponse as a full Type for parsing start-remittance responses.
 */
package ad

import com.google.gson.reflect.TypeToken
import adddetails.model.InitRemittanceResponse

class QuoteResponseTypeToken : TypeToken<InitRemittanceResponse>()
