/*
 * Handles an activity result that returns attachments to a gallery directory screen. On RESULT_OK,
 * an ADD_MORE_MEDIA result merges the attachments into the view model's selection, deselects
 * deleted items and replaces pending edits. Any other OK result is routed to the scheduling,
 * channel, bot or conversation screen and pops the back stack. A cancel with a clicked position
 * undoes that one selection. Each access of the property builds a new callback.
 */
package app.gallery.ui2

import android.app.Activity
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.ui.binding.ShimmerListBinding
import com.app.velvilix.conversation.main.ui.util.Attachment
import com.app.velvilix.ui.gallery.ui.directorydetail.GalleryDirectoryDetailFragment
import com.app.velvilix.conversation.main.ui.util.EditedAttachment
import kotlinx.coroutines.channels.Channel
import media.Media
import kotlinx.coroutines.launch

val GalleryDirectoryDetailFragment.GalleryResultCallback: ActivityResultCallback<ActivityResult>
    get() = ActivityResultCallback<ActivityResult> { activityResult ->
        if (activityResult.resultCode == Activity.RESULT_OK) {
            // A missing ATTACHMENTS_TO_PREVIEW list makes an OK result do nothing.
            activityResult.data?.getParcelableArrayListExtra<Attachment>("ATTACHMENTS_TO_PREVIEW")?.let { attachments ->
                if (activityResult.data?.hasExtra("ADD_MORE_MEDIA") == true) {
                    galleryViewModel.selectedItems.addAll(attachments)
                    // When ADD_MORE_MEDIA is set, the intent must also carry deleted_attachments,
                    // or this cast fails.
                    val deletedAttachments =
                        activityResult.data?.getStringArrayListExtra("deleted_attachments") as ArrayList<String>
                    val list = adapter.getItems()
                    for (item in deletedAttachments) {
                        // Only deselect when exactly one selected item has this path.
                        var deletedMedia: Media? = null
                        for (i in list.indices) {
                            if (list[i].selected &&
                                item.contentEquals(list[i].path )
                            ) {
                                // The first match is kept; a second match clears it and stops the
                                // scan, so a path held by two selected items deselects neither.
                                if (deletedMedia == null) {
                                    deletedMedia = list[i]
                                } else {
                                    deletedMedia = null
                                    break
                                }
                            }
                        }
                        if (deletedMedia != null) {
                            deletedMedia.selected = false
                            // indexOf finds the position by equality, so the adapter redraws just
                            // that row.
                            adapter.notifyItemChanged(list.indexOf(deletedMedia))
                        }
                    }
                    // Get the edited attachments from the intent.
                    //For API level 33 and above use the new API.
                    var editedAttachments:ArrayList<EditedAttachment> ?= null
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // The attachments were read from this same intent, so data is non-null
                        // here.
                        editedAttachments = EditedAttachmentIntents.getEditedAttachments(activityResult.data!!)
                    } else {
                        // For devices below API 33, use the old method.
                        editedAttachments = activityResult.data?.getParcelableArrayListExtra<EditedAttachment>("edited_attachments")
                    }
                    // Update the pending items in the gallery view model.
                    editedAttachments?.let {
                        // The pending items are replaced as a whole, and only when the edited list
                        // is present; otherwise the previous ones stay.
                        galleryViewModel.pendingItems.apply {
                            clear()
                            addAll(it)
                        }
                    }
                } else {
                    // Routing order: a scheduling message wins over a channel, and a channel wins
                    // over a bot or plain conversation.
                    if (isSchedulingMessage) {
                        val result = Bundle().apply {
                            putParcelableArrayList(
                                "ATTACHMENTS_TO_PREVIEW",
                                attachments
                            )
                        }
                        // The parent fragment manager delivers the list under this key;
                        // popBackStack with false pops to the given destination and keeps it.
                        parentFragmentManager.setFragmentResult(
                            "scheduled_attachments",
                            result
                        )
                        findNavController().popBackStack(2131430055, false)
                    } else {
                        if (isChannel) {
                            val result = Bundle().apply {
                                putParcelableArrayList(
                                    "ATTACHMENTS_TO_PREVIEW",
                                    attachments
                                )
                            }
                            parentFragmentManager.setFragmentResult(
                                "channel_attachments",
                                result
                            )
                            // Same pattern as the scheduling branch, with its own result key and
                            // destination.
                            findNavController().popBackStack(2131428555, false)
                        } else {
                            // The send runs in the fragment's lifecycleScope, while the pop below
                            // happens at once without waiting for it.
                            lifecycleScope.launch {
                                val galleryAttachmentFlow =
                                    conversationViewModel.galleryAttachmentFlow
                                // Sending on a closed channel throws, so a closed one is swapped
                                // for a new rendezvous Channel, whose send suspends until a
                                // receiver takes the list.
                                if (galleryAttachmentFlow.isClosedForSend) {
                                    conversationViewModel.galleryAttachmentFlow =
                                        Channel()
                                }
                                conversationViewModel.galleryAttachmentFlow.send(attachments.toList())
                            }
                            // A bot chat also gets the list as a fragment result, on top of the
                            // channel send.
                            if (isBot) {
                                val result = Bundle().apply {
                                    putParcelableArrayList(
                                        "ATTACHMENTS_TO_PREVIEW",
                                        attachments
                                    )
                                }
                                parentFragmentManager.setFragmentResult(
                                    "chatbot_attachments",
                                    result
                                )
                                findNavController().popBackStack(2131428048, false)
                            } else {
                                // A plain conversation receives the list only through the channel.
                                findNavController().popBackStack(2131428554, false)
                            }
                        }
                    }
                }
            }
        } else if (activityResult.resultCode == Activity.RESULT_CANCELED && clickedPosition > -1) {
            // Any other result code, or a cancel with clickedPosition at -1, is ignored.
            selectedCount = 0
            adapter.getItems()[clickedPosition].selected = false
            adapter.notifyItemChanged(clickedPosition)
            (viewDataBinding as ShimmerListBinding).fab.hide()
            setToolBarText()
            // Resetting to -1 makes a repeated cancel a no-op.
            clickedPosition = -1
        }
    }
