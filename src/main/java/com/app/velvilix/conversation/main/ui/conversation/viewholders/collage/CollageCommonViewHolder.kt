/*
 * Shows a collage message as a two-column grid of up to four child messages in a nested
 * RecyclerView, with one download/upload control for the whole collage. On bind and on some
 * payload changes, it trims the child list to four and marks the last shown child, adding the
 * total count when there are more. It then publishes the list to a child adapter made by an
 * overridable factory. Child clicks from that adapter go out again as collage clicks for the last
 * bound message. Transfer state comes from each child's progress, status, transfer and pending
 * codes, which select one of three UI states: transferring, cancelled/retry, or hidden.
 */
package com.app.velvilix.conversation.main.ui.conversation.viewholders.collage

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.app.velvilix.R
import com.app.velvilix.conversation.main.entities.Account
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.contactdetails.adapter.viewholders.ItemOffsetDecoration
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ExpandedMessagesProvider
import com.app.velvilix.conversation.main.ui.conversation.MessageDataChanges
import com.app.velvilix.conversation.main.ui.conversation.NewMessageAdapter
import com.app.velvilix.conversation.main.ui.conversation.viewholders.ExtendedCommonViewHolder
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.utils.FileUtils
import com.app.velvilix.conversation.main.utils.MessageUtils
import com.app.velvilix.conversation.main.utils.isMessageConsiderAsOutGoingMessage
import com.app.velvilix.conversation.main.utils.isMessageConsiderAsReceivedMessage
import com.app.velvilix.util.shadow.ShadowLayout
import app.util4.hideView
import app.util4.showView

