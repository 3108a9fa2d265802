package com.galtero.sdk.ui.transfer.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import app.transfer.ui.ConfirmLocalTransferRoute
import app.transfer.ui.LocalTransferRoute
import app.transfer.ui.TransferNavHost
import velvilix.Loader
import transfer.BaseTransferActivity

/**
 * The wallet transfer (opened from the home's transfer action, or from a scanned QR code with its receiver, amount
 * and note): its Compose navigation (TransferNavHost) starts at the receiver step, or at the confirm step for a
 * scanned code.
 */
class TransferActivity : BaseTransferActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initUserInterface() {
        // TransferEventCollector names the scanned receiver with these extras; the home starts it with none.
        val receiverId = intent.getStringExtra("extra_receiver_id")
        val startDestination = if (receiverId == null) LocalTransferRoute else ConfirmLocalTransferRoute(
            receiverId, intent.getStringExtra("extra_user_name"), intent.getStringExtra("extra_contact_number"),
            intent.getStringExtra("extra_image_url"), intent.getStringExtra("transferAmount"),
            intent.getStringExtra("transferNote").orEmpty(), intent.getStringExtra("extra_qr_code_id"))
        setContent {
            TransferNavHost(startDestination = startDestination, onBackPressed = { finish() })
        }
    }

    /**
     * Holds the activity so the native callback can act on the screen; amount and notes arrive
     * untyped and are passed through as Any.
     */
    class TransferActivityCallback(@JvmField val activity: TransferActivity) : Function2<Any?, Any?, Any?> {
        override external fun invoke(amount: Any?, notes: Any?): Any?

        companion object {
            init {
                Loader.l(-1072343467)
            }
        }
    }

    companion object {
        init {
            // Loads the library that implements the external members.
            System.loadLibrary("velvilix")
            Loader.l(1231267574)
        }
    }
}
