package app.chatsettings

import app.migration.ui.MigrationUpdateContract
import app.transfer.TransferClient
import app.transfer.TransferServer
import com.app.velvilix.base.BaseViewModel

/**
 * Holds the transfer client and server for the migration screen.
 */
class ChatSocketViewModel(val socketClient: TransferClient, val socketServer: TransferServer):BaseViewModel<MigrationUpdateContract>() {
}
