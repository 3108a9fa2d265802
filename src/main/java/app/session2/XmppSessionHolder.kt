package app.session2

import com.app.velvilix.conversation.main.services.XmppConnectionService

/**
 * Holds the XMPP connection service.
 */
class XmppSessionHolder {
    /**
     * Null until assigned, so callers must check before use.
     */
    var service: XmppConnectionService? = null

    /**
     * Told when the backend or the XMPP session expired (the form SessionExpiryHandler's listener
     * has); null while nothing listens.
     */
    var listener: SessionExpiryCallbacks? = null

    /**
     * Keeps backend expiry and XMPP expiry as two separate events.
     */
    interface SessionExpiryCallbacks {
        /**
         * Called when the backend session has expired.
         */
        fun onBackendSessionExpired()

        /**
         * Called when the XMPP session has expired.
         */
        fun onXmppSessionExpired()
    }
}
