package com.galtero.sdk.ui.internalMoneyTransfer.fragments.confirmPayment

import android.content.Context

/**
 * The step before the confirm screen goes on after a resend: [onLoading] brackets it and
 * [onCompleted] runs after it. No profile load is reachable from a Context here, so nothing is
 * fetched.
 */
fun Context.reloadUserProfile(onCompleted: () -> Unit, onLoading: (Boolean) -> Unit) {
    onLoading(true)
    onLoading(false)
    onCompleted()
}
