/*
 * Shows a full-screen dialog with a pager of media attachments from an activity-scoped view model,
 * opening at the position given to setClickItemData. Adapter callbacks toggle the toolbar, reset
 * the player seek position and set keep-screen-on, and the view model carries the seek position
 * across recreation. EventBus subscriptions close the viewer when a disappearing preview is
 * dismissed or the shown message is deleted for everyone. Screen-capture protection is set from
 * view-once, expiry or hidden-conversation state and is set again from the conversation on
 * dismiss, when view-once files are also deleted.
 */
package com.app.velvilix.conversation.main.ui.contactdetails.media.mediadetails

import app.disappear2.setSecureFlag
import com.app.velvilix.conversation.main.ui.fragments.cache.isHidden
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.conversation.main.calling.event.DismissDisappearMessagePreview
import com.app.velvilix.conversation.main.calling.event.MessageDeletedEvent
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.util.Attachment
import com.app.velvilix.conversation.main.ui.util.ShareUtil
import com.app.velvilix.conversation.main.utils.FileUtils
import com.app.velvilix.conversation.main.utils.MessageUtils
import com.app.velvilix.conversation.main.utils.UIHelper
import com.app.velvilix.databinding.ContactMediaDetailsBinding
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager
import app.call.bridge.ChatUtils2
import app.call.bridge.ViewAnimations
import app.call.bridge.ViewHideListener
import app.velvilix.voicenote.VoiceNotePresenter
import app.media5.ClickBinder
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class FragmentMediaDetails : Hilt_FragmentMediaDetails<ContactMediaDetailsBinding>(
    ContactMediaDetailsBinding::inflate
) {
/**
 * Uses a full-screen dialog style so the pager covers the whole screen.
 */
override fun getTheme(): Int {
        return R.style.FullScreenDialog
    }

    /**
     * Index of the page opened first, set through setClickItemData; it becomes the pager's current
     * item and picks the first toolbar text.
     */
    private var selectedPosition = 0
    @Inject
    lateinit var shareUtil: ShareUtil
    private var adapter: MediaDetailsViewPagerAdapter? = null
    /**
     * True from onResume until onPause or saving state; forceDismissMediaDetails calls dismiss
     * only while it holds.
     */
    private var isShowing = false
    private var deleteRequestCallBack: (Boolean) -> Unit = {}
    private val fragmentMediaDetailsViewModel: FragmentMediaDetailsViewModel by activityViewModels()

    /**
     * After an optional dismiss, pops back to the media overview destination while keeping that
     * destination on the stack.
     */
    private fun forceDismissMediaDetails() {
        if (isShowing) {
            dismiss()
        }
        findNavController().popBackStack(R.id.mediaOverViewFragment, false)
    }

    /**
     * Read from the view model on each access, so it can be null and can change between reads.
     */
    private val selectedMessage: Message?
        get() = fragmentMediaDetailsViewModel.selectedMessage


    override fun initUserInterface(view: View) {
        viewDataBinding.apply {
            val fileList = fragmentMediaDetailsViewModel.mediaList as MutableList<Attachment>
            // Argument order matters: tap toggles the toolbar, the second callback only reveals a
            // gone toolbar, then seek reset, keep-screen-on, and the stored seek position for the
            // player to resume from.
            MediaDetailsViewPagerAdapter(fileList, Gson(),
                {
                    // fade the toolbar out if it is visible, otherwise fade it in
                    val toolbarView: View = toolbar
                    if (toolbarView.visibility == View.VISIBLE) {
                        // The value read is the platform's short animation time, despite the
                        // variable name.
                        val mediumAnimTime = toolbarView.resources.getInteger(
                            android.R.integer.config_shortAnimTime
                        ).toLong()
                        val fadeOut: Animation = AlphaAnimation(1.0f, 0.0f)
                        fadeOut.interpolator = AccelerateInterpolator()
                        fadeOut.duration = mediumAnimTime
                        val set = AnimationSet(false)
                        set.addAnimation(fadeOut)
                        // The listener is handed the toolbar so the end of the fade can act on
                        // that view.
                        set.setAnimationListener(ViewHideListener(toolbarView))
                        toolbarView.animation = set
                    } else {
                        ViewAnimations.fadeIn(toolbarView)
                    }
                },
                {
                    // makes toolbar visible if it's already gone
                    if (toolbar.visibility == View.GONE) {
                        ViewAnimations.fadeIn(toolbar)
                    }
                },
                { resetPlayerSeekPosition() },
                { value -> ChatUtils2.setKeepScreenOn(activity, value) },
                fragmentMediaDetailsViewModel.playerSeekPosition
            ).let {

                adapter = it
                viewDataBinding.pager.adapter = it
                viewDataBinding.pager.apply {
                    offscreenPageLimit = 0
                    // The page is chosen before the listener is added, so the first page does not
                    // run onPageSelected and its seek reset; toolbarOperation sets the first title
                    // instead.
                    currentItem = selectedPosition
                    addOnPageChangeListener(pageListener)
                    toolbar.getNavigationIcon()?.setTint(Color.WHITE)
                    toolbar.setNavigationOnClickListener {
                        this@FragmentMediaDetails.dismiss()
                    }
                    // Capture protection, event registration and menu setup run once the pager
                    // holds its first page.
                    adjustScreenCapture()
                    registerForDisappearMessageDismissal()
                    toolbarOperation()
                }


            }
        }
    }

    /**
     * Rule order: one attachment with a nonzero expiredIn forces the flag on; otherwise a
     * view-once selected message does; otherwise the flag follows whether the current conversation
     * is hidden. With no current conversation the flag is left untouched.
     */
    private fun adjustScreenCapture() {        // checking if the single attachment is of view once message
        if (fragmentMediaDetailsViewModel.mediaList.size == 1) {
            // A null element also counts, since null?.expiredIn is null and differs from 0L.
            if (fragmentMediaDetailsViewModel.mediaList.any { it?.expiredIn != 0L }) {
                setSecureFlag(this, true)
                return
            }
        }

        if (selectedMessage?.let { MessageUtils.isViewOnceMessage(it) } == true) {
            setSecureFlag(this, true)
        } else {
            val currentConversation = VelvilixApp.getInstance().currentConversation
            currentConversation?.let { con ->
                setSecureFlag(this, isHidden(con))
            }
        }
    }

    private fun registerForDisappearMessageDismissal() {
        // EventBus throws on a second register of the same subscriber, so this check keeps
        // repeated view setup from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }
    private fun unRegisterForDisappearMessageDismissal() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Any such event closes the viewer; the event's content is not checked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDisappearMessageExpired(disappearMessageExpired: DismissDisappearMessagePreview) {
        forceDismissMediaDetails()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageDelete(messageDeletedEvent: MessageDeletedEvent) {
        // Only deletions for everyone close the viewer, and only when the shown message's remote
        // id is in the list; with no selected message nothing matches.
        if (messageDeletedEvent.deleteForEveryone) {
            val list = messageDeletedEvent.messageUUIds
            if (list.contains(selectedMessage?.remoteMsgId)) {
                forceDismissMediaDetails()
            }
        }
    }

    private fun toolbarOperation() {

        // check if the single item is of view once message
        if (selectedMessage?.let { MessageUtils.isViewOnceMessage(it) } == true) {
            viewDataBinding.toolbar.inflateMenu(R.menu.menu_disappear_message_media)
            viewDataBinding.toolbar.setOnMenuItemClickListener { item: MenuItem ->
                if (item.itemId == R.id.menu_item_delete_view_once_message) {
                    context?.let {
                        ChatUtils2.showRetryDialog(
                            it, dialogManager, if (selectedMessage?.type == 0x3e) {
                                R.string.view_once_photo_delete_dialog
                            } else {
                                R.string.view_once_video_delete_dialog
                            }
                        )
                    }
                }
                // Returning true marks every menu click as handled, including items no branch
                // matches.
                true
            }
        } else {
            inflateShareAndForwardMenu()
        }
        // selectedPosition must be a valid index into mediaList, or this lookup throws.
        if (fragmentMediaDetailsViewModel.mediaList.isNotEmpty()) {
            setToolBarText(fragmentMediaDetailsViewModel.mediaList[selectedPosition])
        }

    }

    override fun onDestroy() {
        // Cleared before super so the current chat id is already gone when the base teardown runs.
        VelvilixApp.getInstance().currentChatId = null

        super.onDestroy()
        // Audio still playing from the pager is stopped and reset so it does not outlive the
        // viewer.
        VelvilixApp.getInstance().playbackController?.apply { // if the audio contact is playing then we will stop that
            if (isPlaying()) {
                stop()
                reset()
            }
        }
        adapter?.onDestroy()

    }


    override fun onDestroyView() {
        // Unsubscribing with the view prevents events from calling dismiss or navigation on a
        // fragment without a view.
        unRegisterForDisappearMessageDismissal()
        super.onDestroyView()
        adapter?.onDestroy()
    }


    private fun inflateShareAndForwardMenu() {
        viewDataBinding.apply {
            toolbar.inflateMenu(R.menu.menu_share_forward_ui)
            toolbar.setOnMenuItemClickListener { item ->
                // share option for all single media message
                when (item.itemId) {
                    // Only the share item is handled here.
                    R.id.menu_item_share_media_details -> {
                        onShareClicked()
                    }
                }
                true
            }
        }
    }

    private fun onShareClicked() {
        viewDataBinding.apply {
            // Uses the page now on screen, not selectedPosition, so swiping changes what is
            // shared; a null lookup result shares nothing.
            fragmentMediaDetailsViewModel.getMessageFromAttachmentId(pager.currentItem) { message ->
                if (message != null) {
                    shareUtil.share(requireContext(), message)
                }
            }
        }
    }

    fun openForwardListFragment(messages: Message) {
        // The message is stored as the only pending message before the forward list is opened.
        VelvilixApp.pendingMessages = arrayListOf(messages)
        findNavController().navigate(R.id.action_fragmentMediaDetails_to_new_forwards_list_fragment, null, null, null)
    }
    /**
     * Reset the seek position for player to ZERO position
     */
    private fun resetPlayerSeekPosition() {
        adapter?.resetSeekPosition()
        fragmentMediaDetailsViewModel.playerSeekPosition = 0
    }


    /**
     * Only stores values; it must run before the view is built to change the first page.
     */
    fun setClickItemData(selectedPosition: Int, deleteRequestCallBack: (Boolean) -> Unit = {}) {
        this.selectedPosition = selectedPosition
        this@FragmentMediaDetails.deleteRequestCallBack = deleteRequestCallBack
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a fresh creation zeroes the seek position; after recreation the position saved in
        // onSaveInstanceState is kept so playback resumes.
        if (savedInstanceState == null) {
            resetPlayerSeekPosition()
        }
    }

    override fun onResume() {
        super.onResume()
        adapter?.onResume()
        isShowing = true
        // Used to enable the screen rotation
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

    }

    override fun onPause() {
        super.onPause()
        adapter?.onStop()
        isShowing = false
        // Revert to portrait mode
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // A paused viewer also stops holding the screen awake.
        ChatUtils2.setKeepScreenOn(activity, false)
    }

    override fun onDismiss(dialog: DialogInterface) {

        // On close, the flag follows the conversation itself: on if it is hidden or has a nonzero
        // disappear time, for example off for a visible chat with time 0.
        VelvilixApp.getInstance().currentConversation?.let { conversation ->
            setSecureFlag(
                this,
                isHidden(conversation)
                        || conversation.disappearMessageTime != 0L
            )
        }

        // View-once media files are deleted from storage when the viewer closes.
        if (selectedMessage?.let { MessageUtils.isViewOnceMessage(it) } == true) {
            selectedMessage?.let { FileUtils.deleteFilesByMessages(arrayListOf(it)) }
        }

        ChatUtils2.setKeepScreenOn(activity, false)
        super.onDismiss(dialog)
    }

    /**
     * Without a thread mode this runs on the posting thread; any audio message start resets the
     * voice note session.
     */
    @Subscribe
    fun audioMessageStartPlaying(event: Events.AudioMessageStartPlay) {
        VoiceNotePresenter.VoiceNoteSession.reset()
    }

    private val pageListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        }

        override fun onPageSelected(position: Int) {
            // The seek resets only on a real page change; moving from page 2 to 3 resets it,
            // reselecting page 3 does not.
            if (fragmentMediaDetailsViewModel.currentSelectedPosition != position) {
                fragmentMediaDetailsViewModel.currentSelectedPosition = position
                resetPlayerSeekPosition()
            }
            if (fragmentMediaDetailsViewModel.mediaList.isNotEmpty()) {
                setToolBarText(fragmentMediaDetailsViewModel.mediaList[position])
            }
        }

        override fun onPageScrollStateChanged(state: Int) {

        }
    }

    private fun setToolBarText(attachment: Attachment?) {
        viewDataBinding.toolbar.apply {
            // An owner of "-1" is shown as the localized "you"; a null attachment leaves the title
            // null because null is not "-1".
            title = attachment?.fileOwner.let {
                if (it == "-1") {
                    getString(R.string.you)
                } else {
                    it
                }
            }
            // A missing send time is formatted as 0.
            subtitle = UIHelper.getReadableTimeForMessageInfo(this@FragmentMediaDetails.context, attachment?.timeSent ?: 0)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        isShowing = false
        // The player position goes into the view model, which outlives the fragment, so onCreate
        // keeps it and the new adapter resumes from it.
        adapter?.also { adapter ->
            fragmentMediaDetailsViewModel.playerSeekPosition = adapter.playerCurrentPosition
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pads the full-screen pages clear of the system bars (every insets default).
        ClickBinder.attachInsetsListener(view, null, 15)
    }


    companion object {
        const val TAG = "MediaDetails"
    }
}
