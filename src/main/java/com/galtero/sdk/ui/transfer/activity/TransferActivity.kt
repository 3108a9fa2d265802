package com.galtero.sdk.ui.transfer.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import app.transfer.ui.ConfirmLocalTransferRoute
import app.transfer.ui.LocalTransferRoute
import velvilix.Loader
import transfer.BaseTransferActivity

/**
 * The wallet transfer, opened from the home's transfer action or from a scanned QR code: its content is the
 * transfer's Compose navigation (TransferActivityCallback, TransferActivityInvoker).
 */
class TransferActivity : BaseTransferActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initUserInterface() {
        setContent { TransferActivityCallback(this).invoke(currentComposer, 0) }
    }

    /**
     * The screen's content (a composable lambda: the composer and its change flags): the transfer starts at the
     * receiver step, or, for a scanned QR code (TransferEventCollector names its receiver, amount and note in the
     * extras; the home starts it with none), at the confirm step; TransferActivityInvoker shows the nav host.
     */
    class TransferActivityCallback(@JvmField val activity: TransferActivity) : Function2<Any?, Any?, Any?> {
        override fun invoke(composer: Any?, changed: Any?): Any? {
            val intent = activity.intent
            val receiverId = intent.getStringExtra("extra_receiver_id")
            val startDestination = if (receiverId == null) LocalTransferRoute else ConfirmLocalTransferRoute(
                receiverId, intent.getStringExtra("extra_user_name"), intent.getStringExtra("extra_contact_number"),
                intent.getStringExtra("extra_image_url"), intent.getStringExtra("transferAmount"),
                intent.getStringExtra("transferNote").orEmpty(), intent.getStringExtra("extra_qr_code_id"))
            return TransferActivityInvoker(startDestination, activity).invoke(composer, changed)
        }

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
