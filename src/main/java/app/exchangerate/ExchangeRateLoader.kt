package app.exchangerate

import adddetails.model.BeneficiariesResponse
import Ln.a_2

/**
 * Loader typed to BeneficiariesResponse; its behaviour comes entirely from a_2.
 */
internal class ExchangeRateLoader : a_2<BeneficiariesResponse>()
