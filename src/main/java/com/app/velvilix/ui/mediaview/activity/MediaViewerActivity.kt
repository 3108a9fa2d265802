package com.app.velvilix.ui.mediaview.activity

import app.imagecreator.ImageLoadListener
import J5.MediaViewerBinding
import com.app.velvilix.conversation.main.xmpp.Jid
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import c8.BindingActivity
import c8.MediaViewModel
import com.app.velvilix.conversation.main.calling.event.GroupDpUpdateEvent
import com.app.velvilix.conversation.main.calling.event.MemberAccountDeleted
import com.app.velvilix.conversation.main.calling.event.MemberDpUpdateEvent
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.target.Target
import velvilix.Loader
import ib.ImageDataSource
import org.greenrobot.eventbus.ThreadMode
import xx.EventBus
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

    val viewModel: MediaViewModel by viewModels()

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
    class GlideRequestListener(val activity: MediaViewerActivity) : ImageLoadListener<Any> {

        companion object {
            init {
                Loader.l(-498968483)
            }
        }

        external override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Any>?,
            isFirstResource: Boolean,
            ): Boolean

        external override fun onResourceReady(
            resource: Any?,
            model: Any?,
            target: Target<Any>?, dataSource: ImageDataSource?, isFirstResource: Boolean): Boolean
    }
}
