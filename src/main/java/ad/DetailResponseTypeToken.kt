package ad

import Ln.a_2
import adddetails.model.InitRemittanceResponse

/**
 * Carries the full generic response type so Gson can parse detail responses.
 */
class DetailResponseTypeToken : a_2<InitRemittanceResponse>()
