/*
 * IOException subclass that carries only a message and no cause.
 */
package com.core.domain.remote

import java.io.IOException

class CPHTTPNotFoundException(message: String?) : IOException(message)
