/*
 * Lists the documents shared with a contact and opens one when it is tapped. initUserInterface
 * sets up the adapter and starts a background fetch that turns the activity-scoped view model's
 * document attachments into DocumentItemData rows. Back on the lifecycle scope, an empty result
 * shows a message, and any other result goes to DocumentsViewModel.addDateInList. The dated list
 * arrives through getListWithDate, the ListNavigator callback, which fills the adapter unless the
 * activity reports cleared chat history. Taps go through onItemClick to a preview chosen by mime
 * type.
 */
package com.app.velvilix.conversation.main.ui.contactdetails.documents

import android.content.ActivityNotFoundException
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.velvilix.R
import com.app.velvilix.base.OnItemClickListener
import com.app.velvilix.conversation.main.ui.contactdetails.ContactDetailsViewModel
import com.app.velvilix.conversation.main.ui.contactdetails.ListNavigator
import com.app.velvilix.conversation.main.ui.contactdetails.NewContactDetailsActivity
import com.app.velvilix.conversation.main.ui.contactdetails.adapter.MediaType
import com.app.velvilix.conversation.main.ui.contactdetails.adapter.SharedFileAdapter
import com.app.velvilix.conversation.main.ui.util.ViewUtil
import com.app.velvilix.conversation.main.utils.FileUtils
import com.app.velvilix.conversation.main.utils.MimeUtils
import com.app.velvilix.conversation.main.utils.UIHelper
import com.app.velvilix.databinding.ContactDetailsCommonFragmentBinding
import com.app.velvilix.util.views.CustomLayoutManager
import app.util4.showView
import app.util4.simpleTagName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.apache.commons.io.FilenameUtils
import app.log.Logger2
import java.io.File

