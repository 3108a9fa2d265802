package app.call.bridge

import android.app.NotificationManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.app.NotificationCompat
import com.app.velvilix.conversation.main.entities.Conversation
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlin.jvm.internal.Ref

/**
 * Glide target of the missed-call notification: the loaded avatar becomes the large icon and the
 * notification is posted; when the avatar fails, the conversation's default icon is used instead.
 */
class MissedCallAvatarTarget(
    private val builder: NotificationCompat.Builder,
    private val notificationManager: NotificationManager,
    private val callType: Int,
    private val callStatus: Int,
    private val conversation: Ref.ObjectRef<Conversation>,
    private val isGroupCall: Boolean
) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        builder.setLargeIcon(BitmapUtils.toLargeIcon(resource))
        MissedCallNotifier.postNotification(builder, notificationManager, callType, callStatus)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        MissedCallNotifier.setLargeIconAndPost(
            conversation.element, builder, notificationManager, callType, callStatus, isGroupCall
        )
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
