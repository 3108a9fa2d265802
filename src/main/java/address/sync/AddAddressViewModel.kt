/*
 * Declares a Gson TypeToken subclass that captures ApiResponse as its type argument.
 */
package address.sync

import com.google.gson.reflect.TypeToken
import api.ApiResponse

class AddAddressViewModel: TypeToken<ApiResponse>()
