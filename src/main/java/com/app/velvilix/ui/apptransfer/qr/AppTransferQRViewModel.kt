/*
 * Acts as the SocketServer listener for the transfer QR screen and turns each server callback into
 * a ConnectionState that the UI observes through LiveData. Server open, server closed and client
 * connected each set the state and log under the AppTransfer tag. It also exposes a read-only QR
 * bitmap stream and logs when the ViewModel is cleared.
 */
package com.app.velvilix.ui.apptransfer.qr

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import transferserver.ServerStatus
import transferserver.SocketServer
import app.log.Logger2 as Logger
import app.call.SecureSettings as PreferenceManager
import com.app.velvilix.conversation.main.encryption.AESGCMEncryption
import com.google.gson.Gson

class AppTransferQRViewModel(
    private val gson: Gson,
    private val aesgcmEncryption: AESGCMEncryption,
    private val preferenceManager: PreferenceManager,
    private val socketServer: SocketServer
) : ViewModel(), SocketServer.SocketServerListener {

    companion object {
        const val TAG = "AppTransfer"
    }

    private var serverStatus: ServerStatus?=null

    /**
     * The mutable backing field stays private so only this ViewModel writes to it; observers get
     * the read-only view below.
     */
    private val qrBitmapData = MutableLiveData<Bitmap>()
    val qrBitmap: LiveData<Bitmap> = qrBitmapData

    private val connectionStateData = MutableLiveData<ConnectionState>()
    val connectionState: LiveData<ConnectionState> = connectionStateData

    override fun onServerConnectionOpen() {
        // Setting value directly requires the main thread, so these listener callbacks must arrive
        // there.
        connectionStateData.value = ConnectionState.ServerOpen
        Logger.d(TAG, "onServerConnectionOpen")
    }

    override fun onServerClosed() {
        connectionStateData.value = ConnectionState.ServerClosed
        Logger.d(TAG, "onServerClosed")
    }

    override fun onClientConnected() {
        connectionStateData.value = ConnectionState.ClientConnected
        Logger.d(TAG, "onClientConnected")
    }



    override fun onCleared() {
        Logger.d(TAG, "closing connection")
        super.onCleared()
    }
}
