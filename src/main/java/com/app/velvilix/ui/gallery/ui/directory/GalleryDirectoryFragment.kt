/*
 * Shows the device's media directories in a two-column grid. A tap opens the system image picker
 * for the entry named R.string.files, or navigates to the media screen for that directory, passing
 * on flags read from the navigation args. The activity-scoped GalleryViewModel publishes the list
 * through directoryList, which fills the adapter and shows or hides the toolbar's select item. In
 * onCreate a GalleryStore observer is registered on the image and video URIs, plus the files URI
 * from Android 10; onDestroy removes it. Results from launched activities go back through
 * setFragmentResult after navigating up.
 */
package com.app.velvilix.ui.gallery.ui.directory

import app.gallery.adapter.GalleryDirectoryAdapter
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.binding.ShimmerListBinding
import com.app.velvilix.R
import com.app.velvilix.base.BaseFragment
import com.app.velvilix.base.OnItemClickListener
import com.app.velvilix.conversation.main.ui.contactdetails.adapter.viewholders.ItemOffsetDecoration
import com.app.velvilix.conversation.main.ui.viewmodel.ConversationOperationViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import dagger.hilt.android.AndroidEntryPoint
import ui.setSafeOnClickListener
import app.gallery.GalleryStore
import app.ui.gallery.DispatchingCallback
import app.ui.gallery.LogUtil
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.util4.simpleTagName
import app.gallery.viewmodel.GalleryViewModel

