package app.applock

import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.viewbinding.ViewBinding
import app.applock.lock.AppLockListener
import applock.LockActivityInjector
import com.app.velvilix.base.BaseActivity
import com.app.velvilix.conversation.main.utils.XmppUri
import com.app.velvilix.ui.pinlockmain.activities.MainLockActivity
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Base of the app lock screen (MainLockActivity): a BaseActivity on the screen's binding that
 * keeps the navigation controller of its PIN flow. As the Hilt base of the screen it builds the
 * activity component and injects the screen once its context is available (so the PIN pad
 * fragment it hosts is injected from that component). The screen's own steps are native.
 */
abstract class AppLockBaseActivity(inflate: (LayoutInflater) -> ViewBinding) :
    BaseActivity<ViewBinding>(inflate), AppLockListener, GeneratedComponentManager<Any> {

    /** The controller of the lock screen's navigation host; null until the screen has set it up. */
    var navController: NavController? = null

    @Volatile
    private var componentManager: ActivityComponentManager? = null
    private val componentLock = Any()
    private var injected = false
    private var savedStateHandleHolder: SavedStateHandleHolder? = null

    init {
        addOnContextAvailableListener {
            if (!injected) {
                injected = true
                (generatedComponent() as LockActivityInjector).injectMainLockActivity(this as MainLockActivity)
            }
        }
    }

    fun componentManager(): ActivityComponentManager =
        componentManager ?: synchronized(componentLock) {
            componentManager ?: ActivityComponentManager(this).also { componentManager = it }
        }

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (application is GeneratedComponentManager<*>) {
            savedStateHandleHolder = componentManager().savedStateHandleHolder.also {
                if (it.isInvalid) it.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        savedStateHandleHolder?.clear()
    }

    /** The screen's step after its user interface is set up. */
    abstract fun E0()

    /** The lock screen opens no xmpp: links, so there is nothing to verify. */
    override fun processFingerprintVerification(uri: XmppUri) {
    }
}
