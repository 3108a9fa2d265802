package app.chat.media

import com.app.velvilix.conversation.main.crypto.axolotl.FingerprintStatus
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.services.XmppConnectionService

/**
 * Asks the Axolotl service to create sessions when a crypto target still has undecided keys,
 * devices without a session, no trusted keys, pending key fetches or is not yet accepted.
 * Returns whether session creation was requested.
 */
object CryptoSessionHelper {

    fun ensureSessions(conversation: Conversation): Boolean {
        // Returns false without requesting anything when the account or its Axolotl service is
        // null.
        val account = conversation.account ?: return false
        val axolotlService = account.getAxolotlService(
            XmppConnectionService.xmppConnectionServiceRef?.receivedMessageManager
        ) ?: return false
        val targets = axolotlService.getCryptoTargets(conversation)
        val accepted = conversation.getAcceptedCryptoTargets()
        // getCryptoTargets must not return null here; the !! throws otherwise.
        val targetNotInAcceptedList = !accepted.containsAll(targets!!)
        // The same active-undecided status is checked twice: across all keys, then for the targets
        // only.
        val status = FingerprintStatus.createActiveUndecided()
        val noUndecidedKeys = axolotlService.getKeysWithTrust(status)
            .isEmpty()
        val noUndecidedKeysForTargets = axolotlService
            .getKeysWithTrust(status, targets)
            .isEmpty()
        val noDevicesWithoutSession = axolotlService.findDevicesWithoutSession(conversation).isEmpty()
        val targetWithoutTrustedKeys = axolotlService.anyTargetHasNoTrustedKeys(targets)
        val pendingKeyFetches = axolotlService.hasPendingKeyFetches(targets)

        // Every check has already run; any single one true is enough to request sessions and
        // return true.
        return if (!noUndecidedKeys || !noUndecidedKeysForTargets || !noDevicesWithoutSession || targetWithoutTrustedKeys ||
            targetNotInAcceptedList || pendingKeyFetches
        ) {
            axolotlService.createSessionsIfNeeded(conversation)
            true
        } else {
            false
        }
    }
}
