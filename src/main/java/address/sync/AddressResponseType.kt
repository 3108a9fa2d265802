/*
 * Gives Gson the BeneficiaryAddressResponse type that GetAddressHandler parses decrypted responses
 * into.
 */
package address.sync

import com.google.gson.reflect.TypeToken
import adddetails.model.BeneficiaryAddressResponse

class AddressResponseType : TypeToken<BeneficiaryAddressResponse>()