abstract class CollageCommonViewHolder(
    view: View, _event: (Events) -> Unit,
    private var viewPool: RecyclerView.RecycledViewPool,
    expandedMessagesProvider: ExpandedMessagesProvider
) : ExtendedCommonViewHolder(view, _event, expandedMessagesProvider) {

    /**
     * Nested list holding this collage's child tiles; it gets its layout, decoration, pool and
     * adapter once, in setUpView.
     */
    private val collageListRecyclerView: RecyclerView = itemView.findViewById(R.id.collageListRecyclerView)

    val shadowLayout: ShadowLayout = itemView.findViewById(R.id.collageListShadowLayout);
    /**
     * Assigned during init through initializeAdapter, so it is set before any bind, payload or
     * recycle call reads it.
     */
    private lateinit var messageListAdapter: NewMessageAdapter
    /**
     * Last message bound or updated through a payload; messageEvent reads it, so a child click
     * emits nothing until the first bind.
     */
    private var currentUpdatedItem: Message? = null

    /**
     * Event sink handed to the child adapter; every event except a child click is ignored.
     */
    val messageEvent: (Events) -> Unit = { events ->
        // A click on a collage child is passed on as a click on the whole collage
        if (events is Events.OnCollageMessageChildClick) {
            currentUpdatedItem?.let {
                event.invoke(
                    Events.OnCollageMessageClick(
                        it,
                        events.childPosition
                    )
                )
            }
        }
    }


    val adapter: NewMessageAdapter
        get() = messageListAdapter


    /**
     * Called once, from init in this base class, so an override runs before subclass properties
     * are initialized.
     */
    open fun getCollageAdapter(): NewMessageAdapter {
        return NewMessageAdapter(messageEvent, false, true)
    }

    init {
        setUpView()
    }


    private fun setUpView() {
        collageListRecyclerView.run {
            // Two columns, so the at most four published children fill a two-by-two grid.
            layoutManager = GridLayoutManager(context, 2)
            setHasFixedSize(true)
            addItemDecoration(ItemOffsetDecoration(context, R.dimen.grid_layout_item_offset))
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            // The pool comes from the constructor, so child view holders can be reused across
            // collage rows that share it.
            setRecycledViewPool(viewPool)
        }
        initializeAdapter()
    }


    private fun initializeAdapter() {
        messageListAdapter = getCollageAdapter()
        collageListRecyclerView.adapter = messageListAdapter
    }

    /**
     * The child list is published before the transfer controls are evaluated, and selection
     * handling runs last.
     */
    override fun bindItem(item: Message) {
        super.bindItem(item)
        currentUpdatedItem = item
        publishLimitedCollageList(item, messageListAdapter)
        handleDownloadUploadOperationForImageVideo(item)
        initialiseSelectionOperation(item)
    }

    /**
     * True only for an outgoing collage where some child has pending code 203; it makes the reset
     * show the download icon instead of the upload icon.
     */
    private fun allowReDownload(message: Message): Boolean {
        return message.isMessageConsiderAsOutGoingMessage() &&
                message.collegeMessage?.any { it.isDownloadPending == 203 } ?: false
    }

    private fun handleDownloadUploadOperationForImageVideo(message: Message) {
        //here only the collage parent view we will handle download upload
        // in case it is collage child view we won't consider here
        if (message.isCollageMessageChild && !isCollageDetailRequest) return
        val downloadIcon = itemView.findViewById<ImageView>(R.id.downloadIcon)
        val progressBar = itemView.findViewById<ProgressBar>(R.id.progressBar)
        val fileSize = itemView.findViewById<TextView>(R.id.fileSize)

        // Filled in child order; with a null or empty child list every lookup below fails, so the
        // else branch hides the controls.
        val progressArray = mutableListOf<Int>()
        val statusArray = mutableListOf<Int>()
        val fileTransferArray = mutableListOf<Int>()
        val isDownloadPendingArray = mutableListOf<Int>()
        val isTransferableArray = mutableListOf<Any?>()

        message.collegeMessage?.forEach { msg ->
            progressArray.add(msg.progress)
            statusArray.add(msg.status)
            fileTransferArray.add(msg.fileTransferStatus)
            isDownloadPendingArray.add(msg.isDownloadPending)
            isTransferableArray.add(msg.transferable)
        }
        when {
            // Branch order decides ties: one child at 204 and another at 208 gives the
            // transferring UI, not the cancelled one.
            fileTransferArray.contains(204) ||
                    fileTransferArray.contains(207) -> {
                // A transfer is running, so its progress is shown
                progressBar.showView()
                downloadIcon.showView()
                setUpDownloadingOrUploadingUi(
                    progressArray,
                    progressBar,
                    downloadIcon,
                    fileSize,
                    message
                )
            }

            // Any child that is uninitiated with a known size, or codes 208, 211 or 203, gives the
            // cancelled UI with total size and a retry tap; pending 203 counts only when some
            // child's transferable is null.
            message.collegeMessage?.find { MessageUtils.unInitiatedButKnownSize(it) } != null ||
                    fileTransferArray.contains(208) ||
                    isDownloadPendingArray.contains(208) ||
                    fileTransferArray.contains(211) ||
                    isDownloadPendingArray.contains(211) ||
                    fileTransferArray.contains(203) ||
                    (isDownloadPendingArray.contains(203) &&
                            isTransferableArray.contains(null)) -> {
                progressBar.showView()
                downloadIcon.showView()
                setUpDownloadOrUploadCancelledUi(
                    message,
                    progressBar,
                    downloadIcon,
                    fileSize
                )
            }

            statusArray.contains(3) ||
                    fileTransferArray.contains(202) ||
                    (isDownloadPendingArray.contains(210) &&
                            isTransferableArray.contains(null)) -> {

                // Reached through 202 or pending 210 alone: if no child needs uploading, the
                // controls are hidden and the method returns early.
                if (!statusArray.contains(3) && message.collegeMessage.orEmpty().any { it.needsUploading() }.not()) {
                    hideDownloadOrUploadViews(downloadIcon, progressBar, fileSize)
                    return
                }
                progressBar.showView()
                downloadIcon.showView()

                setUpDownloadOrUploadCancelledUi(
                    message,
                    progressBar,
                    downloadIcon,
                    fileSize
                )
            }

            else -> hideDownloadOrUploadViews(downloadIcon, progressBar, fileSize)
        }

    }


    private fun hideDownloadOrUploadViews(
        downloadIcon: ImageView?,
        progressBar: ProgressBar?,
        fileSize: TextView? = null
    ) {
        downloadIcon?.visibility = View.GONE
        progressBar?.visibility = View.GONE
        fileSize?.visibility = View.GONE
    }

    private fun resetDownloadUploadUi(
        message: Message,
        progressBar: ProgressBar?,
        downloadIcon: ImageView?,
        showDownloadIcon: Boolean? = null
    ) {
        // Progress starts again from zero; the icon is download for received messages or when
        // forced, upload otherwise.
        progressBar?.progress = 0
        if (message.isMessageConsiderAsReceivedMessage() || showDownloadIcon == true) {
            downloadIcon?.setImageResource(R.drawable.ic_cloud_download_black_24dp)
        } else {
            downloadIcon?.setImageResource(R.drawable.ic_cloud_upload_black_24dp)
        }
    }

    private fun setUpDownloadOrUploadCancelledUi(
        message: Message,
        progressBar: ProgressBar?,
        downloadIcon: ImageView?,
        fileSizeView: TextView?
    ) {
        resetDownloadUploadUi(message, progressBar, downloadIcon, allowReDownload(message))
        fileSizeView?.showView()
        // Sums child sizes except those with transfer status 209: children of 1000, 2000 and 500
        // bytes with the last at 209 give 3000; no children give 0.
        val fileSize = message.collegeMessage
            ?.filter {
                it.fileTransferStatus != 209
            }
            ?.map { it.fileParams.size }
            ?.sum() ?: 0L
        fileSizeView?.text = FileUtils.readableFileSize(fileSize)

        downloadIcon?.setOnClickListener {
            // When the account is not online the tap does nothing and the icon stays visible.
            if (AccountUtils.getAccountOrNull()?.status == Account.State.ONLINE) {
                var isMediaRequestRequired = true
                if (message.collegeMessage
                        ?.find { it.needsUploading() } == null
                ) {

                    // No child needs uploading, so the download is requested unless a status is 207
                    val fileTransferStatus = message.collegeMessage
                        ?.map { msg -> msg.fileTransferStatus }
                    // Download is requested only when no child needs uploading and none has status
                    // 207; otherwise a media retry is sent.
                    if (fileTransferStatus?.contains(207) != true) {
                        event.invoke(Events.DownloadMedia(bindPosition, message.uuid) {
                            downloadIcon.showView()
                        })
                        isMediaRequestRequired = false
                    }
                }
                if (isMediaRequestRequired) {
                    event.invoke(Events.MediaRetry(bindPosition, message.uuid))
                }
                // Hidden after either request; the DownloadMedia callback can show it again.
                downloadIcon.visibility = View.GONE
            }
        }

    }

    private fun setUpDownloadingOrUploadingUi(
        progressArray: MutableList<Int>,
        progressBar: ProgressBar?,
        downloadIcon: ImageView?,
        fileSizeView: TextView?,
        message: Message
    ) {
        fileSizeView?.hideView()
        // Integer mean of child progress: 40, 60 and 100 give 200 / 3 = 66.
        progressBar?.progress = progressArray.sum() / progressArray.size
        downloadIcon?.setImageResource(R.drawable.ic_cloud_download_48px)
        // While a transfer runs, tapping the icon asks to cancel it for this message.
        downloadIcon?.setOnClickListener {
            event.invoke(Events.CancelMediaTransmission(bindPosition, message.uuid))
        }
    }

    fun onViewRecycled() {
        // Submitting null empties the inner adapter's list.
        messageListAdapter.submitList(null)
    }

    override fun payloadChanged(change: Any, item: Message) {
        // The payload is cast to MessageDataChanges; the first group republishes children and
        // re-evaluates transfer controls, the second only republishes, and the rest go to the
        // superclass.
        when (change as MessageDataChanges) {
            MessageDataChanges.LOADING_DONE, MessageDataChanges.COLLAGE_ITEMS_UPDATED, MessageDataChanges.DOWNLOAD_PROGRESS_CHANGED -> {
                currentUpdatedItem = item
                publishLimitedCollageList(item, messageListAdapter)
                handleDownloadUploadOperationForImageVideo(item)
            }

            MessageDataChanges.SENDING_STATUS_CHANGED, MessageDataChanges.COLLAGE_ITEMS_STARRED_UPDATED -> {
                currentUpdatedItem = item
                publishLimitedCollageList(item, messageListAdapter)
            }

            else -> {
                super.payloadChanged(change, item)
            }
        }
    }

    private fun publishLimitedCollageList(
        item: Message,
        messageListAdapter: NewMessageAdapter
    ) {
        // Children are changed in place, so the old last-item marker is cleared before a new one
        // is set. With seven children the fourth gets the marker and size 7. With four or fewer,
        // the last one is marked but its size is not set here.
        val listItems = item.collegeMessage?.let { collageItems ->
            collageItems.find { it.isCollageLastItem }?.apply {
                setIsCollageLastItem(false)
                collageItemSize = 0
            }
            collageItems.take(4).also { listItems ->
                listItems.last().let {
                    it.setIsCollageLastItem(true)
                    if (collageItems.size > 4) {
                        it.collageItemSize = collageItems.size
                    }
                }
            }
        }.orEmpty()

        messageListAdapter.publishListToAdapter(listItems)
    }
}
