package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers

import com.galtero.sdk.ui.internalMoneyTransfer.fragments.receipt.RemittanceReceiptFragment

// id 0 runs the sticker fragment action, any other id starts the receipt request
class LazyActionFunction(val action:Any?, val id:Int) : () -> Any? {
    override fun invoke(): Any? {
        when(id) {
            // The action must be a StickerClickAction when id is 0, or the cast throws.
            0 -> return StickerFragment.runAction(action as StickerClickAction)
            else -> {
                // Any id other than 0 needs a RemittanceReceiptFragment, or the cast throws.
                val lazz = action as RemittanceReceiptFragment
                lazz.viewModel.downloadPdf(lazz.detailsAdapter.receiptText(), lazz.remittanceId)
            }
        }
        return Unit
    }

}
