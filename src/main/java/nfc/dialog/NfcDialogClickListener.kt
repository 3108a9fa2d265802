package nfc.dialog

import android.content.DialogInterface
import velvilix.Loader
import io.talbevo.sdk.reader.qat.id.view.NFCActivity
import kotlin.jvm.internal.Ref

/**
 * BooleanRef is a mutable holder, so a write to flag.element is seen by every other holder of it.
 */
class NfcDialogClickListener(val flag: Ref.BooleanRef, val activity: NFCActivity) : DialogInterface.OnClickListener {

    // Implemented in native code, registered by the loader when the class is initialized.
    external override fun onClick(dialog: DialogInterface?, which: Int)

    companion object {
        init {
            Loader.l(-197547190)
        }
    }
}
