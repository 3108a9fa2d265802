/*
 * Exception subclass holding just a message, with no extra state.
 */
package io.talbevo.sdk.core.exceptions

class InitializationException(message: String): Exception(message)
