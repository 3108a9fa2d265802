package address.sync

import Ln.a_2
import adddetails.model.BeneficiaryAddressResponse

/**
 * Carries the full generic type of BeneficiaryAddressResponse so the parser can build it.
 */
class AddressResponseType : a_2<BeneficiaryAddressResponse>()
