/*
 * Shows a set of picked or captured media in a ViewPager2 with a thumbnail strip and a caption
 * field, and hands the final set back to the calling screen as a result Intent. initUserInterface
 * reads the launch Intent, sets up the window and controls, and calls loadAttachments. That either
 * starts a GIF download through gifViewModel, which reports back through onDownloadProgress,
 * onDownloadCompleted and onDownloadFailed, or fills mediaViewModel's list from the Intent. Events
 * from the view model, the thumbnail adapter and the page callback all pass through eventHandler,
 * which keeps pager, strip and caption in step. Three collections in mediaViewModel are shared
 * state: the attachment list, the edited (selected) attachments and the paths of files to delete.
 */
package com.app.velvilix.ui.mediaview.editor

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.util.Attachment
import com.app.velvilix.conversation.main.ui.util.EditedAttachment
import com.app.velvilix.conversation.main.utils.FileUtils
import com.app.velvilix.conversation.main.utils.MimeUtils
import com.app.velvilix.conversation.main.utils.XmppUri
import com.app.velvilix.databinding.MediaEditorActivityBinding
import com.app.velvilix.ui.chat.fragments.groupinfo.GroupPermissionBaseViewModel
import com.app.velvilix.ui.indepedent.gifview.GifViewFragmentViewModel
import com.app.velvilix.ui.mediaview.editor.adapter.MediaEditPreviewAdapter
import com.app.velvilix.ui.mediaview.editor.adapter.MediaEditorPagerAdapter
import com.app.velvilix.ui.mediaview.editor.painter.ImagePainterActivity
import com.app.velvilix.ui.mediaview.editor.painter.VideoPainterActivity
import com.google.android.material.snackbar.Snackbar
import com.app.velvilix.R
import app.compat.isAtLeastTiramisu
import app.call.bridge.DialogManager
import app.call.bridge.LoadingDialogHelper as WaitDialog
import app.painter.MediaEditorBaseActivity
import app.util4.hideView
import app.util4.showView
import app.ui3.hideKeyboard
import app.keyboard.rootViewOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.media5.getVideoDuration
import ui.setSafeOnClickListener
import java.io.File

