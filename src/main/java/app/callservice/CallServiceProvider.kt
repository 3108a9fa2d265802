package app.callservice

import app.call.bridge.EndedCallTracker
import app.call.bridge.SocketManager
import com.app.velvilix.conversation.main.calling.classes.SignalEncoderDecoder
import com.app.velvilix.conversation.main.services.NotificationService
import com.app.velvilix.conversation.main.services.xmpp.XmppServiceDatabaseManager
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Entry point for the call code that runs outside injected classes (the call-message database
 * manager, the missed-call notifier); the application component implements it.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface CallServiceProvider {
    fun getService(): NotificationService
    fun endedCallTracker(): EndedCallTracker
    fun xmppServiceDatabaseManager(): XmppServiceDatabaseManager
    fun socketManager(): SocketManager
    fun signalEncoderDecoder(): SignalEncoderDecoder
}
