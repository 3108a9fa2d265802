/*
 * Turns a pick in the two-option privacy dialog into a privacy update. Index 0 is sent as choice
 * code 8 and index 1 as code 10, and then the item list reloads.
 */
package com.app.velvilix.ui.settings.fragment.privacy

import app.call.bridge.DialogManager

class PrivacyAlertListener(
    private val initialSelection: Int,
    private val settingType: Int,
    private val fragment: PrivacySettingsFragment
) : DialogManager.AlertItemClickListener {

    override fun onItemClicked(choice: Int) {
        // Picking the option that was already selected does nothing.
        if (choice != initialSelection) {
            when (choice) {
                0 -> PrivacySettingsFragment.applyPrivacyChoice(settingType, 8, fragment) // Everyone
                1 -> PrivacySettingsFragment.applyPrivacyChoice(settingType, 10, fragment) // Nobody
            }
            fragment.viewModel.loadPrivacyItems()
        }
    }
}