class MediaEditorActivity :
    MediaEditorBaseActivity<MediaEditorActivityBinding>(MediaEditorActivityBinding::inflate),
    MediaEditorCallbacks {
    /**
     * Holds the state every handler reads and changes: getAttachments(), getSelectedAttachments()
     * (edits made in the painters) and paths (files to delete, returned under
     * "deleted_attachments").
     */
    private val mediaViewModel by viewModels<MediaEditorViewModel>()
    private val gifViewModel by viewModels<GifViewFragmentViewModel>()
    private val groupPermissionViewModel by viewModels<GroupPermissionBaseViewModel>()
    private val binding get() = viewDataBinding
    /**
     * Set from the "isChatBot" extra. When true it hides the thumbnail strip, changes the caption
     * hint and keeps the caption switch hidden.
     */
    private var isChatBot = false
    /**
     * Each ShowProgress(true) creates a new dialog here, and ShowProgress(false) dismisses only
     * the most recent one.
     */
    private var waitDialog: WaitDialog? = null
    /**
     * Both painter launchers are assigned in initUserInterface, so painter events must not arrive
     * before it has run.
     */
    private lateinit var photoPainterLauncher: ActivityResultLauncher<Intent>
    private lateinit var videoPainterLauncher: ActivityResultLauncher<Intent>
    /**
     * Forwards only RESULT_OK, setting the same result and closing the editor; any other result
     * code is ignored.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }

    /**
     * Single dispatcher for all editor events. The handler@ label lets the paint branches return
     * early, and the handler calls itself for OnPageChanged and ShowProgress.
     */
    private val eventHandler: (MediaEditorViewModel.Event) -> Unit = handler@{ payload ->
        when (payload) {
            is MediaEditorViewModel.Event.OnPageChanged -> {
                // The bounds check skips the caption update when the position is past the end of
                // the list, as can happen right after a removal.
                if (mediaViewModel.getAttachments().size > payload.position) {
                    val caption = mediaViewModel.getAttachments()[payload.position].caption ?: ""
                    // The caption is set in a coroutine on the main dispatcher, so the text
                    // changes after the current handler call returns.
                    lifecycleScope.launch(mainDispatcher) {
                        binding.captionLayout.inputMessage.setText(caption)
                    }
                }
                (binding.mediaPreviewRecyclerView.adapter as MediaEditPreviewAdapter).notifyPosition(
                    payload.position,
                )
                // Keeps the highlighted thumbnail in view, e.g. when the user swipes to page 7 of
                // a long strip.
                binding.mediaPreviewRecyclerView.scrollToPosition(payload.position)
            }

            is MediaEditorViewModel.Event.MediaPreviewClick -> {
                // A tap on the thumbnail already shown does nothing. setCurrentItem without
                // animation also triggers onPageSelected, which sends OnPageChanged.
                if (binding.viewPagerMediaEditor.currentItem != payload.position) {
                    binding.viewPagerMediaEditor.setCurrentItem(payload.position, false)
                    binding.viewPagerMediaEditor.adapter?.notifyItemChanged(payload.position)
                    (binding.mediaPreviewRecyclerView.adapter as MediaEditPreviewAdapter).notifyPosition(
                        payload.position,
                    )
                }
            }

            is MediaEditorViewModel.Event.AttachmentRemoved -> {
                // A removal event with a null attachment is ignored.
                payload.attachment?.let { attachment ->
                    val attachments = mediaViewModel.getAttachments()
                    val index = mediaViewModel.indexOfAttachment(attachment)
                    // The pair carries the removed index and whether it was the last item.
                    // Pair(-1, false) means the attachment was not found, and then nothing else
                    // changes.
                    val removal = if (index != -1) {
                        val isLast = index == attachments.size - 1
                        // Both adapters were built from getAttachments() in
                        // updatePreviewVisibility, and refreshItems and notifyItemRemoved below
                        // tell them about this change.
                        attachments.removeAt(index)
                        // With one item left the caption switch is shown, unless that item is a
                        // GIF or this is a chat bot or a mode 2 conversation.
                        if (attachments.size == 1) {
                            // Example: removing one of two photos in a one-to-one chat shows the
                            // switch. If the remaining item is a GIF, the state is left as it was.
                            if (!attachments[0].mime.contains("gif") && !isChatBot &&
                                VelvilixApp.get().currentConversation?.mode != 2
                            ) {
                                mediaViewModel.mediaState.value = View.VISIBLE
                            }
                        }
                        Pair(index, isLast)
                    } else {
                        Pair(-1, false)
                    }
                    if (removal.first != -1) {
                        val (removedIndex, wasLast) = removal
                        (binding.viewPagerMediaEditor.adapter as? MediaEditorPagerAdapter)?.let {
                            // refreshItems runs before notifyItemRemoved so the pager adapter
                            // already reflects the shorter list when the removal is announced.
                            it.refreshItems()
                            it.notifyItemRemoved(removedIndex)
                        }
                        binding.mediaPreviewRecyclerView.adapter?.notifyItemRemoved(removedIndex)
                        // The removed item may be the result of an edit; then its original file is deleted instead.
                        val editedAttachment = mediaViewModel.getSelectedAttachments().singleOrNull {
                            it.newUri == attachment.uri
                        }
                        if (editedAttachment == null) {
                            // The path joins the list that is returned to the caller under
                            // "deleted_attachments".
                            mediaViewModel.paths.add(attachment.path)
                        } else {
                            editedAttachment.oldUri?.path?.let { mediaViewModel.paths.add(it) }
                            mediaViewModel.getSelectedAttachments().remove(editedAttachment)
                        }
                        // Example with three items shown at page 2: removing index 2 (the last)
                        // moves to page 1, while removing index 0 keeps currentItem.
                        // coerceAtLeast(0) keeps the value from going to -1 when the list is
                        // emptied.
                        val position = if (wasLast) {
                            (binding.viewPagerMediaEditor.currentItem - 1).coerceAtLeast(0)
                        } else {
                            binding.viewPagerMediaEditor.currentItem
                        }
                        binding.viewPagerMediaEditor.currentItem = position
                        // OnPageChanged is sent directly so the caption and thumbnail highlight
                        // follow the new page even when the pager fires no callback.
                        eventHandler(MediaEditorViewModel.Event.OnPageChanged(position))
                        updatePreviewListVisibility()
                    }
                }
            }

            is MediaEditorViewModel.Event.ImageCropped -> {
                // Only the thumbnail for the cropped index is redrawn.
                binding.mediaPreviewRecyclerView.adapter?.notifyItemChanged(payload.index)
            }

            is MediaEditorViewModel.Event.AddMoreMedia -> {
                // Below 30 attachments, the current state goes back to the caller with
                // ADD_MORE_MEDIA set to true and the editor closes. At 30 or more, only a snackbar
                // with the limit message is shown.
                if (mediaViewModel.getAttachments().size < 30) {
                    val data = Intent().apply {
                        putParcelableArrayListExtra(
                            "ATTACHMENTS_TO_PREVIEW",
                            ArrayList(mediaViewModel.getAttachments()),
                        )
                        putStringArrayListExtra(
                            "deleted_attachments",
                            mediaViewModel.paths,
                        )
                        putParcelableArrayListExtra(
                            "edited_attachments",
                            ArrayList(mediaViewModel.getSelectedAttachments()),
                        )
                        putExtra("ADD_MORE_MEDIA", true)
                    }
                    setResult(Activity.RESULT_OK, data)
                    finish()
                } else {
                    resources?.getString(R.string.share_limitation_message)?.let { message ->
                        Snackbar.make(binding.root, message, Snackbar.LENGTH_LONG).show()
                    }
                }
            }

            is MediaEditorViewModel.Event.SendPhotoAttachmentForPaint -> {
                // On API 30 and above, a visible keyboard is hidden first and the painter does not
                // open, so the user must tap again. Below API 30 no keyboard check is made.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val isKeyboardVisible =
                        rootViewOf(this)?.rootWindowInsets?.isVisible(WindowInsets.Type.ime()) == true
                    if (isKeyboardVisible) {
                        hideKeyboard(this)
                        return@handler
                    }
                }
                val intent = Intent(this, ImagePainterActivity::class.java)
                intent.resolveActivity(packageManager)
                // The attachment must be in the list, and the painter receives the list's own
                // entry at that index.
                val index = mediaViewModel.indexOfAttachment(payload.attachment)
                intent.putExtra("ATTACHMENT", mediaViewModel.getAttachments()[index])
                // The painter's result reaches handlePainterResult through the launcher registered
                // in initUserInterface.
                photoPainterLauncher.launch(intent)
            }

            is MediaEditorViewModel.Event.SendVideoAttachmentForPaint -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val isKeyboardVisible =
                        rootViewOf(this)?.rootWindowInsets?.isVisible(WindowInsets.Type.ime()) == true
                    if (isKeyboardVisible) {
                        hideKeyboard(this)
                        return@handler
                    }
                }
                val intent = Intent(this, VideoPainterActivity::class.java)
                intent.resolveActivity(packageManager)
                val index = mediaViewModel.indexOfAttachment(payload.attachment)
                intent.putExtra("ATTACHMENT", mediaViewModel.getAttachments()[index])
                videoPainterLauncher.launch(intent)
            }

            is MediaEditorViewModel.Event.OnPhotoPainterResult -> {
                // Photo and video painter results are handled the same way.
                handlePainterResult(payload.data)
            }

            is MediaEditorViewModel.Event.OnVideoPainterResult -> {
                handlePainterResult(payload.data)
            }

            is MediaEditorViewModel.Event.ShowProgress -> {
                if (payload.show) {
                    // Each show creates a new dialog with a transparent background colour.
                    waitDialog = WaitDialog(R.color.transparent)
                    waitDialog?.showLoading(this, getString(R.string.please_wait))
                } else {
                    waitDialog?.dialog?.dismiss()
                }
            }

            is MediaEditorViewModel.Event.Send -> {
                // Builds the same three extras as AddMoreMedia but without ADD_MORE_MEDIA, hides
                // the progress dialog, then returns RESULT_OK and closes.
                lifecycleScope.launch {
                    val data = Intent().apply {
                        putParcelableArrayListExtra(
                            "ATTACHMENTS_TO_PREVIEW",
                            ArrayList(mediaViewModel.getAttachments()),
                        )
                        putStringArrayListExtra(
                            "deleted_attachments",
                            mediaViewModel.paths,
                        )
                        putParcelableArrayListExtra(
                            "edited_attachments",
                            ArrayList(mediaViewModel.getSelectedAttachments()),
                        )
                    }
                    eventHandler(MediaEditorViewModel.Event.ShowProgress(false))
                    setResult(Activity.RESULT_OK, data)
                    finish()
                }
            }

            else -> Unit
        }
    }

    companion object {
        /**
         * Index of the attachment marked as selected when the preview is rebuilt.
         */
        private const val DEFAULT_VALUE = 0

        /** Extra under which the editor returns its attachments (see Event.Send). */
        const val BUNDLE_EDITED_ATTACHMENTS = "ATTACHMENTS_TO_PREVIEW"

        /** Extra for attachments sent at a chosen quality. */
        const val QUALITY_ATTACHMENTS = "quality_attachments"
    }

    /**
     * Read from the "NAVIGATION_TYPE" extra. Every value except GALLERY hides Add More Media, and
     * GIPHY is also passed to loadAttachments when a "GIPHY" URL is present.
     */
    enum class NavigationType {
        QUICK_CAMERA,
        GIPHY,
        RECORD_VIDEO,
        TAKE_PHOTO,
        SHARE_MEDIA,
        GALLERY,
    }

    @SuppressLint("InlinedApi")
    override fun initUserInterface() {
        isChatBot = intent.getBooleanExtra("isChatBot", false)
        intent.getBooleanExtra("isChannel", false)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.decorView.windowInsetsController?.hide(WindowInsets.Type.statusBars())
            WindowCompat.setDecorFitsSystemWindows(window, true)
        } else {
            @Suppress("DEPRECATION")
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }

        setSupportActionBar(binding.toolbarMediaEditor)
        binding.toolbarMediaEditor.setNavigationOnClickListener { finish() }

        // A "GIPHY" URL extra takes priority over any attachments in the Intent.
        val gifUrl = intent?.getStringExtra("GIPHY")
        if (gifUrl != null) {
            gifViewModel.url = gifUrl
            loadAttachments(NavigationType.GIPHY)
        } else {
            loadAttachments(null)
        }
        binding.captionLayout.inputMessage.apply {
            // The caption field cannot take focus here. Tapping it runs onBackPressed, which
            // deletes the attachments' files and returns RESULT_CANCELED.
            isFocusable = false
            isLongClickable = false
            setOnClickListener { onBackPressed() }
        }
        // Hide "Add More Media" when the editor was opened from the camera, GIPHY or a share.
        if (isCameraNavigation()) {
            binding.captionLayout.buttonAddMoreMedia.hideView()
        }
        // mediaState drives the caption switch's visibility while the activity is at least
        // started.
        lifecycleScope.launchWhenStarted {
            mediaViewModel.mediaState.collect { visibility ->
                binding.captionLayout.switchCaption.visibility = visibility
            }
        }
        binding.captionLayout.buttonSendEditMedia.setSafeOnClickListener { sendAttachments() }
        photoPainterLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            handlePainterResult(it.data)
        }
        videoPainterLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            handlePainterResult(it.data)
        }
        binding.captionLayout.buttonAddMoreMedia.setOnClickListener {
            eventHandler(MediaEditorViewModel.Event.AddMoreMedia)
        }

        // Every event emitted by the view model goes through the same eventHandler as local
        // events.
        mediaViewModel.eventsFlow.observe(this) { eventHandler(it) }
        // Shows the caption of the page current at start, or an empty text when there is no
        // attachment at that index.
        lifecycleScope.launchWhenStarted {
            val caption = mediaViewModel.getAttachments()
                .getOrNull(binding.viewPagerMediaEditor.currentItem)?.caption ?: ""
            binding.captionLayout.inputMessage.setText(caption)
        }
        // The caption input is enabled only while the switch is on.
        binding.captionLayout.switchCaption.setOnCheckedChangeListener { _, isChecked ->
            binding.captionLayout.inputMessage.isEnabled = isChecked
        }
        if (isChatBot) {
            binding.mediaPreviewRecyclerView.hideView()
            binding.captionLayout.inputMessage.hint = getString(R.string.describe_to_edit_image)
        }
    }

    /**
     * Called by gifViewModel after setNavigator(this) in loadAttachments. The progress value goes
     * straight to the bar.
     */
    override fun onDownloadProgress(progress: Int) {
        binding.progressBarForDownload.progress = progress
    }

    override fun onDownloadCompleted() {
        binding.progressBarForDownload.hideView()
        // Wraps the downloaded file as a GIF attachment, with its MIME type guessed from the same
        // file URI.
        val attachment = Attachment(
            Uri.parse(gifViewModel.filePath),
            Attachment.Type.IMAGE_GIF,
            MimeUtils.guessMimeTypeFromUri(this, Uri.parse(gifViewModel.filePath)),
        )
        val list = ArrayList<Attachment>()
        list.add(attachment)
        // If the file is missing or empty it is dropped, the list may stay empty, and
        // loadAttachments then falls back to the Intent's attachments.
        filterExistingAttachments(list)
        mediaViewModel.getAttachments().addAll(list)
        loadAttachments(null)
    }

    override fun onDownloadFailed() {
        val title = getString(R.string.failure)
        val message = getString(R.string.gif_download_error)
        // The dialog cannot be cancelled, and only the positive button closes the editor; the
        // other buttons do nothing.
        dialogManager.show(
            this,
            title,
            message,
            listener = object : DialogManager.DialogListener {
                override fun onDialogDismissed() {
                }

                override fun onNegativeButtonClicked() {
                }

                override fun onNeutralButtonClicked() {
                }

                override fun onPositiveButtonClicked() {
                    finish()
                }
            },
            isCancelable = false,
        )
    }

    /**
     * Returns false for an attachment not in the list, because -1 never equals the pager's current
     * item.
     */
    fun isCurrentPage(attachment: Attachment): Boolean {
        val currentItem = binding.viewPagerMediaEditor.currentItem
        val index = mediaViewModel.indexOfAttachment(attachment)
        return index != -1 && currentItem == index
    }

    /**
     * Rebuilds the pager and strip adapters from the current attachment list, registers the page
     * callback and recomputes the caption switch state.
     */
    fun updatePreviewVisibility() {
        // Drop the views still held by the RecyclerView inside the ViewPager2 before resetting its adapter.
        (binding.viewPagerMediaEditor.getChildAt(0) as? RecyclerView)?.layoutManager?.removeAllViews()
        // RecyclerView in viewpager
        (binding.viewPagerMediaEditor.getChildAt(0) as? RecyclerView)?.setItemViewCacheSize(0)

        val attachments = mediaViewModel.getAttachments()
        val viewPager = binding.viewPagerMediaEditor
        // Keeps one page on each side of the current one alive.
        viewPager.offscreenPageLimit = 1
        viewPager.adapter = MediaEditorPagerAdapter(attachments, this)
        binding.viewPagerMediaEditor.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            override fun onPageSelected(position: Int) {
                eventHandler(
                    MediaEditorViewModel.Event.OnPageChanged(position = position),
                )
            }
        })
        val listAdapter = MediaEditPreviewAdapter(this, attachments, eventHandler)
        if (attachments.isNotEmpty()) {
            // The first attachment is marked selected before the strip adapter is attached.
            attachments[DEFAULT_VALUE].isSelected = true
        }
        binding.mediaPreviewRecyclerView.adapter = listAdapter
        // Only a single, non-GIF attachment outside chat bots and mode 2 conversations gets View.VISIBLE.
        val state = if (attachments.size == 1) {
            if (!attachments[0].mime.contains("gif") && !isChatBot) {
                if (VelvilixApp.get().currentConversation?.mode != 2) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            } else {
                View.GONE
            }
        } else {
            View.GONE
        }
        mediaViewModel.mediaState.value = state
        updatePreviewListVisibility()
    }

    fun updatePreviewListVisibility() {
        // The strip appears only with two or more attachments.
        if (mediaViewModel.getAttachments().size > 1) {
            binding.mediaPreviewRecyclerView.showView()
        } else {
            binding.mediaPreviewRecyclerView.hideView()
        }
    }

    /**
     * Handles three cases. With GIPHY and a non-empty URL it starts the download; with attachments
     * already held it only rebuilds the preview; otherwise it loads "ATTACHMENTS_TO_PREVIEW" from
     * the Intent, and finishes when that extra is absent.
     */
    fun loadAttachments(navigationType: NavigationType?) {
        if (navigationType == NavigationType.GIPHY && gifViewModel.url.isNotEmpty()) {
            binding.progressBarForDownload.showView()
            gifViewModel.setNavigator(this)
            gifViewModel.load(
                XmppConnectionService.xmppConnectionServiceRef,
                gifViewModel.url,
            )
        } else if (mediaViewModel.getAttachments().isNotEmpty()) {
            updatePreviewVisibility()
        } else {
            val attachmentsList =
                intent?.getParcelableArrayListExtra<Attachment>("ATTACHMENTS_TO_PREVIEW")
            if (attachmentsList != null) {
                filterExistingAttachments(attachmentsList)
                // Format conversion and video duration reads run on the default dispatcher. The
                // list is then added and the UI rebuilt on the main dispatcher.
                lifecycleScope.launch(defaultDispatcher) {
                    val convertedList =
                        mediaViewModel.convertToSupportedFormatIfApplicable(attachmentsList)
                    convertedList.forEach {
                        if (it.isVideo) {
                            // Each video starts untrimmed, from 0 to its full duration, e.g.
                            // trimEnd becomes the clip length for a 12 s clip.
                            it.trimStart = 0f
                            it.trimEnd = getVideoDuration(mediaViewModel.context, it.uri)
                        }
                    }
                    withContext(mainDispatcher) {
                        mediaViewModel.getAttachments().addAll(convertedList)
                        updatePreviewVisibility()
                        // Clears the progress indicator through the view model, which delivers the
                        // event back to eventHandler.
                        mediaViewModel.sendEvent(MediaEditorViewModel.Event.ShowProgress(false))
                    }
                }
            } else {
                finish()
            }

            // Earlier painter edits passed back in "edited_attachments" are restored, using the
            // typed getter on API 33 and above.
            intent?.let {
                if (isAtLeastTiramisu()) {
                    it.getParcelableArrayListExtra("edited_attachments", EditedAttachment::class.java)
                } else {
                    it.getParcelableArrayListExtra<EditedAttachment>("edited_attachments")
                }
            }?.run {
                mediaViewModel.getSelectedAttachments().addAll(this)
                updatePreviewVisibility()
            }
        }
    }

    private fun sendAttachments() {
        // Without a current conversation the send tap does nothing.
        val conversation = VelvilixApp.get().currentConversation ?: return
        // One-to-one chats send at once. Other conversations first ask groupPermissionViewModel
        // about the jid, and a denied check sends nothing and shows no progress.
        if (conversation.mode == Conversation.MODE_SINGLE) {
            eventHandler(MediaEditorViewModel.Event.ShowProgress(true))
            mediaViewModel.sendEvent(MediaEditorViewModel.Event.Send(mediaViewModel.getAttachments()))
        } else {
            groupPermissionViewModel.checkPermissions(conversation.jid) { isAllowed ->
                if (isAllowed) {
                    eventHandler(MediaEditorViewModel.Event.ShowProgress(true))
                    mediaViewModel.sendEvent(MediaEditorViewModel.Event.Send(mediaViewModel.getAttachments()))
                }
            }
        }
    }

    /**
     * Ignores any result unless it has "RESULT" set to true and both "ATTACHMENT" and "FILE_PATH"
     * present. The replacement then runs on the default dispatcher.
     */
    private fun handlePainterResult(data: Intent?) {
        val resultData = data?.takeIf {
            it.getBooleanExtra("RESULT", false) &&
                it.getParcelableExtra<Attachment>("ATTACHMENT") != null &&
                it.getStringExtra("FILE_PATH") != null
        } ?: return
        lifecycleScope.launch(defaultDispatcher) {
            mediaViewModel.replaceEditedAttachment(resultData)
        }
    }

    override fun onBackPressed() {
        // Backing out deletes the files of the current attachments through the view model and
        // reports RESULT_CANCELED.
        mediaViewModel.deleteFiles(mediaViewModel.getAttachments())
        setResult(RESULT_CANCELED)
        super.onBackPressed()
    }

    fun isCameraNavigation(): Boolean {
        // A missing or mistyped extra gives null, and so false.
        val navigationType = if (isAtLeastTiramisu()) {
            intent.getSerializableExtra("NAVIGATION_TYPE", NavigationType::class.java)
        } else {
            intent.getSerializableExtra("NAVIGATION_TYPE") as? NavigationType
        }
        // GALLERY and null return false, so Add More Media stays visible only for gallery picks.
        return navigationType == NavigationType.QUICK_CAMERA ||
            navigationType == NavigationType.GIPHY ||
            navigationType == NavigationType.RECORD_VIDEO ||
            navigationType == NavigationType.TAKE_PHOTO ||
            navigationType == NavigationType.SHARE_MEDIA
    }

    /**
     * Does nothing on this screen.
     */
    override fun prepareAlert(titleId: Int, iconId: Int, message: String) {
    }

    /**
     * Does nothing on this screen.
     */
    override fun processFingerprintVerification(uri: XmppUri) {
    }

    /**
     * Replaces URIs with file paths and marks the files as not deletable.
     * Attachments without a path or whose file is missing or empty are dropped.
     */
    fun filterExistingAttachments(attachments: ArrayList<Attachment>) {
        // Removal goes through the iterator so the list can be changed while it is walked.
        // Example: three attachments, one with no path and one whose file has 0 bytes, leave one
        // attachment with its path set.
        val iterator: MutableIterator<Attachment> = attachments.iterator()
        while (iterator.hasNext()) {
            val attachment = iterator.next()
            val path: String? = FileUtils.getPath(
                this,
                attachment.uri,
            )
            // Dropped entries may already have had path and isDeletable changed, since the size
            // check comes after those assignments.
            if (path != null && path.isNotEmpty()) {
                attachment.path = path
                attachment.isDeletable = false
                val file = File(path)
                if (!file.exists() || file.length() == 0L) {
                    iterator.remove()
                }
            } else {
                iterator.remove()
            }
        }
    }
}
