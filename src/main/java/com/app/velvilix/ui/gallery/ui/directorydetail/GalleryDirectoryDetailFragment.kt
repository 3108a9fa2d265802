/*
 * Shows the media of one directory in a four-column grid, lets the user select items and sends the
 * selection to the media editor. It then passes the editor's returned attachments to the
 * conversation view model and closes the screen. Navigation arguments read in initUserInterface
 * set the directory, the bot, channel and reply flags, and the file type used for the title.
 * Selection state is split: selectedCount and each Media's selected flag live here, while
 * selectedItems, pendingItems, editedItems and compressedItems live in the activity-scoped
 * GalleryViewModel. navigateToMediaEditor and updateEditedAttachment consume and clear those
 * lists. The editor launcher is a lateinit set in initUserInterface, so no click may reach
 * navigateToMediaEditor before that method has run.
 */
package com.app.velvilix.ui.gallery.ui.directorydetail

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.net.toUri
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.velvilix.R
import com.app.velvilix.base.BaseFragment
import com.app.velvilix.base.OnItemClickListener
import com.app.velvilix.conversation.main.ui.contactdetails.adapter.viewholders.ItemOffsetDecoration
import com.app.velvilix.conversation.main.ui.util.Attachment
import com.app.velvilix.conversation.main.ui.util.EditedAttachment
import com.app.velvilix.conversation.main.ui.viewmodel.ConversationOperationViewModel
import app.ui.binding.ShimmerListBinding
import com.app.velvilix.ui.mediaview.editor.MediaEditorActivity
import com.google.android.material.snackbar.Snackbar
import ui.setSafeOnClickListener
import app.media5.launchMediaEditor
import holder.ItemHolderFactory
import java.io.File
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import media.Media
import app.gallery.state.MediaListState
import app.gallery.ui2.galleryMediaCollector
import app.gallery.ui2.galleryToolbarCollector
import app.util4.lastPathSegment
import app.gallery.viewmodel.GalleryViewModel

