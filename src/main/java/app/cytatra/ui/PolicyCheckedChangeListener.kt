package app.cytatra.ui

import android.widget.CompoundButton
import app.binding2.FragmentCytaTraPolicyBinding

/**
 * Acceptance box of the wallet upgrade policy: the submit button can be pressed only while it is
 * checked.
 */
internal class PolicyCheckedChangeListener(
    private val binding: FragmentCytaTraPolicyBinding
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        binding.btnSubmit.isEnabled = isChecked
    }
}
