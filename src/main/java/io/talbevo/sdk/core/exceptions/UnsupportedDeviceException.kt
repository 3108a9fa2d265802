/*
 * Exception subclass carrying a message and nothing else.
 */
package io.talbevo.sdk.core.exceptions

class UnsupportedDeviceException(message: String): Exception(message)
