package app.call.bridge

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.entities.Conversation
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented

// Glide target that sets the loaded (or default) avatar as the call notification's
// large icon and then refreshes the call icon.
@Instrumented
class AvatarLoadTarget(val mode: Int, val conversation: Conversation) : com.bumptech.glide.request.target.c_2() {
    /**
     * The resource is cast to Bitmap without a check, so a non-bitmap load throws here.
     */
    override fun onResourceReady(resource: Any, transition: Bb.f_2?) {
        val bitmap = resource as Bitmap
        CallNotificationHelper.notificationBuilder?.j(BitmapUtils.toLargeIcon(bitmap))
        CallNotificationHelper.updateCallIcon(mode)
        return
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        // Mode 0 picks one default avatar resource; every other mode picks the second.
        val defaultAvatar = if (conversation.mode == 0) {
            2131232927
        } else {
            2131232867
        }
        // When the default bitmap can't be decoded, the large icon is left unchanged but the icon
        // still refreshes.
        BitmapUtils.getBitmap(VelvilixApp.instance, defaultAvatar)?.let {
            CallNotificationHelper.notificationBuilder?.j(BitmapUtils.toLargeIcon(it))
        }
        CallNotificationHelper.updateCallIcon(mode)
        return
    }

    /**
     * On clear, the mode-0 default avatar is always used, whatever the conversation mode.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        CallNotificationHelper.notificationBuilder?.j(BitmapFactoryInstrumentation.decodeResource(VelvilixApp.instance.resources, 2131232927))
        CallNotificationHelper.updateCallIcon(mode)
        return
    }
}
