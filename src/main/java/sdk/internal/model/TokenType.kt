/*
 * Lists the two token kinds, FCM and OEM_TOKEN.
 */
package sdk.internal.model

internal enum class TokenType {
    FCM,
    OEM_TOKEN
}
