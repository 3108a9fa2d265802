package ad

import Ln.a_2
import adddetails.model.InitRemittanceResponse

/**
 * Carries the full generic response type so Gson can parse quote responses.
 */
class QuoteResponseTypeToken : a_2<InitRemittanceResponse>()
