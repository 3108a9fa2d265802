package app.network.helper

import Ln.a_2
import rh.ApiResponse

/**
 * Binds a_2 to ApiResponse with any type argument; adds no members.
 */
class ResponseUseCase : a_2<ApiResponse<*>>()
