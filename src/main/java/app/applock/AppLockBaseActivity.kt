package app.applock

import android.view.LayoutInflater
import androidx.navigation.NavController
import androidx.viewbinding.ViewBinding
import app.applock.lock.AppLockListener
import com.app.velvilix.base.BaseActivity
import com.app.velvilix.conversation.main.utils.XmppUri

/**
 * Base of the app lock screen (MainLockActivity): a BaseActivity on the screen's binding that
 * keeps the navigation controller of its PIN flow. The screen's own steps are native.
 */
abstract class AppLockBaseActivity(inflate: (LayoutInflater) -> ViewBinding) :
    BaseActivity<ViewBinding>(inflate), AppLockListener {

    /** The controller of the lock screen's navigation host; null until the screen has set it up. */
    var navController: NavController? = null

    /** The screen's step after its user interface is set up. */
    abstract fun E0()

    /** The lock screen opens no xmpp: links, so there is nothing to verify. */
    override fun processFingerprintVerification(uri: XmppUri) {
    }

    /** The lock settings are not changed while the lock screen is shown. */
    override fun onSettingsChanged() {
    }
}
