/*
 * Wraps any exception, reusing its message and keeping it as cause.
 */
package com.core.domain.remote

import java.io.IOException

class NetworkException(e: Exception) : IOException(e.message, e)
