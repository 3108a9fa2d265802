/*
 * Shows a toast saying the icon cannot be changed during a call or screen sharing; when the
 * fragment has no activity, nothing is shown.
 */
package com.app.velvilix.base

import com.app.velvilix.R
import app.util4.showToast

class ShowMessageCoroutine(private val fragment: BaseCreateChannelOrGroupFragment) {

    operator fun invoke() {
        fragment.activity?.showToast(
            fragment.getString(
                R.string.can_not_change_icon_during_the_call_or_screen_sharing
            )
        )
    }

}
