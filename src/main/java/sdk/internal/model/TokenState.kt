/*
 * Tracks, with value equality, whether the FCM token and the secondary token were sent.
 */
package sdk.internal.model

internal data class TokenState(
    val hasSentFcmToken: Boolean,
    val hasSentSecondaryToken: Boolean,
)
