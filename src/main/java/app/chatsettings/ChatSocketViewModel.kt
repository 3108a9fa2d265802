package app.chatsettings

import androidx.lifecycle.viewModelScope
import app.migration.ui.MigrationUpdateContract
import app.transfer.CheckClientConnectionJob
import app.transfer.TransferClient
import app.transfer.TransferServer
import com.app.velvilix.base.BaseViewModel
import kotlinx.coroutines.launch

/**
 * Holds the transfer client and server for the migration screen.
 */
class ChatSocketViewModel(val socketClient: TransferClient, val socketServer: TransferServer):BaseViewModel<MigrationUpdateContract>() {

    /**
     * Tries the sender at [serverIp] off the main thread; the outcome arrives as a
     * ConnectedEvent or DisconnectedEvent on the EventBus.
     */
    fun checkClientConnection(serverIp: String) {
        viewModelScope.launch(ioDispatcher) {
            CheckClientConnectionJob(socketClient, serverIp).run()
        }
    }
}
