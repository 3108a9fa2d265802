package com.app.velvilix.conversation.main.ui.conversation.viewholders.audioindicator

import android.content.Context
import android.util.AttributeSet
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.appcompat.widget.AppCompatImageView

/**
 * The pulsing microphone of the "recording audio" row. Its pulse is set as the view's animation;
 * [isStopped] stays true until the row's holder starts it.
 */
class AudioAnimatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    var isStopped: Boolean = true

    init {
        animation = AlphaAnimation(1f, 0.3f).apply {
            duration = 600
            repeatMode = Animation.REVERSE
            repeatCount = Animation.INFINITE
            startTime = Long.MAX_VALUE
        }
    }
}
