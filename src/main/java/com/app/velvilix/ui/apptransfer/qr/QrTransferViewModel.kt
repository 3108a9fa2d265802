package com.app.velvilix.ui.apptransfer.qr

import android.graphics.Bitmap
import android.graphics.Color
import com.app.velvilix.conversation.main.encryption.Base64Encoder
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.app.velvilix.conversation.main.encryption.AESGCMEncryption
import com.google.gson.Gson
import app.log.Logger2 as Logger
import app.call.SecureSettings
import app.transfer.AppTransferMetaData
import app.transfer.StartServerAction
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

    /** The address the current QR code was made for; null until the first one is made. */
    var lastAddress: String? = null

    /**
     * Makes the QR code the receiving phone scans: the export's [AppTransferMetaData] for
     * [address] as JSON, encrypted with encryptForRegistration and Base64-encoded, the form
     * QRCodeScannerFragment decodes. [exportId] names the export the service made ready
     * (its file's path), which the transfer server then offers.
     */
    fun generateAndUploadQr(
        exportId: String?,
        fileName: String,
        fileSize: Long,
        isFromCrossPlatform: Boolean,
        address: String?
    ) {
        Logger.debug("AppTransfer", "generateQr: exportId=$exportId address=$address")
        lastAddress = address
        metaData = AppTransferMetaData(
            ip = address.orEmpty(),
            mobile = preferenceManager.getMobileFromToken(),
            countryCode = "",
            fileName = fileName,
            fileSize = fileSize,
            fromPhone = preferenceManager.getMobileFromToken(),
            migrationPlatform = if (isFromCrossPlatform) "ANDROID_TO_IOS" else null
        )
        val text = Base64Encoder.encode(aesgcmEncryption.encryptForRegistration(gson.toJson(metaData)))
        val size = 512
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size)
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        for (x in 0 until size) {
            for (y in 0 until size) {
                bitmap.setPixel(x, y, if (matrix.get(x, y)) Color.BLACK else Color.WHITE)
            }
        }
        mutableQrBitmap.value = bitmap
        // The other device asks for the export by its file name (the QR code's fileName).
        if (exportId != null) {
            StartServerAction(socketServer, exportId, fileSize, fileName, if (isFromCrossPlatform) "IOS" else "ANDROID").start()
        }
    }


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
