/*
 * Serializable success result carrying the response data as a string.
 */
package app.network2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.moengage.core.internal.rest.ResponseSuccess")
internal class ResponseSuccess(val data: String) : ApiResponse
