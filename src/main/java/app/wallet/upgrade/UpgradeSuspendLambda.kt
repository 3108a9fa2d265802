@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.wallet.upgrade

import app.ui2.Resource

class UpgradeSuspendLambda(val owner: WalletUpgradeViewModel) {

    suspend fun run() {
        // Loading is emitted first, so collectors show progress before any result or error from
        // the upgrade call arrives.
        owner.events.emit(Resource.LoadingResource())
        owner.upgradeRepository.execute(app.wallet.upgrade.UpgradeResultCollector(), encryption = owner.encryption)
    }
}
