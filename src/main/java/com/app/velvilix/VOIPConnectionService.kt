/*
 * Telecom ConnectionService whose connection callbacks are all implemented natively. The companion
 * loads the velvilix library and calls Loader.l when the class is initialized, before any external
 * method can run. The companion also holds a shared executor and the current CallConnection.
 * AudioRouter is a separate object with its own Loader.l call; CallConnection calls it with the
 * chosen output type.
 */
package com.app.velvilix

import android.telecom.Connection
import android.telecom.ConnectionRequest
import android.telecom.ConnectionService
import android.telecom.PhoneAccountHandle
import com.app.velvilix.conversation.main.calling.classes.AudioOutputTypes
import velvilix.Loader
import java.util.concurrent.ExecutorService

class VOIPConnectionService : ConnectionService() {

    companion object {
        /**
         * Static, so both fields outlive any single service instance; both start null.
         */
        @JvmField
        var executor: ExecutorService? = null

        @JvmField
        var connection: CallConnection? = null

        /**
         * Order matters: the library must be loaded before Loader.l, and before any external
         * method can bind.
         */
        init {
            System.loadLibrary("velvilix")
            Loader.l(1573359577)
            `$velvilix$COI`()
        }

        /**
         * The companion's own initialiser: its fields are set by their initialisers above, so
         * nothing is left to do here.
         */
        @JvmStatic
        private fun `$velvilix$COI`() {
        }

        @JvmStatic
        external fun a(request: ConnectionRequest?): CallConnection
    }

    /**
     * Its init runs on the object's first use, so the first call to a, b or c runs this Loader.l
     * call first.
     */
    object AudioRouter {
        init {
            Loader.l(-662211443)
        }

        @JvmStatic
        external fun a()

        @JvmStatic
        external fun b()

        @JvmStatic
        external fun c(type: AudioOutputTypes?)
    }

    override external fun onCreateIncomingConnection(
        connectionManagerPhoneAccount: PhoneAccountHandle?,
        request: ConnectionRequest?,
    ): Connection

    override external fun onCreateOutgoingConnection(
        connectionManagerPhoneAccount: PhoneAccountHandle?,
        request: ConnectionRequest?,
    ): Connection

    override external fun onCreateIncomingConnectionFailed(
        connectionManagerPhoneAccount: PhoneAccountHandle?,
        request: ConnectionRequest?,
    )

    override external fun onCreateOutgoingConferenceFailed(
        connectionManagerPhoneAccount: PhoneAccountHandle?,
        request: ConnectionRequest?,
    )
}
