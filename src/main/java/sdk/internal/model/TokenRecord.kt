/*
 * Holds a token, a secondary token and the isFcm flag together.
 */
package sdk.internal.model

internal class TokenRecord(
    val token: String,
    val secondaryToken: String,
    val isFcm: Boolean,
)
