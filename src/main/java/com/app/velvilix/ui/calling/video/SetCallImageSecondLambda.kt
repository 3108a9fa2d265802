package com.app.velvilix.ui.calling.video

import app.ui.binding.CallScreenBinding
import com.app.velvilix.R
import kotlinx.coroutines.CoroutineScope

/**
 * Sets the photo4 image to desktop_five, replacing whatever image photo4 showed before.
 */
class SetCallImageSecondLambda(private val fragment: VideoCallFragment) {

    suspend operator fun invoke(scope: CoroutineScope) {

        (fragment.viewDataBinding as CallScreenBinding).photo4.setImageResource(R.drawable.desktop_five)

    }
}
