package com.app.velvilix.ui.apptransfer.qr

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.app.velvilix.conversation.main.encryption.AESGCMEncryption
import com.google.gson.Gson
import app.log.Logger2 as Logger
import app.call.SecureSettings
import app.transfer.AppTransferMetaData
import app.transfer.TransferServer
import app.transfer.TransferServer.TransferListener

class QrTransferViewModel(
    private val gson: Gson,
    private val aesgcmEncryption: AESGCMEncryption,
    private val preferenceManager: SecureSettings,
    private val socketServer: TransferServer,
) : ViewModel(), TransferListener {
    /**
     * The QR image is exposed read-only; only this view model can post it.
     */
    private val mutableQrBitmap = MutableLiveData<Bitmap>()
    val qrBitmap: LiveData<Bitmap> = mutableQrBitmap

    private val mutableState = MutableLiveData<TransferState>()
    val state: LiveData<TransferState> = mutableState

    /**
     * This is lateinit, so it must be assigned before it is read, or an
     * UninitializedPropertyAccessException is thrown.
     */
    lateinit var metaData: AppTransferMetaData

    lateinit var lastAddress: String


    /**
     * Each server callback writes state.value directly, which needs the main thread, so the server
     * must report on it.
     */
    override fun onServerStopped() {
        mutableState.value = TransferState.ServerClosedState
        Logger.debug("AppTransfer", "onServerClosed")
    }

    override fun onServerStarted() {
        mutableState.value = TransferState.ServerConnectionOpenState
        Logger.debug("AppTransfer", "onServerConnectionOpen")
    }

    override fun onTransferRequested() {
        mutableState.value = TransferState.ClientConnectedState
        Logger.debug("AppTransfer", "onClientConnected")
    }

    fun stopServer() {
        // Stopping the server triggers onServerStopped, which then publishes
        // ServerClosedState.
        socketServer.stop()
    }

    override fun onCleared() {
        // Clearing the view model only logs here and does not close the socket server.
        Logger.debug("AppTransfer", "closing connection")
        super.onCleared()
    }
}
