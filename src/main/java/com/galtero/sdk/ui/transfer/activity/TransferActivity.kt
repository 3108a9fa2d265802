package com.galtero.sdk.ui.transfer.activity

import android.os.Bundle
import velvilix.Loader
import transfer.BaseTransferActivity

/**
 * Both lifecycle entry points are native, so the library must be loaded before the class is used.
 */
class TransferActivity : BaseTransferActivity() {

    override external fun onCreate(savedInstanceState: Bundle?)

    override external fun initUserInterface()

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
