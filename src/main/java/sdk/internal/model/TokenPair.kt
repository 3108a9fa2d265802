/*
 * Immutable pair of a key string and a value string.
 */
package sdk.internal.model

internal class TokenPair(val key: String, val value: String)
