/*
 * Turns a tapped dialog row into the option code for applyOptionSelection. Row 0 always sends 8;
 * row 1 sends 14 in mode 6 and 10 in any other mode. Any other index does nothing.
 */
package com.app.velvilix.ui.settings.fragment.privacy.lastseenonline

import app.call.bridge.DialogManager

class OptionClickListener(
    private val fragment: LastSeenSettingsFragment,
    private val mode: Int
) : DialogManager.AlertItemClickListener {

    override fun onItemClicked(index: Int) {
        when (index) {
            0 -> LastSeenSettingsFragment.applyOptionSelection(
                fragment,
                mode,
                8
            )

            1 -> LastSeenSettingsFragment.applyOptionSelection(
                fragment,
                mode,
                if (mode == 6) {
                    14
                } else {
                    10
                }
            )
        }
    }
}
