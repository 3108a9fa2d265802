/*
 * Contract for starting the wallet flow from a bound host activity and observing its loading flag;
 * setDefaultDeepLinkUrl forwards the ignoreStringCompanion value to setDeepLinkUrl.
 */
package app.lifecycle

import app.util4.ignoreStringCompanion
import com.app.velvilix.base.BaseActivity
import kotlinx.coroutines.flow.StateFlow

interface WalletController {
    fun setDeepLinkUrl(deepLinkUrl: String)
    fun setDefaultDeepLinkUrl() {
        setDeepLinkUrl(String.ignoreStringCompanion())
    }

    fun getWalletState(): StateFlow<Boolean>
    fun bindHostActivity(activity: BaseActivity<*>)

}