class FragmentDocuments :
        Hilt_FragmentDocuments<ContactDetailsCommonFragmentBinding>(
                ContactDetailsCommonFragmentBinding::inflate
        ),
        OnItemClickListener,
        ListNavigator {
    /**
     * Assigned in initUserInterface, so onItemClick, getListWithDate and setEmptyList depend on
     * that having run first.
     */
    private lateinit var adapter: SharedFileAdapter<DocumentItemData>
    private val contactDetailsViewModel: ContactDetailsViewModel by activityViewModels()
    private val documentsViewModel: DocumentsViewModel by viewModels()

    override fun initUserInterface(view: View) {
        // The fragment registers itself as the navigator before any data is fetched, so it is in
        // place when the view model needs to call back.
        documentsViewModel.setNavigator(this)
        adapter = SharedFileAdapter(this, MediaType.DOCUMENTS)
        viewDataBinding.recyclerView.apply {
            (layoutParams as ConstraintLayout.LayoutParams).topMargin = 0
            layoutManager = CustomLayoutManager(requireContext(), LinearLayoutManager.VERTICAL)
            showView(this)
            adapter = this@FragmentDocuments.adapter
        }
        // Fetching and mapping run on the IO dispatcher, which keeps file-size and icon lookups
        // off the main thread.
        lifecycleScope.launch(Dispatchers.IO) { fetchAndManipulateDocumentData() }
    }

    private suspend fun fetchAndManipulateDocumentData() {
        // A null result ends the method without touching any view.
        val listOfDocumentList = contactDetailsViewModel.fetchDocumentAttachment() ?: return
        val listOfAttachment =
                lifecycleScope
                        .async(Dispatchers.IO) {
                            listOfDocumentList.map {
                                DocumentItemData(
                                        it.uri,
                                        if (!it.body.isNullOrBlank()) {
                                            // When a body is present, the name is its second
                                            // pipe-separated field; for example, "x|report.pdf"
                                            // yields "report.pdf". Without a body, the name falls
                                            // back to the last segment of the uri path.
                                            it.body.split("\\|".toRegex())[1]
                                        } else {
                                            FilenameUtils.getName(it.uri.path)
                                        },
                                        FileUtils.getFileSizeByUri(it.uri),
                                        it.mime,
                                        context?.let { ctx -> UIHelper.readableTimeDifference(ctx, it.timeSent) } ?: "",
                                        if (it.fileOwner == "-1") context?.getText(R.string.you)
                                                .toString()
                                        else it.fileOwner,
                                        FileUtils.getFileIcon(context, it.uri.path.toString()),
                                        it.timeSent
                                )
                            }
                        }
                        .await() as
                                ArrayList<DocumentItemData>
        // Back on the lifecycle scope to update the views with the built list
        lifecycleScope.launchWhenCreated {
            // The progress bar hides in both branches, so it stays visible only when the fetch
            // returned null.
            viewDataBinding.progressBar.visibility = View.GONE
            when (listOfAttachment.isNotEmpty()) {
                true -> {
                    documentsViewModel.addDateInList(listOfAttachment)
                }
                else -> {
                    viewDataBinding.titleText.apply {
                        visibility = View.VISIBLE
                        text = resourceHelper.getString(R.string.empty_documents)
                    }
                }
            }
        }
    }

    override fun onItemClick(position: Int, view: View) {
        if (context != null) openDocumentPreview(position, view)
    }

    private fun openDocumentPreview(position: Int, view: View) {
        val items = adapter.getItems()
        // Positions outside the adapter's current items are logged and ignored rather than
        // indexed.
        if (position >= 0 && position < items.size) {
            try {
                val documentItem = items[position] as DocumentItemData
                val uri: Uri? = documentItem.fileUri
                if (uri != null) {
                    val filename = uri.path
                    val extension = MimeUtils.extractRelevantExtension(filename)
                    val mime = MimeUtils.guessMimeTypeFromExtension(extension)
                    when (mime) {
                        // The guessed mime is compared against the mime for "pdf". A match opens
                        // the in-app PDF viewer on the child fragment manager; any other type is
                        // passed to ViewUtil.view as a File built from the uri path.
                        MimeUtils.guessMimeTypeFromExtension("pdf") -> ViewUtil.viewPDF(childFragmentManager, uri)
                        else ->
                                ViewUtil.view(
                                        view.context,
                                        uri.path?.let { File(it) },
                                        mime
                                )
                    }
                } else {
                    val context = view.context
                    context?.let {
                        Toast.makeText(context, context.getString(R.string.path_null), Toast.LENGTH_SHORT)
                                .show()
                    }
                }
            } catch (ex: ActivityNotFoundException) {
                // Thrown when no installed activity can handle the intent; the user sees a short
                // toast instead of a crash.
                val context = view.context
                context?.let {
                    Toast.makeText(context, context.getString(R.string.pref_no_internet), Toast.LENGTH_SHORT)
                            .show()
                }
            }
        } else {
            Logger2.log(simpleTagName(), "Index out of bound for documents")
        }
    }

    override fun onItemLongClick(position: Int, view: View?) {}
    override fun getListWithDate(list: List<Any>) {
        // If the hosting activity reports cleared chat history, the incoming list is discarded and
        // the empty state is shown.
        if (activity is NewContactDetailsActivity &&
                        (activity as NewContactDetailsActivity).checkClearChatHistory()
        ) {
            setEmptyList()
            return
        }
        // Scrolling is stopped and pooled views are cleared before the items are replaced, so no
        // scroll in progress or cached holder from the previous list carries over.
        viewDataBinding.recyclerView.stopScroll()
        viewDataBinding.recyclerView.recycledViewPool.clear()
        adapter.setItems(list as ArrayList<DocumentItemData>)
    }

    /**
     * Also called from getListWithDate. It empties the adapter and shows the same empty-documents
     * text used when the fetch finds nothing.
     */
    fun setEmptyList() {
        adapter.setItems(ArrayList())
        viewDataBinding.titleText.apply {
            visibility = View.VISIBLE
            text = resourceHelper.getString(R.string.empty_documents)
        }
    }
}
