/*
 * Glide CustomTarget that receives a bitmap for one Conversation on behalf of one
 * CallForeGroundService. Glide calls onResourceReady on success, onLoadFailed on error and
 * onLoadCleared on release, and all three are external JNI methods. The companion calls Loader.l
 * when the class is initialised.
 */
package com.app.velvilix.conversation.main.calling

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.app.velvilix.conversation.main.entities.Conversation
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.newrelic.agent.android.instrumentation.Instrumented
import velvilix.Loader

@Instrumented
class CallForeGroundServiceSetUserImage4(
    private val service: CallForeGroundService,
    private val conversation: Conversation
) : CustomTarget<Bitmap>() {

    external override fun onLoadFailed(errorDrawable: Drawable?)

    external override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?)

    /**
     * Glide's rule for CustomTarget is that any bitmap handed to onResourceReady must no longer be
     * used after this call, because Glide may reuse it.
     */
    external override fun onLoadCleared(placeholder: Drawable?)

    companion object {
        init {
            Loader.l(-1107458077)
        }
    }
}
