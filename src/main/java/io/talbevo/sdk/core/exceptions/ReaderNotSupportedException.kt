/*
 * Message-only exception type, distinguished from the others solely by its class.
 */
package io.talbevo.sdk.core.exceptions

class ReaderNotSupportedException(message: String): Exception(message)
