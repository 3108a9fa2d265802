/*
 * Shows a contact's shared media in a three-column grid and opens a details dialog when an item is
 * tapped. Each emission of the activity view model's attachment LiveData makes getMediaAttachments
 * re-read the list and pass a non-empty one to MediaViewModel.addDateInList. The ListNavigator
 * callback getListWithDate puts a list into the adapter unless the host activity reports cleared
 * chat history. initUserInterface must run first, because it creates the adapter that every later
 * step writes to.
 */
package com.app.velvilix.conversation.main.ui.contactdetails.media

import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.conversation.main.ui.contactdetails.ContactDetailsViewModel
import com.app.velvilix.conversation.main.ui.contactdetails.ListNavigator
import com.app.velvilix.conversation.main.ui.contactdetails.NewContactDetailsActivity
import com.app.velvilix.conversation.main.ui.contactdetails.adapter.MediaType
import com.app.velvilix.conversation.main.ui.contactdetails.adapter.SharedFileAdapter
import com.app.velvilix.conversation.main.ui.contactdetails.adapter.viewholders.ItemOffsetDecoration
import com.app.velvilix.conversation.main.ui.contactdetails.media.mediadetails.FragmentMediaDetails
import com.app.velvilix.conversation.main.ui.contactdetails.media.mediadetails.FragmentMediaDetailsViewModel
import com.app.velvilix.conversation.main.ui.util.Attachment
import com.app.velvilix.conversation.main.utils.FileUtils
import com.app.velvilix.databinding.ContactDetailsCommonFragmentBinding
import kotlinx.coroutines.launch
import app.log.Logger2 as Logger
import app.util4.simpleTagName

class FragmentMedia : Hilt_FragmentMedia<ContactDetailsCommonFragmentBinding>(ContactDetailsCommonFragmentBinding::inflate), ListNavigator {

    private val contactDetailsViewModel: ContactDetailsViewModel by activityViewModels()
    private val mediaViewModel: MediaViewModel by viewModels()
    private val fragmentMediaDetailsViewModel: FragmentMediaDetailsViewModel by activityViewModels()
    /**
     * Latest attachments read from the activity view model; navigateToMediaDetail filters this
     * list to build the details dialog's list.
     */
    private var listOfAttachment = ArrayList<Attachment>()
    /**
     * Set in initUserInterface; using it earlier throws, as the property is lateinit.
     */
    private lateinit var adapter: SharedFileAdapter<Attachment>

    /**
     * Does nothing when fetchMediaAttachment returns null, so the progress bar stays as it was.
     */
    private fun getMediaAttachments() {
        contactDetailsViewModel.fetchMediaAttachment()?.let { list ->
            listOfAttachment = list as ArrayList<Attachment>
            viewDataBinding.progressBar.visibility = View.GONE

            // Only a non-empty list is grouped by date. An empty one clears the grid and shows
            // the no-files text directly.
            if (listOfAttachment.isNotEmpty()) {
                viewDataBinding.titleText.visibility = View.GONE
                mediaViewModel.addDateInList(list as ArrayList<Attachment>)
            }else{
                adapter.setItems(ArrayList())
                viewDataBinding.titleText.visibility = View.VISIBLE
                viewDataBinding.titleText.text = resourceHelper.getString(R.string.noFoundFiles)

            }
        }
    }

    private fun onItemClicked(item: Any) {
        if (item is Attachment) {
            navigateToMediaDetail(item)
        }
    }

