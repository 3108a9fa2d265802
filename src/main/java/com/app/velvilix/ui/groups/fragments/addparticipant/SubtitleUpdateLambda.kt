/*
 * Sets the toolbar subtitle for the given mode by clearing it, showing the passed text, or showing
 * a fixed resource string.
 */
package com.app.velvilix.ui.groups.fragments.addparticipant

internal suspend fun NewAddParticipantsFragment.updateSubtitle(
    mode: NewAddParticipantsFragment.ParticipantsMode,
    text: String?,
) {
    val subtitleText = viewDataBinding.toolbar.subtitle

    // Modes are matched by their position in the enum
    when (mode.ordinal) {
        5 -> {
            subtitleText.text = null
        }
        // With nothing selected, the resource string is shown regardless of the passed text.
        0 -> {
            if (contactItemsViewModel.selectedItems.size > 0) {
                subtitleText.text = text
            } else {
                val tap = resources.getString(2132082743)
                subtitleText.text = tap
            }
        }
        else -> {
            subtitleText.text = text
        }
    }
}
