/*
 * A full-screen viewer for one picture. The opening intent supplies the picture's address and,
 * optionally, the jid it belongs to, and k1 loads the picture through Glide. Between onCreate and
 * onDestroy the activity listens on the default EventBus. A picture-change event for the same bare
 * jid reloads the image, and an account-deleted event for it closes the viewer. Tapping the image
 * also closes the viewer, and a failed load shows a toast.
 */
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
import android.graphics.drawable.Drawable
import android.widget.Toast
import com.app.velvilix.R
import com.bumptech.glide.Glide

class MediaViewerActivity : BindingActivity<MediaViewerBinding>(MediaViewerBinding::inflate), View.OnClickListener {

    companion object {
        /**
         * Incremented in onCreate and decremented in onDestroy, so it counts the instances that
         * currently exist across the whole class.
         */
        var activeCount = 0

        init {
            // The native library is loaded once, when the class is first initialized, before any
            // instance runs.
            System.loadLibrary("velvilix")
            Loader.l(-208874237)
        }
    }

    /**
     * Set only when the intent carries a jid. Every event handler checks isInitialized first, so a
     * viewer opened without a jid ignores all events.
     */
    lateinit var mediaHelper: Jid

    val viewModel: MediaViewerViewModel by viewModels()

    val eventBus = EventBus.getDefault()

    /**
     * Unlike the member events, event.jid is nullable here, and an event without an image URL is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun GroupDpUpdateEvent(event: GroupDpUpdateEvent) {
        // A new picture of the group on screen replaces the one shown.
        if (::mediaHelper.isInitialized && event.jid?.asBareJid() == mediaHelper.asBareJid() && event.imageUrl != null) {
            k1(event.imageUrl)
        }
    }

    override fun initUserInterface() {
        // The openers pass the picture's address and the bare jid it belongs to; the jid may be
        // missing.
        viewModel.filePath = intent.getStringExtra("profileImage")
        intent.getStringExtra("jid")?.let { mediaHelper = Jid.of(it) }
        viewDataBinding.imageView.setOnClickListener(this)
        // orEmpty keeps k1's non-null parameter satisfied when the extra is absent.
        k1(viewModel.filePath.orEmpty())
    }

    /** Loads the picture at [value] into the full-screen image. */
    fun k1(value: String) {
        // filePath is updated before loading, so the view model holds the latest address even if
        // the load then fails.
        viewModel.filePath = value
        // The listener is typed for Any and cast to the Drawable type. Generics are erased at
        // runtime, so the cast does no check.
        @Suppress("UNCHECKED_CAST")
        Glide.with(this).load(value)
            .listener(GlideRequestListener(this) as RequestListener<Drawable>)
            .into(viewDataBinding.imageView)
    }

    override fun onClick(view: View) {
        // Only the image is given this click listener, in initUserInterface.
        if (view.id == R.id.imageView) {
            finish()
        }
    }

    override fun processFingerprintVerification(uri: XmppUri) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activeCount++
        eventBus.register(this)
    }

    override fun onDestroy() {
        activeCount--
        eventBus.unregister(this)
        super.onDestroy()
    }

    /** The account whose picture is shown is gone: the viewer closes. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMemberAccountDeleted(event: MemberAccountDeleted) {
        if (::mediaHelper.isInitialized && event.jid.asBareJid() == mediaHelper.asBareJid()) {
            finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMemberDpUpdateEvent(event: MemberDpUpdateEvent) {
        // Matches on the bare jid the same way as the group event, but a member event always
        // passes dpUrl straight to k1.
        if (::mediaHelper.isInitialized && event.jid.asBareJid() == mediaHelper.asBareJid()) {
            k1(event.dpUrl)
        }
    }

    /**
     * Holds the activity so it can build the toast from the activity's context and strings.
     */
    class GlideRequestListener(val activity: MediaViewerActivity) : RequestListener<Any> {

        companion object {
            init {
                Loader.l(-498968483)
            }
        }

        /** The picture could not be loaded: the user is told so over the empty viewer. */
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Any>,
            isFirstResource: Boolean,
            ): Boolean {
            Toast.makeText(activity, activity.getString(R.string.text_content_not_available), Toast.LENGTH_SHORT).show()
            // Returning false lets Glide go on to call the target's own failure handling.
            return false
        }

        /** Glide puts the loaded picture into the image itself. */
        override fun onResourceReady(
            resource: Any,
            model: Any,
            target: Target<Any>?, dataSource: DataSource, isFirstResource: Boolean): Boolean = false
    }
}
