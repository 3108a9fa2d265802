/*
 * Shows the hide-chat dialog with the same title and content strings, under an empty fragment tag.
 * The two entry points differ only in the listener they pass and in the final boolean flag.
 * showExtendedPrivacyDialog passes the caller's own PinVerificationListener with false.
 * showPinHideChatDialog wraps a PinDialogHost and passes true.
 */
package app.pin

import com.app.velvilix.R
import android.content.Context
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.pin.PinVerificationListener
import app.util4.ignoreStringCompanion
import com.app.velvilix.util.dialog.HideChatDialogManager

object DialogHelper {
    fun showExtendedPrivacyDialog(
        mContext: Context,
        requireFragmentManager: FragmentManager,
        listener: PinVerificationListener
    ){
        val hideChatDialogManager: DialogFragment = HideChatDialogManager(
            mContext.getString(R.string.hide_chat),
            mContext.getString(R.string.hide_chat_content),
            listener, false
        )
        String.ignoreStringCompanion()
        hideChatDialogManager.show(requireFragmentManager, "")
    }
    /**
     * PinDialogListener forwards only pin verification and dismissal to the host, and does nothing
     * when a pin is created.
     */
    fun showPinHideChatDialog(
        host: PinDialogHost,
        mContext: Context,
        requireFragmentManager: FragmentManager
    ){
        val hideChatDialogManager: DialogFragment = HideChatDialogManager(
            mContext.getString(R.string.hide_chat),
            mContext.getString(R.string.hide_chat_content),
            PinDialogListener(host), true
        )
        String.ignoreStringCompanion()
        hideChatDialogManager.show(requireFragmentManager, "")
    }
}
