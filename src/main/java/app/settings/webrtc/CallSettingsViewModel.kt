/*
 * Holds the collaborators used by the WebRTC call-setting actions.
 */
package app.settings.webrtc

import app.call.SecureSettings as PreferenceManager2
import app.conversation.messageitems.MessageItemBuilder
import com.app.velvilix.base.AlertPresenter
import com.app.velvilix.base.BaseViewModel

class CallSettingsViewModel : BaseViewModel<AlertPresenter>() {

    lateinit var settingsCoordinator: MessageItemBuilder

    /**
     * SetCallNoUdpAction and SetCallTurnOnlyAction read this, and reading it before assignment
     * throws UninitializedPropertyAccessException.
     */
    lateinit var preferenceManager: PreferenceManager2
}
