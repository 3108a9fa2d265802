/*
 * Emits loading on the owner's events, then runs the upgrade call with its collector and
 * encryption.
 */
package app.wallet.upgrade

import app.ui2.Resource

class UpgradeSuspendLambda(val owner: WalletUpgradeViewModel) {

    suspend fun run() {
        owner.events.emit(Resource.LoadingResource())
        owner.upgradeRepository.execute(owner.UpgradeResultCollector(), aesGcmEncryption = owner.encryption)
    }
}
