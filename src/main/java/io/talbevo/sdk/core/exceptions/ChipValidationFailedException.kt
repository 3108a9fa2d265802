/*
 * Plain exception type that carries only a message and adds no fields.
 */
package io.talbevo.sdk.core.exceptions

class ChipValidationFailedException(message: String) : Exception(message)
