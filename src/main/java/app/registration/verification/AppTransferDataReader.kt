package app.registration.verification

import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi
import app.transfer.AppTransferMetaData

/** Reads the transfer data handed to the OTP screen with the typed bundle getter of API 33. */
object AppTransferDataReader {
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    fun getAppTransferData(arguments: Bundle): AppTransferMetaData? =
        arguments.getSerializable("appTransferData", AppTransferMetaData::class.java)
}