class GalleryDirectoryDetailFragment : BaseFragment<ShimmerListBinding>(ShimmerListBinding::inflate),
    OnItemClickListener {
    /**
     * Created in initUserInterface; every use below casts its item at a position to Media, so all
     * items must be Media.
     */
    lateinit var adapter: ItemHolderFactory
    /**
     * Activity-scoped, so its lists outlive this fragment; that is why onDestroy and the editor
     * result callback clear them explicitly.
     */
    val galleryViewModel: GalleryViewModel by activityViewModels()
    val conversationViewModel: ConversationOperationViewModel by activityViewModels()
    private var isReplyingAction: Boolean = false
    /**
     * Count of grid items marked selected. Zero means a tap opens the editor at once; above zero,
     * taps toggle selection. toggleSelection keeps it at 30 or below.
     */
    var selectedCount = 0
    var clickedPosition = -1 //this is value to check if user is selection or simple click
    var isSchedulingMessage: Boolean = false
    var isBot = false
    var isChannel = false
    private lateinit var mediaEditorLauncher: ActivityResultLauncher<Intent>
    var directoryPath: String = ""
    /**
     * Stays -1 when the argument is absent. Only the title of the ".sent" directory reads it: 1
     * picks documents, 2 picks voices, anything else picks photos.
     */
    private var filesTypes: Int = -1

    override fun initUserInterface(rootView: View) {

        // Each argument is parsed by its own fromBundle call. Without arguments the fallbacks are
        // an empty path, -1 and false.
        directoryPath = arguments?.let {
            GalleryDirectoryDetailFragmentArgs.fromBundle(it).directoryPath
        } ?: ""
        filesTypes = arguments?.let {
            GalleryDirectoryDetailFragmentArgs.fromBundle(it).filesTypes
        } ?: -1
        isBot = arguments?.let {
            GalleryDirectoryDetailFragmentArgs.fromBundle(it).isBot
        } ?: false
        isChannel = arguments?.let {
            GalleryDirectoryDetailFragmentArgs.fromBundle(it).isChannel
        } ?: false
        isReplyingAction = arguments?.let {
            GalleryDirectoryDetailFragmentArgs.fromBundle(it).isReplyingAction
        } ?: false

        // Runs while selectedCount is still 0, so the directory title shows until the coroutine
        // below finds the real count.
        setToolBarText()

        viewDataBinding.includedBinding.avatarImage.setSafeOnClickListener { findNavController().popBackStack() }
        viewDataBinding.includedBinding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        adapter = ItemHolderFactory(this)
        viewDataBinding.recyclerView.adapter = adapter
        // Four columns per row.
        viewDataBinding.recyclerView.layoutManager =
            GridLayoutManager(activity, 4)
        viewDataBinding.recyclerView.addItemDecoration(
            ItemOffsetDecoration(
                requireContext(),
                R.dimen.item_offset
            )
        )
        // Both collectors run on the IO dispatcher in the fragment's lifecycle scope, so they are
        // cancelled when that lifecycle is destroyed.
        lifecycle.coroutineScope.launch(Dispatchers.IO) { galleryToolbarCollector(galleryViewModel, this@GalleryDirectoryDetailFragment) }
        lifecycle.coroutineScope.launch(Dispatchers.IO) { galleryMediaCollector(this@GalleryDirectoryDetailFragment) }
        // A non-empty edited list is posted to the conversation view model and this screen is
        // popped. A result without that extra clears the gallery edit, compression and selection
        // lists. A present but empty list does nothing.
        mediaEditorLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                // Activity result exists
                if (result != null) {
                    result.data?.getParcelableArrayListExtra<Attachment>(
                        MediaEditorActivity.BUNDLE_EDITED_ATTACHMENTS
                    )
                        ?.let { returnedUriMedias ->
                            if (returnedUriMedias.isNotEmpty()) {
                                // Stays empty when the editor returns no quality extra, so an
                                // empty list is posted in that case.
                                val compressList =
                                    mutableListOf<Attachment>()
                                result.data?.getParcelableArrayListExtra<Attachment>(MediaEditorActivity.QUALITY_ATTACHMENTS)
                                    ?.let { compressList.addAll(it) }
                                lifecycleScope.launch(Dispatchers.Main) {
                                    conversationViewModel.selectedMedia.postValue(
                                        returnedUriMedias
                                    )
                                    conversationViewModel.selectedMediaQuality.postValue(
                                        compressList
                                    )
                                }
                                // Runs right away and does not wait for the launched coroutine to
                                // post its values.
                                findNavController().popBackStack()
                            }
                        }
                        ?: run {

                            galleryViewModel.editedItems.clear()
                            galleryViewModel.compressedItems.clear()
                            galleryViewModel.selectedItems.clear()
                        }
                }
            }

        viewDataBinding.fab.setSafeOnClickListener {
            // Builds one Attachment per selected item, in adapter order, by calling getAttachment
            // at each index.
            val attachments = adapter.getItems().indices
                .filter { (adapter.getItems()[it] as Media).selected }
                .map { getAttachment(it) }
                .toMutableList()
            navigateToMediaEditor(attachments)
        }

        // The continuation resumes only if, at that moment, the state is Loaded with items.
        // Otherwise the coroutine stays suspended until the lifecycle scope is cancelled. takeIf
        // turns a count of 0 into null.
        lifecycleScope.launch {
            // Suspends until the loaded state has items
            val count = suspendCancellableCoroutine<Int> { continuation ->
                val value = galleryViewModel.state.value
                if (value is MediaListState.Loaded && !value.items.isNullOrEmpty()) {
                    @Suppress("UNCHECKED_CAST")
                    val items = value.items as ArrayList<Media>
                    // The second argument is the onCancellation handler, left null. Example: 3 of
                    // 10 items flagged selected resumes with 3.
                    continuation.resume(items.filter { it.selected }.size, null)
                }
            }.takeIf { it > 0 }

            // Switches to Main because the toolbar and FAB are views.
            withContext(Dispatchers.Main) {
                selectedCount = count ?: 0
                setToolBarText()

                // Items left in selectedItems from an earlier visit also keep the FAB visible.
                if (selectedCount != 0 || galleryViewModel.selectedItems.isNotEmpty())
                    viewDataBinding.fab.show()
            }
        }
        isSchedulingMessage =
            arguments?.let { GalleryDirectoryDetailFragmentArgs.fromBundle(it).isSchedulingMessage }
                ?: false
    }

    /**
     * Turns the Media path into a file Uri (an empty path when the path is null) and returns the
     * first Attachment that Attachment.of builds from it. The position must be a valid adapter
     * index.
     */
    private fun getAttachment(position: Int): Attachment {
        val image = File(
            (adapter.getItems()[position] as Media).path ?: ""
        )
        val imageUri = image.toUri()
        val imageList = listOf(imageUri)
        val attachments = Attachment.of(requireContext(), imageList)
        return attachments.first()
    }

    /**
     * When selectedItems is non-empty, each attachment takes its caption from the matching entry,
     * which is then removed. An attachment with exactly one matching pending edit is dropped, and
     * the rest of selectedItems is appended. Example: attachments [A, B], selectedItems [A', C]
     * with A'.uri == A.uri, and one pending edit with oldUri == B. A gets A's caption and the
     * result is [A, C].
     */
    fun navigateToMediaEditor(attachments: MutableList<Attachment>) {
        if(galleryViewModel.selectedItems.isNotEmpty()){
            // Create a list to hold attachments to be removed
            val attachmentsToRemove = mutableListOf<Attachment>()

            attachments.forEach { attachment ->
                updateEditedAttachment(attachment, isNewImage = false)

                // The single pending edit made from this attachment, if any
                val editedAttachment = galleryViewModel.pendingItems.singleOrNull { it.oldUri == attachment.uri }

                // singleOrNull returns null when no pending edit matches or when more than one
                // does, so the attachment is kept in both cases.
                if (editedAttachment != null) {
                    attachmentsToRemove.add(attachment)
                }
            }

            // Removal is done after the forEach because changing a list while forEach walks it
            // throws ConcurrentModificationException.
            attachments.removeAll(attachmentsToRemove)

            attachments.addAll(galleryViewModel.selectedItems)
            galleryViewModel.selectedItems.clear()
        }
        // map builds a new list, so the clear on the next line does not empty the list handed to
        // the editor. The editor receives these pending edits once.
        val pendingItems = galleryViewModel.pendingItems.map { it }
        galleryViewModel.pendingItems.clear()
        launchMediaEditor(
            this.requireContext(),
            mediaEditorLauncher,
            attachments,
            MediaEditorActivity.NavigationType.GALLERY,
            isBot,
            isChannel,
            pendingItems
        )
    }

    /**
     * With isNewImage false, it only copies the caption from any selectedItems entry with the same
     * Uri and removes that entry. With true, it also removes the selectedItems entry whose Uri
     * equals the matched pending edit's newUri, and removes that pending edit.
     */
    private fun updateEditedAttachment(attachment: Attachment, isNewImage: Boolean) {
        val editedItemsIterator = galleryViewModel.selectedItems.listIterator()
        val pendingItemsIterator = galleryViewModel.pendingItems.iterator()

        // A pending edit is used only when exactly one matches the attachment
        val pendingItem = if (isNewImage) {
            var firstMatch: EditedAttachment? = null
            var foundFirst = false

            // Stops at the second match, because by then the result is already known to be null.
            for (item in pendingItemsIterator) {
                if (item.oldUri == attachment.uri) {
                    if (!foundFirst) {
                        firstMatch = item
                        foundFirst = true
                    } else {
                        // More than one match found, set to null and break
                        firstMatch = null
                        break
                    }
                }
            }

            firstMatch
        } else null

        while (editedItemsIterator.hasNext()) {
            val item = editedItemsIterator.next()
            // Every matching entry is removed, and the last match's caption is the one left on the
            // attachment.
            if (item.uri.equals(attachment.uri)) {
                attachment.caption = item.caption
                editedItemsIterator.remove() // Remove the item
            }

            if (isNewImage && pendingItem != null && pendingItem.newUri == item.uri) {
                editedItemsIterator.remove() // Remove the item
                galleryViewModel.pendingItems.remove(pendingItem) // Remove from pending list
            }
        }
    }

    /**
     * Stops any scroll in progress before running the caller's back action.
     */
    fun onBackPressed(doBackPress: () -> Unit) {
        viewDataBinding.recyclerView.apply { if (scrollState != RecyclerView.SCROLL_STATE_IDLE) stopScroll() }
        doBackPress()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Required because selectedItems belongs to the activity-scoped view model and would
        // otherwise carry over to the next screen.
        galleryViewModel.selectedItems.clear()
    }

    override fun onDestroyView() {
        // Detaches the adapter before the view goes away, so the RecyclerView no longer holds the
        // adapter, which was built with this fragment.
        viewDataBinding.recyclerView.adapter = null
        super.onDestroyView()
    }

    /**
     * With no selection, a tap marks the item and opens the editor with just that item. Otherwise
     * the tap toggles the item and resets clickedPosition to -1.
     */
    override fun onItemClick(position: Int, view: View) {
        if (selectedCount == 0) {
            clickedPosition = position
            val attachment = getAttachment(position)
            toggleSelection(position)
            val attachments = mutableListOf(attachment)
            navigateToMediaEditor(attachments)
        } else {
            clickedPosition = -1
            toggleSelection(position)
        }
    }

    /**
     * Long press is the way into selection mode, and it is ignored for bots and replies.
     */
    override fun onItemLongClick(position: Int, view: View?) {
        if (!this.isBot && !this.isReplyingAction)
            toggleSelection(position)
    }

    /**
     * Deselecting lowers the count and, through updateEditedAttachment with isNewImage true, drops
     * that item's caption entry and its pending edit. Selecting is refused in two cases: when a
     * bot or reply already has one item selected, and when 30 items are already selected. A
     * refused selection leaves both the count and the flag unchanged.
     */
    private fun toggleSelection(position: Int) {
        val media = adapter.getItems()[position] as Media
        if (media.selected) {
            selectedCount--
            val attachment = getAttachment(position)
            updateEditedAttachment(attachment, isNewImage = true)
        } else {
            // Bot and reply modes allow at most one selected item.
            if (((this.isBot || this.isReplyingAction) && selectedCount > 0))
                return

            // Example: with 30 selected, the 31st tap shows the snackbar and returns.
            if (selectedCount >= 30) {
                val root = viewDataBinding.root
                activity?.resources?.getString(R.string.select_up_to)?.let {
                    Snackbar.make(root, it, Snackbar.LENGTH_LONG).show()
                }
                return
            }
            selectedCount = selectedCount.plus(1)
        }

        //show fab button when there is at-least one item selected.
        if (selectedCount != 0)
            viewDataBinding.fab.show()
        else if (galleryViewModel.selectedItems.size == 0)
            // Hidden only when nothing is selected here and selectedItems is also empty.
            viewDataBinding.fab.hide()

        (adapter.getItems()[position] as Media).selected = !media.selected

        // Redraws only the toggled cell.
        adapter.notifyItemChanged(position)
        setToolBarText()
    }

    /**
     * With a selection, the title is the selected string with the count. Otherwise the last path
     * segment is used with its first letter title-cased, for example "camera" becomes "Camera".
     */
    fun setToolBarText() {
        viewDataBinding.includedBinding.nameText.text = when {
            selectedCount > 0 -> getString(
                R.string.selected,
                selectedCount.toString()
            )

            else -> directoryPath.lastPathSegment().replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
            }.let {
                // The leading '.' is not lowercase, so replaceFirstChar leaves ".sent" unchanged
                // and this comparison can match.
                if (it == ".sent") {
                    if (filesTypes == 1) {
                        getString(R.string.sent_documents)
                    } else if (filesTypes == 2) {
                        getString(R.string.sent_voices)
                    }else {
                        getString(R.string.sent_photos)
                    }
                } else {
                    it
                }
            }
        }
    }


}
