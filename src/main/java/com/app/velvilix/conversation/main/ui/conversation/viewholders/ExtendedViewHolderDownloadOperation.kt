/*
 * Draws and wires the download/upload control (an icon plus a progress bar) on a conversation
 * message row, based on the message's transfer status, send status and pending-download codes.
 * bindItem and payloadChanged first refresh relativePath from the message, then call
 * handleDownloadUploadOperation, which picks one of two handlers by mime type and message type.
 * Each handler tests its cases in order, so the first matching case wins. Clicks and bind-time
 * checks send Events through event, keyed by bindPosition and the message uuid.
 * openImageVideoPreview is a separate entry point that either previews a local file or asks for a
 * download.
 */
package com.app.velvilix.conversation.main.ui.conversation.viewholders

import android.view.Gravity
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast

import androidx.core.view.isVisible

import app.call.bridge.FeatureFlags
import app.call.bridge.ServiceUtil
import app.util4.hideView
import app.util4.showView

import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.conversation.main.entities.Account
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ExpandedMessagesProvider
import com.app.velvilix.conversation.main.ui.conversation.MessageDataChanges
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.utils.MessageUtils
import com.app.velvilix.conversation.main.utils.isMessageConsiderAsOutGoingMessage
import com.app.velvilix.conversation.main.utils.isMessageConsiderAsReceivedMessage
import com.app.velvilix.ui.backup.services.ImportBackupService

import java.io.File

import org.apache.commons.io.FilenameUtils

