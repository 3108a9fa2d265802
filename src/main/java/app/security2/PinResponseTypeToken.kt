package app.security2

import Ln.a_2
import apimodel.ApiResponse

/**
 * Carries the generic type ApiResponse so the PIN response can be parsed with it.
 */
class PinResponseTypeToken : a_2<ApiResponse>()
