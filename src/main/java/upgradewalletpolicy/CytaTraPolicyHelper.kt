package upgradewalletpolicy

import javax.inject.Inject

/**
 * Injected into the wallet upgrade policy sheet; the sheet reads no member of it.
 */
class CytaTraPolicyHelper @Inject constructor()