    /**
     * When context is null, the missing-video check is skipped and the dialog can still open.
     */
    private fun navigateToMediaDetail(attachment: Attachment) {
        context?.let { context ->
            if (attachment.mime.startsWith("video/")) {
                if (!FileUtils.fileExist(context, attachment.uri)) {
                    val text = getString(R.string.promoting_message_deleted)
                    val toast = Toast.makeText(context, text, Toast.LENGTH_SHORT)
                    toast.setGravity(Gravity.CENTER, 0, 0)
                    toast.show()
                    // This leaves navigateToMediaDetail itself, not just the let block, because
                    // let is inline, so no dialog opens for a missing video.
                    return
                }
            }
        }

        // With no attachments loaded, a tap does nothing.
        if (listOfAttachment.size > 0) {
            try {
                // Videos whose files are no longer on the device are left out
                val listOfAttachments = listOfAttachment
                    .filter { it.mime.startsWith("video/").not() || FileUtils.fileExist(context, it.uri) }

                // The dialog is built and shown on mainDispatcher within the fragment's
                // lifecycleScope.
                lifecycleScope.launch(mainDispatcher) {
                    // The item is matched by timeSent and uri within the filtered list, so the position
                    // counts only attachments still shown; if no match is found, indexOf(null)
                    // gives -1.
                    val currentItem = listOfAttachments.find { it.timeSent == attachment.timeSent && it.uri == attachment.uri }
                    // Example: loaded [image A, deleted video B, image C]; tapping C gives the
                    // filtered list [A, C] and position 1.
                    val position = listOfAttachments.indexOf(currentItem)

                    // The list and the conversation messages are set on the activity-scoped view
                    // model before show. With no current conversation, messages becomes an empty
                    // list.
                    FragmentMediaDetails().apply {
                        setClickItemData(position)
                        this@FragmentMedia.fragmentMediaDetailsViewModel.mediaList = listOfAttachments
                        this@FragmentMedia.fragmentMediaDetailsViewModel.messages =
                            VelvilixApp.instance.currentConversation?.messages ?: arrayListOf()
                    }.show(childFragmentManager, "MediaDetails")
                }
            } catch (e: ClassCastException) {
                Logger.log(simpleTagName(), "Not a media")
            }
        }
    }

    /**
     * Only a NewContactDetailsActivity host can force the empty state; with any other host the
     * list goes straight into the adapter.
     */
    override fun getListWithDate(list: List<Any>) {
        val listScreenActivity = (activity as? NewContactDetailsActivity)
        if (listScreenActivity != null && listScreenActivity.checkClearChatHistory()) {
            setEmptyList()
            return
        }
        adapter.setItems(list as ArrayList<Attachment>)
    }

    override fun initUserInterface(view: View) {
        mediaViewModel.setNavigator(this)
        adapter = SharedFileAdapter(
            itemClickListener = null,
            mediaType = MediaType.MEDIA,
            onItemClick = ::onItemClicked
        )

        (viewDataBinding.recyclerView.layoutParams as ConstraintLayout.LayoutParams).run {
            // The grid starts flush under whatever sits above it in the shared layout.
            topMargin = 0
        }
        viewDataBinding.recyclerView.layoutManager = GridLayoutManager(viewDataBinding.recyclerView.context, 3)
        (viewDataBinding.recyclerView.layoutManager as GridLayoutManager).spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (adapter.getItemViewType(position)) {
                    MediaType.MEDIA.ordinal -> 1
                    else -> 3
                }
            }
        }

        // Spacing between cells comes from the item_offset dimension.
        viewDataBinding.recyclerView.addItemDecoration(ItemOffsetDecoration(requireContext(), R.dimen.item_offset))
        viewDataBinding.recyclerView.adapter = adapter

        // The observed value itself is ignored; each emission re-reads the list through
        // fetchMediaAttachment. The observer stops with the view's lifecycle.
        contactDetailsViewModel.getListOfAttachments().observe(viewLifecycleOwner) {
            getMediaAttachments()
        }
    }

    /**
     * Same empty state as the empty branch of getMediaAttachments: it clears the grid and shows
     * the no-files text. It is public, so code outside this fragment can call it.
     */
    fun setEmptyList() {
        adapter.setItems(ArrayList())
        viewDataBinding.titleText.visibility = View.VISIBLE
        viewDataBinding.titleText.text = resourceHelper.getString(R.string.noFoundFiles)
    }
}
