package com.app.velvilix.ui.settings.fragment.explore.comeraai

import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.call.bridge.FeatureFlags
import app.call.bridge.ChatUtils2.sendAiChatAction
import com.app.velvilix.R
import com.app.velvilix.base.BaseFragment
import org.greenrobot.eventbus.EventBus
import app.util4.showToast

/**
 * Base for AI screens: opens the chat socket on creation and keeps the conference-auth listener
 * registered for the fragment's life.
 */
abstract class VelvilixAiBaseFragment<VB : ViewBinding>(
    val bindingInflater: (LayoutInflater) -> VB
) : BaseFragment<VB>(bindingInflater), FeatureFlags.ConferenceAuthListener {
    // Set while an AI request is in flight; used to abort it or report a lost connection.
    var requestActive: Boolean = false

    open fun clearRequestFlag() {
        requestActive = false
    }

    /**
     * Final so every subclass connects and registers the listener the same way.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sendAiChatAction(requireContext(), "connectSocket", shouldAddInDb = true)
        FeatureFlags.register(this)
    }

    /**
     * Final so an in-flight request is always aborted and the event subscriber removed before the
     * view is torn down.
     */
    final override fun onDestroyView() {
        if (requestActive) {
            sendAiChatAction(requireContext(), "action_abort_request")
        }
        // Checked first, because unregistering a subscriber that was never registered would throw.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
    }

    override fun onDestroy() {
        FeatureFlags.unregister(this)
        super.onDestroy()
    }

    final override fun onNetworkAvailable() {}

    /**
     * Reports a lost connection only when a request was pending, then clears the flag so the toast
     * appears once per request.
     */
    final override fun onNetworkUnAvailable() {
        if (requestActive) {
            context?.showToast(getString(R.string.something_went_wrong))
            clearRequestFlag()
        }
    }
}