@AndroidEntryPoint
@Instrumented
class GalleryDirectoryFragment :
    Hilt_GalleryDirectoryFragment(ShimmerListBinding::inflate),
    OnItemClickListener {
    /**
     * Its callback forwards a cropped media URI under PROFILE_MEDIA_EVENT; it is assigned in
     * initUserInterface.
     */
    private lateinit var pickFileLauncher: ActivityResultLauncher<Intent>
    /**
     * Created in onCreate, so it outlives view recreation; onDestroyView only detaches it from the
     * RecyclerView and keeps its items.
     */
    private var adapter: GalleryDirectoryAdapter? = null
    /**
     * These flags are read from the navigation args in initUserInterface and passed unchanged to
     * the media screen on an item click.
     */
    private var isSchedulingMessage: Boolean = false
    private var isReplyingAction: Boolean = false
    private var isBot: Boolean = false
    private var isChannel: Boolean = false


    @Inject lateinit var galleryData: GalleryStore
    internal lateinit var pickMediaLauncher: ActivityResultLauncher<Intent>
    /**
     * Activity-scoped, so the directory list, media list and cache are shared with other fragments
     * of the same activity.
     */
    val directoryViewModel: GalleryViewModel by activityViewModels()
    internal val conversationViewModel: ConversationOperationViewModel by activityViewModels()

    /**
     * Registered when the fragment is constructed, because the Activity Result API needs
     * registration before the fragment is created. The cast widens the result type to Any? so that
     * DispatchingCallback with id 0 can take the picker's list.
     */
    internal val navigationLauncher = registerForActivityResult(
        @Suppress("UNCHECKED_CAST")
        (ActivityResultContracts.PickMultipleVisualMedia() as ActivityResultContract<PickVisualMediaRequest, Any?>),
        DispatchingCallback(this, 0)
    )

    override fun initUserInterface(view: View) {
        // Each flag falls back to false when the fragment has no arguments.
        isBot = arguments?.let { GalleryDirectoryFragmentArgs.fromBundle(it).isBot } ?: false
        isReplyingAction =
            arguments?.let { GalleryDirectoryFragmentArgs.fromBundle(it).isReplyingAction }
                ?: false
        isChannel = arguments?.let { GalleryDirectoryFragmentArgs.fromBundle(it).isChannel }
            ?: false
        directoryViewModel.isBot = isBot
        with(viewDataBinding as ShimmerListBinding) {
            with(includedBinding) {
                // R.string.send_media_to is used as a format pattern and filled with the
                // conversation name, or with "" when there are no arguments.
                nameText.text = String.format(
                    getString(R.string.send_media_to),
                    arguments?.let {
                        GalleryDirectoryFragmentArgs.fromBundle(
                            it,
                        ).conversationName
                    } ?: "",
                )
                toolbar.setNavigationOnClickListener {
                    requireActivity().onNavigateUp()
                }
                avatarImage.setSafeOnClickListener {
                    requireActivity().onNavigateUp()
                }
            }
            directoryViewModel.clearCache()
            recyclerView
                .apply {
                    if (activity != null) {
                        layoutManager = GridLayoutManager(requireContext(), 2)

                        // The qualified this is needed because inside apply a bare adapter would
                        // refer to the RecyclerView's own property.
                        adapter = this@GalleryDirectoryFragment.adapter
                        addItemDecoration(
                            ItemOffsetDecoration(
                                requireContext(),
                                R.dimen.item_gallery_offset,
                            ),
                        )
                    }
                }

            // Collection is tied to the view lifecycle, so it stops in onDestroyView and starts
            // again with each new view.
            viewLifecycleOwner.lifecycleScope.launch {
                directoryViewModel.directoryList.collect {
                    includedBinding.toolbar.menu.findItem(R.id.select)?.run {
                        // A null list keeps the select item visible; it is hidden only when the
                        // list is empty.
                        setVisible(it?.isNotEmpty() ?: true)
                    }
                    // A null emission leaves the adapter's current items as they are.
                    it?.let { list -> adapter?.setItems(list) }
                }
            }
            // Directories are fetched only when the adapter holds an empty list, so items kept
            // from an earlier view are not reloaded; a null item list also skips the fetch. The
            // fragment's own scope means the fetch is not cancelled when the view is destroyed.
            if (adapter?.getItems()?.isEmpty() == true) {
                lifecycleScope.launch {
                    directoryViewModel.getDirectories()
                }
            }

            pickFileLauncher =
                registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                    // A result code equal to REQUEST_IMAGE_CROP_SQR_ROUNDED publishes the URI and
                    // then leaves through the activity's onNavigateUp. Any other code first pops
                    // the navigation stack and then publishes the URI, which may be null.
                    if (it.resultCode == Constants.REQUEST_IMAGE_CROP_SQR_ROUNDED) {
                        setFragmentResult(
                            Constants.PROFILE_MEDIA_EVENT,
                            Bundle().apply {
                                putString(
                                    Constants.MEDIA_RESULT_URI,
                                    it.data?.getStringExtra(Constants.MEDIA_RESULT_URI)
                                )
                            },
                        )
                        requireActivity().onNavigateUp()
                    } else {
                        findNavController().navigateUp()
                        setFragmentResult(
                            Constants.PROFILE_MEDIA_EVENT,
                            Bundle().also { bnd ->
                                val resultUri =
                                    it.data?.getStringExtra(Constants.MEDIA_RESULT_URI)
                                bnd.putString(Constants.MEDIA_RESULT_URI, resultUri)
                            },
                        )
                    }
                }

            pickMediaLauncher =
                registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                    // Two destinations are popped before the selection is published; with no
                    // result data the published list is empty.
                    findNavController().navigateUp()
                    findNavController().navigateUp()
                    setFragmentResult(
                        Constants.VIEW_MEDIA_EVENT,
                        Bundle().also { bnd ->
                            val resultUri =
                                it.data?.let { resultData ->
                                    extractResultUris(resultData)
                                }
                            bnd.putParcelableArrayList(
                                Constants.SELECTED_MEDIA_URI,
                                ArrayList(resultUri ?: emptyList()),
                            )
                        },
                    )
                }

            // Bot conversations get no menu, so the select item and its dialog are not available
            // there.
            if (!isBot) {
                includedBinding.toolbar.inflateMenu(R.menu.gallery_directory_menu)
                includedBinding.toolbar.setOnMenuItemClickListener { menuItem ->
                    when (menuItem.itemId) {
                        R.id.select -> {
                            // Returning true marks the select click as handled; any other item
                            // returns false.
                            lifecycleScope.launch {
                                SelectedDirectoryDialogFragment(
                                )
                                    .show(parentFragmentManager, "SelectedDirectoryDialog")
                            }
                            true
                        }

                        else -> {
                            false
                        }
                    }
                }
            }

            // Read last because it is only needed later, in onItemClick.
            isSchedulingMessage =
                arguments?.let { GalleryDirectoryFragmentArgs.fromBundle(it).isSchedulingMessage }
                    ?: false
        }
    }

    /**
     * The RecyclerView's adapter is cleared before super, and the shared media list is emptied, so
     * a later view starts without old media.
     */
    override fun onDestroyView() {
        with(viewDataBinding as ShimmerListBinding) {
            recyclerView.adapter = null
            directoryViewModel.mediaList.clear()
        }
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = GalleryDirectoryAdapter(this)
        // The same observer instance is registered on each URI below.
        val application = galleryData.application
        try {
            application.contentResolver
                .registerContentObserver(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    true,
                    galleryData.observer,
                )
            application.contentResolver
                .registerContentObserver(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    true,
                    galleryData.observer,
                )

            // The files URI is registered only on API 29 and newer.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                application.contentResolver
                    .registerContentObserver(
                        MediaStore.Files.getContentUri("external"),
                        true,
                        galleryData.observer,
                    )
            }
        } catch (e: Exception) {
            // A failure in one registration skips the registrations after it and is only logged.
            LogUtil.logError("Error in register for content ", e.localizedMessage, galleryData.simpleTagName())
        }
    }

    override fun onDestroy() {
        // One call removes the observer from every URI it was registered on.
        galleryData.application.contentResolver.unregisterContentObserver(galleryData.observer)
        super.onDestroy()
    }

    override fun onItemClick(
        position: Int,
        view: View,
    ) {
        lifecycleScope.launch {
            val directory = adapter?.getItems()?.get(position)
            // A case-sensitive match against R.string.files. A null directory compares as not
            // equal, so it takes the navigate path with an empty directoryPath.
            if (directory
                    ?.fileName
                    .equals(getString(R.string.files), ignoreCase = false)
            ) {
                // The system picker is limited to images only.
                navigationLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            } else {
                try {
                    with(viewDataBinding as ShimmerListBinding) {
                        // Any error thrown during navigation is caught and ignored, so the tap has
                        // no visible effect.
                        Navigation.findNavController(root).navigate(
                            R.id.action_galleryDirectoryFragment_to_galleryMediaFragment,
                            bundleOf(
                                "directoryPath" to (directory?.path ?: ""),
                                "isSchedulingMessage" to isSchedulingMessage,
                                "isBot" to isBot,
                                "isReplyingAction" to isReplyingAction,
                                "isChannel" to isChannel,
                                "filesTypes" to directory?.types,
                            ),
                            null,
                            null,
                        )
                    }
                } catch (_: Throwable) {
                }
            }
        }

    }

    /**
     * Long clicks do nothing on this screen.
     */
    override fun onItemLongClick(
        position: Int,
        view: View?,
    ) { }

}
