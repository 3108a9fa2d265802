/*
 * Chooses its work by kind. Kind 0 and kinds other than 1 press back on the add-member or explore
 * screen. Kind 1 validates the change-number form. It builds the old and new full numbers from a
 * country code plus digits with leading zeros stripped, then rejects empty fields and stray
 * characters. The old number must equal the saved mobile number and differ from the new one before
 * phone validation starts. Every other outcome ends in one error alert.
 */
package app.ui.handlers2

import android.text.Editable
import android.view.View
import androidx.fragment.app.Fragment
import app.changenumber.validation.ChangeNumberConfirmCallback
import app.changenumber.validation.PhoneStateHandler
import com.app.velvilix.databinding.FragmentChangeNumberValidationBinding
import app.util4.ignoreStringCompanion
import com.app.velvilix.R
import com.app.velvilix.ui.addmember.AddMemberToGroupFragment
import com.app.velvilix.ui.settings.fragment.account.changenumber.numberfillup.ChangeNumberValidationFragment
import com.app.velvilix.ui.settings.fragment.explore.ExploreSettingsFragment
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil

class SubmitActionHandler(val fragment: Fragment, val kind: Int) : (View) -> Unit {

    override fun invoke(view: View) {
        when (this.kind) {
            0 -> {
                (this.fragment as AddMemberToGroupFragment).getActivity()?.onBackPressed()
            }
            1 -> {
                val f = fragment as ChangeNumberValidationFragment
                val binding = f.viewDataBinding
                val oldCode: CharSequence? = binding.tvCountryCodeOld.getText()
                val oldDigits: String = "${binding.edtNumber.getText()}".trim()
                // The lookahead keeps the final character, so "007" becomes "7" and "000" becomes
                // "0".
                val leadingZeros = Regex("^0+(?!\$)")
                String.ignoreStringCompanion()
                // For example, code "+44" with digits " 07700 " is trimmed, stripped and joined to
                // "+447700".
                val oldNumber: String = StringBuilder()
                        .append(oldCode)
                        .append(leadingZeros.replace(oldDigits, ""))
                        .toString()
                val newCode: CharSequence? = binding.tvCountryCodeNew.getText()
                val newDigits: String = "${binding.edtCode.getText()}".trim()
                // The new number is built the same way from the new code and edtCode, so identical
                // inputs give identical strings for the comparison below.
                val newNumber: String = StringBuilder()
                        .append(newCode)
                        .append(Regex("^0+(?!\$)").replace(newDigits, ""))
                        .toString()

                val phoneUtil = PhoneNumberUtil.createInstance(f.requireContext())
                // The typed old number, with its country code, must equal this stored value
                // exactly.
                val savedNumber: String = f.preferenceManager.getMobileFromToken()

                // These flags are true only for a non-null field of length zero. Whitespace-only
                // text does not count as empty here.
                val condition: Boolean = binding.edtNumber.getText() != null && binding.edtNumber.getText()!!.length == 0
                val condition2: Boolean = binding.edtCode.getText() != null && binding.edtCode.getText()!!.length == 0

                val message: String

                // If either the old or the new field is empty, the handler ends with the same
                // message and skips all later checks.
                if (!condition) {
                    if (!condition2) {
                        val enteredOld: Editable? = binding.edtNumber.getText()
                        val trimmedOld: CharSequence? = if (enteredOld != null) enteredOld.trim() else null
                        // Any character other than '+' and digits stops with an alert. Only the
                        // ends are trimmed, so inner spaces count as invalid.
                        if (trimmedOld != null && Regex("[^+0-9]").containsMatchIn(trimmedOld)) {
                            f.displayAlert(R.string.velvilix_error, 2132085628)
                            return
                        }
                        val enteredNew: Editable? = binding.edtCode.getText()
                        val trimmedNew: CharSequence? = if (enteredNew != null) enteredNew.trim() else null
                        if (trimmedNew != null && Regex("[^+0-9]").containsMatchIn(trimmedNew)) {
                            f.displayAlert(R.string.velvilix_error, 2132085628)
                            return
                        }
                        // The order matters: the old number is checked against the saved one
                        // first. A wrong old number gets its own message even when old and new are
                        // equal.
                        if (savedNumber == oldNumber) {
                            if (oldNumber == newNumber) {
                                message = f.getString(2132085501)
                            } else {
                                // validatePhoneNumber receives the old number, and the callback
                                // holds both numbers and phoneUtil for the next step.
                                val callback = ChangeNumberConfirmCallback(f, newNumber, phoneUtil, oldNumber)
                                f.phoneViewModel.validatePhoneNumber(oldNumber, phoneUtil, PhoneStateHandler(f, callback))
                                // Only this path skips the closing alert.
                                return
                            }
                        } else {
                            message = f.getString(2132085502)
                        }
                    } else {
                        message = f.getString(2132084509)
                    }
                } else {
                    message = f.getString(2132084509)
                }
                // Every branch that set message reaches this single alert.
                f.displayAlert(R.string.velvilix_error, message = message)
            }
            else -> {
                // Back from the explore screen goes through the host activity.
                (fragment as ExploreSettingsFragment).activity?.onBackPressed()
            }
        }
    }
}
