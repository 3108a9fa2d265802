/*
 * Exception carrying the HTTP status code of a failed download beside its message.
 */
package com.app.velvilix.conversation.main.http

internal class HttpDownloadException(val statusCode: Int, message: String) :
    Exception(message)
