/*
 * Hosts the conference link screen. The binding inflater makes a bare ConstraintLayout with the
 * container id as the activity's root, and initUserInterface then adds CreateNorneDexFragment into
 * that container. The companion's static initializer loads the velvilix native library and calls
 * Loader.l when the class is first initialized. This happens before any instance is built, and so
 * before ActivityConfig runs its own initializer.
 */
package com.app.velvilix.ui.calling.conference.create_link

import android.os.Bundle
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.velvilix.R
import com.app.velvilix.conversation.main.utils.XmppUri
import app.ui.binding.RootOnlyBinding2
import velvilix.Loader
import nornedex.InjectableBindingActivity
import kotlin.jvm.internal.FunctionReferenceImpl
import app.call.SecureSettings as ContactValuesUpdater

class CreateNorneDexActivity : InjectableBindingActivity<RootOnlyBinding2>(
    ActivityConfig,
) {
    lateinit var contactValuesUpdater: ContactValuesUpdater

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /** The link screen (CreateNorneDexFragment) fills the activity; a restored one is kept. */
    override fun initUserInterface() {
        if (supportFragmentManager.findFragmentById(R.id.container) == null) {
            supportFragmentManager.beginTransaction().add(R.id.container, CreateNorneDexFragment()).commit()
        }
    }

    /**
     * This screen does no fingerprint check, so the call is ignored.
     */
    override fun processFingerprintVerification(xmppUri: XmppUri) {
    }

    // Binding inflater whose implementation lives in the native library.
    private object ActivityConfig : FunctionReferenceImpl(
        0,
        null,
        null,
        null,
        0,
    ), Function1<Any?, Any?> {
        /**
         * Has an empty body; the init block below calls it right after Loader.l.
         */
        @JvmStatic
        private fun `$velvilix$COI`() {
        }

        /**
         * Runs once, the first time ActivityConfig is referenced, which happens when the
         * activity's constructor passes it to the superclass.
         */
        init {
            Loader.l(1988665852)
            `$velvilix$COI`()
        }

        /** The activity's root: a plain container for the link screen. */
        override fun invoke(p0: Any?): Any? =
            RootOnlyBinding2(ConstraintLayout((p0 as LayoutInflater).context).apply { id = R.id.container })
    }

    companion object {
        /**
         * Runs during class initialization, before the constructor touches ActivityConfig, so the
         * native library is loaded before either Loader.l call.
         */
        init {
            System.loadLibrary("velvilix")
            Loader.l(729460839)
        }
    }
}
