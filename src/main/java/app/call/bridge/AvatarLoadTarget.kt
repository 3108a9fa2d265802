/*
 * Sets the call notification's large icon from a Glide bitmap load. Each of the three callbacks
 * puts an icon on the shared CallNotificationHelper builder and then calls updateCallIcon, which
 * rebuilds and re-posts the notification. When the builder is null, both the icon change and the
 * re-post are skipped.
 */
package app.call.bridge

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.app.velvilix.R
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.entities.Conversation
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented

// Glide target that sets the loaded (or default) avatar as the call notification's
// large icon and then refreshes the call icon.
@Instrumented
class AvatarLoadTarget(val mode: Int, val conversation: Conversation) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val bitmap = resource
        // The icon goes on the builder before updateCallIcon builds the notification, so the
        // posted notification already carries the new avatar.
        CallNotificationHelper.notificationBuilder?.setLargeIcon(BitmapUtils.toLargeIcon(bitmap))
        CallNotificationHelper.updateCallIcon(mode)
        return
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        // Single chats fall back to the person avatar; any other mode gets the group avatar.
        val defaultAvatar = if (conversation.mode == Conversation.MODE_SINGLE) {
            R.drawable.ic_default_avatar
        } else {
            R.drawable.ic_default_group_avatar
        }
        // If the default drawable yields no bitmap, the previous large icon stays, but the small
        // icon is still refreshed.
        BitmapUtils.getBitmap(VelvilixApp.instance, defaultAvatar)?.let {
            CallNotificationHelper.notificationBuilder?.setLargeIcon(BitmapUtils.toLargeIcon(it))
        }
        CallNotificationHelper.updateCallIcon(mode)
        return
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        // On clear, the single-chat default is used whatever the conversation mode.
        CallNotificationHelper.notificationBuilder?.setLargeIcon(BitmapFactoryInstrumentation.decodeResource(VelvilixApp.instance.resources, R.drawable.ic_default_avatar))
        CallNotificationHelper.updateCallIcon(mode)
        return
    }
}
