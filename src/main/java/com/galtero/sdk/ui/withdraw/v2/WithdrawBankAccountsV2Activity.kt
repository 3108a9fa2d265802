package com.galtero.sdk.ui.withdraw.v2

/**
 * The bank withdrawal screen (opened from the home screen's withdraw action with the wallet
 * balance in "extra_wallet_balance"). Its screen setup lives in the native library, like the SDK's
 * other screens.
 */
class WithdrawBankAccountsV2Activity : Hilt_WithdrawBankAccountsV2Activity() {

    external override fun initUserInterface()

    companion object {
        init {
            // The library has to be loaded before the native initUserInterface is first called.
            System.loadLibrary("velvilix")
        }
    }
}
