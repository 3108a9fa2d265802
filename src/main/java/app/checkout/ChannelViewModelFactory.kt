package app.checkout

import api.ApiResponse
import typeinfo.TypeToken

/**
 * Subclassing TypeToken keeps ApiResponse as the generic argument available at runtime.
 */
class ChannelViewModelFactory : TypeToken<ApiResponse>()
