/*
 * Sends the stored push token and its provider id through the owner's sync use case, together with
 * a listener built from the same two values; nothing happens when no token is stored.
 */
package app.home

import app.fcm.FcmTokenSender
import app.push.fcm.CpFcmTokenRequest

class SyncPushTokenLambda(private val owner: HomeViewModel) {
    suspend operator fun invoke() {
        val sp = owner.preferenceManager
        //    we store push token in shared preferences. If it's empty skip update token.
        val pushTokenValue = sp.getSecureString("device_push_token_value").takeIf { it.isNotEmpty() }
        if (pushTokenValue != null) {
            val tokenChangeListener = app.home.FcmTokenListener(sp.getSecureString("push_token_provider"), pushTokenValue)
            // Reads the same key as the listener above, so the listener and the request carry one
            // provider id.
            val pushTokenProviderCurrent = sp.getSecureString("push_token_provider")
            val params = FcmTokenSender.SendParams(
                request = CpFcmTokenRequest(
                    providerId = pushTokenProviderCurrent,
                    token = pushTokenValue
                )
            )

            owner.syncPushTokenUseCase.execute(tokenChangeListener, params, owner.configProvider)
        }
    }
}
