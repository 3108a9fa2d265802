/*
 * Serializable failure result holding an error code and message; the SerialName fixes its
 * serialized type name.
 */
package app.network2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.moengage.core.internal.rest.ResponseFailure")
internal class ResponseFailure(val errorCode: Int, val errorMessage: String) : ApiResponse
