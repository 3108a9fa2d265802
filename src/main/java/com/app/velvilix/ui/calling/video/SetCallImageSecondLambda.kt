package com.app.velvilix.ui.calling.video

import app.ui.binding.CallScreenBinding
import com.app.velvilix.R
import kotlinx.coroutines.CoroutineScope

/**
 * Sets the micButton image to desktop_five, replacing whatever image micButton showed before.
 */
class SetCallImageSecondLambda(private val fragment: VideoCallFragment) {

    suspend operator fun invoke(scope: CoroutineScope) {

        (fragment.viewDataBinding as CallScreenBinding).micButton.setImageResource(R.drawable.desktop_five)

    }
}
