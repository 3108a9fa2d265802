package logging

import retrofit2.Response
import retrofit2.http.Body

/**
 * The server's logging service. Its server path is not in the tree, so the method carries no HTTP
 * annotation and Retrofit refuses the call with its own error.
 */
interface LoggingApi {
    suspend fun sendLog(@Body event: LogEvent): Response<LogResponse>
}
