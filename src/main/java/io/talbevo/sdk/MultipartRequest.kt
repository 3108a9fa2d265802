/*
 * Sends one multipart/form-data POST over HttpURLConnection and parses the JSON reply with Gson.
 * The constructor opens the connection, sets every header and opens the body stream. Callers then
 * add parts with writeTextField and writeFileField, and call execute last. execute writes the
 * closing boundary, reads the status, maps error bodies and network failures to ApiException, and
 * always disconnects, so each instance serves exactly one request. Parts written after execute
 * cannot reach the server.
 */
package io.talbevo.sdk

import com.google.gson.JsonSyntaxException
import io.talbevo.sdk.GsonProvider.gson
import io.talbevo.sdk.core.exceptions.ApiException
import io.talbevo.sdk.core.network.ErrorResponse
import java.io.BufferedReader
import java.io.DataOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.URL
import java.net.UnknownHostException
import java.security.SecureRandom

internal class MultipartRequest(
    url: String,
    header: LinkedHashMap<String, String>
) {
    
    /**
     * Chosen once per instance, so every part and the closing line of one request use the same
     * value.
     */
    private val boundary = BoundaryGenerator.getBoundary()
    private val newLine = "\r\n"
    private val boundaryPrefix = "--"

    private val connection: HttpURLConnection
    private val outputStream: DataOutputStream

    // Every request gets a freshly generated random multipart boundary
    object BoundaryGenerator {
        /**
         * Two random ints printed as 8-digit uppercase hex give 16 hex digits; for example 255 and
         * -1 give "Boundary+000000FFFFFFFFFF", since %X prints negative ints as their
         * two's-complement bits.
         */
        private fun createBoundary(): String = "Boundary+${String.format("%08X%08X", random.nextInt(), random.nextInt())}"
        fun getBoundary(): String = createBoundary()
    }

    init {
        TalbevoLogger.logDebug("http request", "POST $url")
        // openConnection only configures the request; no network traffic happens until the output
        // stream is opened.
        this.connection = (URL(url).openConnection() as HttpURLConnection)
        
        this.connection.apply {
            useCaches = false
            doOutput = true
            // Redirects are not followed, so a 3xx status reaches execute and is reported as an
            // ApiException.
            instanceFollowRedirects = false
            requestMethod = "POST"
            // The server gets up to 70 seconds to answer, while establishing the connection may
            // take at most 15 seconds.
            readTimeout = 70000
            connectTimeout = 15000
            // A chunk length of 0 selects the default size, so the body streams out without its
            // total length being known in advance.
            setChunkedStreamingMode(0)
            setRequestProperty("Transfer-Encoding", "chunked")
            setRequestProperty("Connection", "Keep-Alive")
            setRequestProperty("Cache-Control", "no-cache")
            setRequestProperty("Accept", "application/json")
            setRequestProperty("Content-Type","multipart/form-data;boundary=$boundary")
        }

        // Headers must be set before the next step, because opening the output stream connects,
        // and setRequestProperty then throws IllegalStateException.
        for ((name, value) in header) {
            addHeader(name, value)
        }

        this.outputStream = DataOutputStream(connection.outputStream)
    }

    private fun addHeader(name: String, value: String) {
        // Credentials are kept out of the log
        val loggedValue = if (name.equals("Authorization", ignoreCase = true)) "***" else value
        TalbevoLogger.logDebug("http request", "$name: $loggedValue")
        connection.setRequestProperty(name, value)
    }

    /**
     * Writes one part: a boundary line, the disposition and content-type lines, a blank line, then
     * the value followed by CRLF.
     */
    fun writeTextField(name: String, value: String) {
        TalbevoLogger.logDebug("http request", "$name: $value")
        outputStream.writeBytes(boundaryPrefix + boundary + newLine)
        outputStream.writeBytes("Content-Disposition: form-data; name=\"$name\"$newLine")
        outputStream.writeBytes("Content-Type: text/plain; charset=UTF-8$newLine")
        outputStream.writeBytes(newLine)
        outputStream.writeBytes(value + newLine)
        outputStream.flush()
    }

    /**
     * Writes one file part. Its header block ends with a blank line, and its bytes are followed by
     * CRLF so that the next boundary starts on its own line.
     */
    fun writeFileField(fieldName: String, fileName: String, contentType: String, uploadFile: ByteArray) {
        TalbevoLogger.logDebug("http request", "$fieldName: $uploadFile")
        outputStream.writeBytes(boundaryPrefix + boundary + newLine)
        outputStream.writeBytes("Content-Disposition: form-data; name=\"$fieldName\";filename=\"" + fileName + "\"" + newLine)
        outputStream.writeBytes("Content-Type: $contentType")
        outputStream.writeBytes(newLine)
        outputStream.writeBytes("Content-Transfer-Encoding: binary")
        outputStream.writeBytes(newLine)
        outputStream.writeBytes(newLine)
        // An empty array produces a part with an empty body instead of being skipped.
        if (uploadFile.isNotEmpty())
            outputStream.write(uploadFile)
        outputStream.writeBytes(newLine)
        outputStream.flush()
    }

    @Throws(Exception::class)
    fun <T> execute(outputClass: Class<T>): T? {
        // The final boundary carries a trailing "--", which tells the server that no more parts
        // follow.
        outputStream.writeBytes(boundaryPrefix + boundary + boundaryPrefix + newLine)
        outputStream.flush()
        // The body has to be closed before responseCode is read, since reading the status is what
        // finishes the request.
        outputStream.close()

        try {
            val responseCode = connection.responseCode
            TalbevoLogger.logDebug("http request", "$responseCode")
            if (responseCode !in 200..299) {
                // The error stream can be null, in which case the body becomes an empty string.
                val response = connection.errorStream?.let { stream -> BufferedReader(InputStreamReader(stream)).use { it.readText() } }.orEmpty()
                TalbevoLogger.logDebug("http request", response)
                
                // An empty body makes Gson return null, and malformed JSON is caught here, so both
                // cases fall back to empty error and message; for example, a 401 with a plain-text
                // body gives ApiException(401, "", "").
                val parsed = try {
                    gson.fromJson(response, io.talbevo.sdk.core.network.ErrorResponse::class.java)
                } catch(_: JsonSyntaxException) { null }
                throw ApiException(responseCode, parsed?.error.orEmpty(), parsed?.message.orEmpty())
            } else {
                // A 204 has no body, so null is returned without reading the input stream.
                if (responseCode == 204) return null
                val response = BufferedReader(InputStreamReader(connection.inputStream.buffered())).use { it.readText() }
                TalbevoLogger.logDebug("http request", response)
                
                try {
                    return gson.fromJson(response, outputClass)
                } catch (e: IOException) {
                    throw IllegalStateException(e.message, e)
                }
            }
        } catch (exception: IOException) {
            exception.message
            TalbevoLogger.logThrowable("http request", exception)

            // An unresolvable host is reported as status 408 and a timeout as 504, both with empty
            // error and message; every other IOException is rethrown unchanged.
            if (exception is java.net.UnknownHostException) {
                throw ApiException(408, "", "")
            }

            if (exception is java.net.SocketTimeoutException) {
                throw ApiException(504, "", "")
            }
            throw exception
        } finally {
            // Runs on success, on error and on early return, which ends the connection and leaves
            // the instance unusable.
            connection.disconnect()
        }
    }

    companion object {
        /**
         * One SecureRandom is shared by every instance for creating boundaries.
         */
        private val random = SecureRandom()
    }
}
