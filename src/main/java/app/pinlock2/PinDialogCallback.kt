/*
 * Only the positive button acts: it resets the PIN dots to the white background and empties the
 * fragment's typed PIN in place; the other buttons do nothing.
 */
package app.pinlock2

import app.call.bridge.DialogManager
import com.app.velvilix.R
import com.app.velvilix.ui.pinlockmain.fragments.main_pin_lock.MainPinLockFragment

class PinDialogCallback(private val fragment: MainPinLockFragment) : DialogManager.DialogButtonListener {
    override fun onDialogDismissed() {

    }

    override fun onNegativeButtonClicked() {

    }

    override fun onNeutralButtonClicked() {

    }

    override fun onPositiveButtonClicked() {
        fragment.setDotsBackground(R.drawable.white_dot_background)

        fragment.pinTextBuilder.setLength(0)

    }


}
