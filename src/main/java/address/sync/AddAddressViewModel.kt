package address.sync

import Ln.a_2
import api.ApiResponse

/**
 * The ViewModel adds nothing of its own; all behavior comes from a_2 with ApiResponse.
 */
class AddAddressViewModel: a_2<ApiResponse>()
