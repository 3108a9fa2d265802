/*
 * When started, waits 15 seconds and then replaces the text view's text with the dialog's hold-on
 * status title; the one-second ticks do nothing.
 */
package io.talbevo.sdk.core.view.custom

import android.os.CountDownTimer
import android.widget.TextView
import io.talbevo.sdk.R

class HoldOnTimer(private val view: TextView, private val dialog: CustomProgressDialog): CountDownTimer(15000, 1000) {
    override fun onTick(millisUntilFinished: Long) {

    }

    override fun onFinish() {
        view.text = dialog.getString(R.string.uq_status_title_hold_on)
    }
}
