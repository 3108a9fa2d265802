/*
 * Base fragment that holds injected coroutine dispatchers and a string resolver and implements
 * OnBackendConnected. Subclasses override the empty refresh hook to redraw and use runOnUiThread
 * to post work to the host activity.
 */
package com.app.velvilix.conversation.main.ui

import androidx.fragment.app.Fragment
import app.call.bridge.StringResolver
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.interfaces.OnBackendConnected
import com.newrelic.agent.android.instrumentation.Instrumented
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

@Instrumented
abstract class XmppFragment : Fragment(), OnBackendConnected {

    /**
     * These lateinit fields are filled by injection, so reading one before injection runs throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mainDispatcher: CoroutineDispatcher

    @Inject
    lateinit var ioDispatcher: CoroutineDispatcher

    @Inject
    lateinit var defaultDispatcher: CoroutineDispatcher

    @Inject
    internal lateinit var resourceHelper: StringResolver

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Override this method
     */
    open fun refresh(pendingConversationUpdateEvents: Set<Events.ConversationUpdate>? = null) {}

    /**
     * When the fragment has no host activity, the safe call drops the runnable and it never runs.
     */
    fun runOnUiThread(runnable: Runnable) {
        activity?.runOnUiThread(runnable)
    }
}
