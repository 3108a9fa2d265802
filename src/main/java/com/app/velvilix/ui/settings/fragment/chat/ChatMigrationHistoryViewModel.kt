/*
 * Sends a file to the address, size and name given by a ServerStatus and passes connection closing
 * on to the navigator. SocketClient.listener is a single shared static field, so startFileTransfer
 * registers this instance before sending. onCleared clears the field only if it still points here,
 * leaving another instance's registration in place.
 */
package com.app.velvilix.ui.settings.fragment.chat

import ba.ServerStatus
import ba.SocketClient
import app.log.Logger2 as Logger
import com.app.velvilix.base.BaseViewModel2
import ea.ChatMigrationHistoryNavigator
import javax.inject.Inject

class ChatMigrationHistoryViewModel @Inject constructor(

	private val socketClient: SocketClient

): BaseViewModel2<ChatMigrationHistoryNavigator>(), SocketClient.Listener {

	fun startFileTransfer(status: ServerStatus) {
		SocketClient.listener = this
		val ipAddress = status.ipAddress()
		val fileSize = status.fileSize()

		val fileName = status.fileName()

		socketClient.sendFile(ipAddress, fileSize, fileName)
	}

	override fun onCleared() {
		if (SocketClient.listener === this) SocketClient.listener = null
		super.onCleared()
	}

	override fun onClientConnectionOpen() { Logger.info("AppTransfer", "onClientConnectionOpen") }
	override fun onClientConnectionClosed() { navigator?.onConnectionClosed()
		Logger.info("AppTransfer", "onClientConnectionClosed")
	}

}
