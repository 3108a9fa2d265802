package nfc.ui

import android.content.DialogInterface
import velvilix.Loader
import io.talbevo.sdk.reader.tur.id.view.NFCActivity
import kotlin.jvm.internal.Ref

/**
 * Click listener for a dialog of [NFCActivity]; the click is handled natively.
 */

class NfcDialogClickListener(private val exitFlag: Ref.BooleanRef
    , private val activity: NFCActivity)
    : DialogInterface.OnClickListener {
    /**
     * Runs once, on first use of the class, before any onClick call.
     */
    companion object {
        init {
            Loader.l(393486683)
        }
    }

    /**
     * Implemented natively; there is no Kotlin body.
     */
    external override fun onClick(dialog: DialogInterface, which: Int)
}
