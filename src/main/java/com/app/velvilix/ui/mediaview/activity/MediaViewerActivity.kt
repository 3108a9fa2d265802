package com.app.velvilix.ui.mediaview.activity

import com.bumptech.glide.request.RequestListener
import com.app.velvilix.databinding.MediaViewerBinding
import com.app.velvilix.conversation.main.xmpp.Jid
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.app.velvilix.conversation.main.calling.event.GroupDpUpdateEvent
import com.app.velvilix.conversation.main.calling.event.MemberAccountDeleted
import com.app.velvilix.conversation.main.calling.event.MemberDpUpdateEvent
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.target.Target
import velvilix.Loader
import com.bumptech.glide.load.DataSource
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import com.app.velvilix.conversation.main.utils.XmppUri
import org.greenrobot.eventbus.Subscribe

class MediaViewerActivity : BindingActivity<MediaViewerBinding>(MediaViewerBinding::inflate), View.OnClickListener {

    companion object {
        /**
         * Shared across all instances in the process, not per activity.
         */
        var activeCount = 0

        /**
         * The native library must be loaded before any external member of this class is called;
         * this runs once when the class is first initialised.
         */
        init {
            System.loadLibrary("velvilix")
            Loader.l(-208874237)
        }
    }

    lateinit var mediaHelper: Jid

    val viewModel: MediaViewerViewModel by viewModels()

    val eventBus = EventBus.getDefault()

    /**
     * Delivered on the main thread so the handler can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    external fun GroupDpUpdateEvent(event: GroupDpUpdateEvent)

    /**
     * Implemented natively; the Kotlin side only declares the signature.
     */
    external override fun initUserInterface()

    external fun k1(value: String)

    external override fun onClick(view: View)

    external override fun processFingerprintVerification(uri: XmppUri)

    external override fun onCreate(savedInstanceState: Bundle?)

    external override fun onDestroy()

    @Subscribe(threadMode = ThreadMode.MAIN)
    external fun onMemberAccountDeleted(event: MemberAccountDeleted)

    @Subscribe(threadMode = ThreadMode.MAIN)
    external fun onMemberDpUpdateEvent(event: MemberDpUpdateEvent)

    /**
     * Holds a strong reference to the activity for as long as the listener is kept by an image
     * request.
     */
    class GlideRequestListener(val activity: MediaViewerActivity) : RequestListener<Any> {

        companion object {
            init {
                Loader.l(-498968483)
            }
        }

        external override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Any>,
            isFirstResource: Boolean,
            ): Boolean

        external override fun onResourceReady(
            resource: Any,
            model: Any,
            target: Target<Any>?, dataSource: DataSource, isFirstResource: Boolean): Boolean
    }
}
