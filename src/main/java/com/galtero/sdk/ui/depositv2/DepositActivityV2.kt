package com.galtero.sdk.ui.depositv2

import deposit.activity.DepositActivityBase

/**
 * The wallet deposit screen (opened from the home screen's deposit action). Its screen setup lives
 * in the native library, like the SDK's other screens.
 */
class DepositActivityV2 : DepositActivityBase() {

    external override fun initUserInterface()

    companion object {
        init {
            // The library has to be loaded before the native initUserInterface is first called.
            System.loadLibrary("velvilix")
        }
    }
}