open class ExtendedViewHolderDownloadOperation(
    view: View,
    _event: (Events) -> Unit, expandedMessagesProvider: ExpandedMessagesProvider
) : ExtendedCommonViewHolder(view, _event, expandedMessagesProvider) {


    /**
     * Walks the cases in order, so an earlier case shadows a later one. Both views are shown
     * first, and only the final fallback hides them both again.
     */
    private fun handleDownloadUploadOperationForImageVideo(message: Message) {
        // Collage child rows are left untouched unless this holder serves a collage-detail or
        // starred request.
        if (message.isCollageMessageChild && !isCollageDetailRequest && !isStarredRequest) {
            return
        }
        val loadIcon = itemView.findViewById<ImageView>(R.id.icon_download)
        val progressBar = itemView.findViewById<ProgressBar>(R.id.progress_bar_download)
        progressBar?.visibility = View.VISIBLE
        loadIcon?.visibility = View.VISIBLE
        when {
            // For codes 204/207 the holder shows the live transfer UI when a transferable is
            // attached or progress is not yet positive. Otherwise it shows the cancelled UI: for
            // example, progress 40 with transferable null gives the retry/download icon.
            message.fileTransferStatus == 204 ||
                    message.fileTransferStatus == 207 -> {
                if (message.transferable != null || message.progress <= 0) {
                    setUpDownloadingOrUploadingUi(
                        message,
                        progressBar,
                        loadIcon
                    )
                } else {
                    setUpDownloadOrUploadCancelledUi(message, progressBar, loadIcon)
                }
            }

            // Covers messages that are not received, still need uploading, and match any of these
            // codes. A pending code of 210 counts only when no transferable is attached.
            !message.isMessageConsiderAsReceivedMessage() && ((message.status == 3 ||
                    message.status == 1) || message.fileTransferStatus == 202
                    || message.status == 5
                    || (message.isDownloadPending == 210 &&
                    message.transferable == null)) && message.needsUploading() -> {
                resetDownloadUploadUi(message, progressBar, loadIcon)
                prepareForUpload(loadIcon, message)
            }

            // Covers received messages that still need to be fetched. Pending 203 counts only
            // without a transferable, while transfer status 203 counts on its own.
            message.isMessageConsiderAsReceivedMessage() && ((MessageUtils.unInitiatedButKnownSize(message) ||
                    message.fileTransferStatus == 208
                    || message.isDownloadPending == 208)
                    || (message.fileTransferStatus == 211
                    || message.isDownloadPending == 211)
                    || message.fileTransferStatus == 203
                    || (message.isDownloadPending == 203
                    && message.transferable == null)) -> {
                prepareForDownload(message, progressBar, loadIcon)
            }

            (message.status == 3 || message.fileTransferStatus == 202
                    || (message.isDownloadPending == 210 && message.transferable == null))
                    && message.needsUploading() -> {
                progressBar.progress = 0
                loadIcon.setImageResource(R.drawable.ic_retry)
                // The retry click does nothing unless an account exists and is ONLINE; in that
                // case the icon stays visible.
                loadIcon.setOnClickListener { v ->
                    AccountUtils.accountOrNull?.run {
                        if (status == Account.State.ONLINE) {
                            v.visibility = View.GONE
                            loadIcon.visibility = View.GONE
                            event(Events.MediaRetry(bindPosition, message.uuid))
                        }
                    }
                }
            }

            // Outgoing messages with pending 203 get the download UI as a re-download: the
            // download icon is shown and no auto-download is sent.
            message.isMessageConsiderAsOutGoingMessage() && message.isDownloadPending == 203 -> {
                handleReDownloadForSentMessages(message, loadIcon, progressBar)
            }

            else -> {
                hideDownloadOrUploadViews(loadIcon, progressBar)
            }
        }
    }

    /**
     * Uses the same ordered cases as the image/video handler, minus the received-retry case, and
     * returns without touching the views when the path has no extension.
     */
    private fun handleDownloadOperationForAudioAndFiles(message: Message) {

        // getExtension gives null for a null path and "" when the name has no dot; for example
        // "media/voice" returns here, keeping whatever the views showed before.
        val extension = FilenameUtils.getExtension(relativePath)
        if (extension.isNullOrEmpty()) {
            return
        }
        val loadIcon = itemView.findViewById<ImageView>(R.id.icon_download)
        val progressBar = itemView.findViewById<ProgressBar>(R.id.progress_bar_download)
        progressBar.visibility = View.VISIBLE
        loadIcon.visibility = View.VISIBLE


        when {
            (message.fileTransferStatus ==
                    204 ||
                    message.fileTransferStatus == 207) -> {
                if (message.transferable != null || message.progress <= 0) {
                    setUpDownloadingOrUploadingUi(
                        message,
                        progressBar,
                        loadIcon
                    )
                } else {
                    setUpDownloadOrUploadCancelledUi(message, progressBar, loadIcon)
                }

            }
            !message.isMessageConsiderAsReceivedMessage() && ((message.status == 3 ||
                    message.status == 1) || message.fileTransferStatus == 202
                    || message.status == 5
                    || (message.isDownloadPending == 210 &&
                    message.transferable == null)) && message.needsUploading() -> {
                resetDownloadUploadUi(message, progressBar, loadIcon)
                prepareForUpload(loadIcon, message)
            }
            message.isMessageConsiderAsReceivedMessage() && ((MessageUtils.unInitiatedButKnownSize(message) ||
                    message.fileTransferStatus == 208
                    || message.isDownloadPending == 208)
                    || (message.fileTransferStatus == 211
                    || message.isDownloadPending == 211)
                    || message.fileTransferStatus == 203
                    || (message.isDownloadPending == 203
                    && message.transferable == null)) -> {
                prepareForDownload(message, progressBar, loadIcon)
            }
            message.isMessageConsiderAsOutGoingMessage() && message.isDownloadPending == 203 -> {
                handleReDownloadForSentMessages(message, loadIcon, progressBar)
            }
            else -> {
                hideDownloadOrUploadViews(loadIcon, progressBar)
            }
        }


    }

    /**
     * Only resets the bar to zero and picks the icon. Received messages, or a true
     * showDownloadIcon, get the download icon; all others get the upload icon. Listeners and
     * visibility are left as they are.
     */
    private fun resetDownloadUploadUi(
        message: Message,
        progressBar: ProgressBar?,
        loadIcon: ImageView?,
        showDownloadIcon: Boolean? = null
    ) {
        progressBar?.progress = 0
        if (message.isMessageConsiderAsReceivedMessage() || showDownloadIcon == true) {

            loadIcon?.setImageResource(R.drawable.ic_material_download)
        } else {
            loadIcon?.setImageResource(R.drawable.ic_upload)
        }
    }

    private fun setUpDownloadingOrUploadingUi(
        message: Message,
        progressBar: ProgressBar?,
        loadIcon: ImageView?
    ) {
        // Only positive progress fills the bar and arms the cancel click. At progress 0 only the
        // icon is hidden, so the bar stays visible but empty.
        message.progress.takeIf { it > 0 }?.let { progress ->
            progressBar?.progress = progress
            loadIcon?.setImageResource(R.drawable.ic_download_cancelled_white)
            loadIcon?.setOnClickListener {
                event(Events.CancelMediaTransmission(bindPosition, message.uuid))
            }
        } ?: run { loadIcon?.visibility = View.GONE }
    }

    /**
     * The click acts only while the account is ONLINE. Uploads, and transfer status 207, are
     * retried; everything else is downloaded, with a callback that shows the icon again. The icon
     * is hidden after the event is sent.
     */
    private fun setUpDownloadOrUploadCancelledUi(
        message: Message,
        progressBar: ProgressBar?,
        loadIcon: ImageView?,
    ) {
        resetDownloadUploadUi(message, progressBar, loadIcon)
        loadIcon?.setOnClickListener {
            AccountUtils.accountOrNull?.run {
                if (status == Account.State.ONLINE) {
                    if (message.needsUploading() || message.fileTransferStatus == 207) {
                        event(Events.MediaRetry(bindPosition, message.uuid))
                    } else {
                        event(Events.DownloadMedia(bindPosition, message.uuid, {
                            loadIcon.showView()
                        }))
                    }
                    loadIcon.visibility = View.GONE
                }
            }
        }

    }

    /**
     * reDownload forces the download icon and suppresses the automatic download. Without it,
     * auto-download fires during binding itself, not on a click.
     */
    fun prepareForDownload(
        message: Message,
        progressBar: ProgressBar?,
        loadIcon: ImageView?,
        reDownload: Boolean = false
    ) {
        resetDownloadUploadUi(message, progressBar, loadIcon, reDownload)
        loadIcon?.setOnClickListener {
            event(Events.DownloadMedia(bindPosition, message.uuid, {
                loadIcon.showView()
            }))
            loadIcon.hideView()
        }

        // This runs on every bind or payload refresh that reaches it, so AutoDownloadMedia is sent
        // again each time while the message stays pending 203 with no transferable.
        if (!reDownload && message.isDownloadPending == 203 && message.transferable == null) {
            event(Events.AutoDownloadMedia(bindPosition, message.uuid))
        }
    }

    private fun prepareForUpload(loadIcon: ImageView?, message: Message) {
        // When FeatureFlags.isVoIPEnabled is false the click is swallowed and the icon stays
        // visible.
        loadIcon?.setOnClickListener {
            if (!FeatureFlags.isVoIPEnabled) {
                return@setOnClickListener
            }
            event(Events.MediaRetry(bindPosition, message.uuid))
            loadIcon.visibility = View.GONE
        }
    }

    private fun hideDownloadOrUploadViews(loadIcon: ImageView?, progressBar: ProgressBar?) {
        loadIcon?.visibility = View.GONE
        progressBar?.visibility = View.GONE
    }

    private fun handleReDownloadForSentMessages(
        message: Message,
        loadIcon: ImageView?,
        progressBar: ProgressBar?
    ) {
        prepareForDownload(message, progressBar, loadIcon, true)
    }

    /**
     * View-once messages and type 52 always use the audio/file handler. Otherwise image/video mime
     * types, and types 50/51/202/204, use the image/video handler, and everything else uses the
     * audio/file handler. For example, "application/pdf" with type 50 goes to image/video, and a
     * null mime type with type 7 goes to audio/file.
     */
    fun handleDownloadUploadOperation(message: Message) {
        val mimeType = message.mimeType.orEmpty()
        when {
            !MessageUtils.isViewOnceMessage(message) && message.type != 52 -> {
                when {
                    mimeType.startsWith("video/") || mimeType.startsWith("image/") -> {
                        handleDownloadUploadOperationForImageVideo(
                            message,
                        )
                    }
                    mimeType.startsWith("audio/") -> {
                        handleDownloadOperationForAudioAndFiles(
                            message,
                        )
                    }
                    message.type == 50 ||
                            message.type == 51 ||
                            message.type == 202 ||
                            message.type == 204 -> handleDownloadUploadOperationForImageVideo(
                        message

                    )
                    else -> {
                        handleDownloadOperationForAudioAndFiles(
                            message
                        )
                    }
                }
            }
            else -> {
                handleDownloadOperationForAudioAndFiles(
                    message,
                )
            }
        }

    }

    /**
     * A preview needs an existing local file and a pending code other than 203. Without a file,
     * received or pending-203 messages request a download; all others show the deleted toast.
     */
    fun openImageVideoPreview(message: Message) {
        if (!relativePath.isNullOrEmpty() && File(relativePath!!)
                .exists() && message.isDownloadPending != 203
        ) {
            var isVideo = false
            var isAudio = false
            // Type 1 counts as a thumbnail even with a null mime type. Otherwise the image, video
            // or audio prefix decides, and a null mime type with another type previews nothing.
            var isThumbnail = message.type == 1
            message.mimeType?.let {
                if (!isThumbnail) {
                    isThumbnail = it.startsWith("image/")
                }
                isVideo = it.startsWith("video/")
                isAudio = it.startsWith("audio/")
            }
            if ((isThumbnail || isVideo || isAudio)) {
                // The message is stored on the app instance before the preview event is sent.
                VelvilixApp.getInstance().currentMessage = message
                event(Events.MediaPreview(message))
            }
        } else if (message.isMessageConsiderAsReceivedMessage() || message.isDownloadPending == 203) {
            // While ImportBackupService runs, downloads are not requested and only a centered
            // status toast is shown.
            if (ServiceUtil.isServiceRunning(ImportBackupService::class.java)) {
                Toast.makeText(
                    VelvilixApp.getInstance(),
                    VelvilixApp.getInstance().getString(R.string.chat_backup_in_restoration_status),
                    Toast.LENGTH_SHORT
                ).apply {
                    setGravity(Gravity.CENTER, 0, 0)
                }.show()
            } else {
                // Unlike the icon click, this download request carries no callback, so nothing
                // re-shows the icon afterwards.
                Events.DownloadMedia(bindPosition, message.uuid).let { event(it) }
            }
        } else
            Toast.makeText(
                VelvilixApp.getInstance(),
                VelvilixApp.getInstance().getString(R.string.deleted),
                Toast.LENGTH_SHORT
            ).apply {
                setGravity(Gravity.CENTER, 0, 0)
            }.show()
    }

    override fun bindItem(item: Message) {
        // relativePath must be set before the handlers run, because the extension check and the
        // preview read it.
        relativePath = item.relativeFilePath
        super.bindItem(item)
        handleDownloadUploadOperation(item)
    }

    override fun payloadChanged(change: Any, item: Message) {
        super.payloadChanged(change, item)
        // Any payload that is not a MessageDataChanges throws ClassCastException here.
        when (change as MessageDataChanges) {
            MessageDataChanges.DOWNLOAD_PROGRESS_CHANGED -> {
                relativePath = item.relativeFilePath
                handleDownloadUploadOperation(item)
                setupForwardIcon(item)
            }
            // Only file or image messages react. The forward icon is set up only when status is 2
            // and a forward button exists but is hidden.
            MessageDataChanges.SENDING_STATUS_CHANGED -> {
                if (item.isFileOrImage()) {
                    handleDownloadUploadOperation(item)
                    if (item.status == 2 && itemView.findViewById<ImageButton>(
                            R.id.messageForward
                        )?.isVisible == false
                    ) {
                        relativePath = item.relativeFilePath
                        setupForwardIcon(item)
                    }
                }
            }
            // Both changes refresh the path, redraw the transfer control and reset the forward
            // icon, the same as a progress change.
            MessageDataChanges.FILE_SIZE_CHANGED,
            MessageDataChanges.LOADING_DONE -> {
                relativePath = item.relativeFilePath
                handleDownloadUploadOperation(item)
                setupForwardIcon(item)
            }
            else -> {
            }
        }
    }


}
