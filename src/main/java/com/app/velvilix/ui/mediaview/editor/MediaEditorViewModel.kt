/*
 * Prepares a batch of attachments for the media editor and tracks the edits made to them.
 * loadAttachments remuxes videos whose extension is neither MP4 nor FLV into MP4 off the main
 * thread. It then replaces the working list on the main dispatcher, publishes it and ends the
 * progress indicator. Painter results pass through replaceEditedAttachment, which swaps the file
 * behind the matching attachment and records the uri it replaced. Screen actions travel as Event
 * values through a shared flow exposed as LiveData, and files made here are flagged deletable for
 * deleteFiles.
 */
package com.app.velvilix.ui.mediaview.editor

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.app.velvilix.base.BaseViewModel2
import com.app.velvilix.conversation.main.persistance.FileBackend
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.util.Attachment
import com.app.velvilix.conversation.main.ui.util.EditedAttachment
import com.app.velvilix.conversation.main.utils.FileUtils
import com.arthenica.ffmpegkit.FFmpegKit
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.media5.VideoFormat
import app.media5.deleteFileIfExists
import java.io.File
import org.apache.commons.io.FilenameUtils
import storage.MediaPaths

class MediaEditorViewModel(private val application: Application) : BaseViewModel2<Any>() {

    /**
     * Working list that indexOfAttachment searches and replaceEditedAttachment changes in place;
     * updateAttachments replaces its contents as a whole.
     */
    private val attachments: ArrayList<Attachment> =
        ArrayList<Attachment>()

    /** Edit records (file before and after painting) of the attachments edited here. */
    private val selectedAttachments: ArrayList<EditedAttachment> = ArrayList<EditedAttachment>()

    val paths = ArrayList<String>()

    val attachmentsLiveData = MutableLiveData<List<Attachment>>(
        ArrayList<Attachment>()
    )

    /** Visibility of the caption switch (View.GONE at first). */
    val mediaState = MutableStateFlow(8)
    val state: StateFlow<Int> = mediaState

    /**
     * With no replay, an event emitted while the LiveData below has no active observer is dropped,
     * not delivered later.
     */
    private val events = MutableSharedFlow<Event>()
    val eventsFlow: LiveData<Event> = events.asSharedFlow().asLiveData()

    val context: Context
        get() = application

    /**
     * Actions the editor screen reacts to; within this class only ShowProgress and ImageCropped
     * are sent.
     */
    sealed class Event {
        object AddMoreMedia : Event()
        data class OnPhotoPainterResult(val data: Intent?) : Event()
        data class OnVideoPainterResult(val data: Intent?) : Event()
        data class MediaPreviewClick(val position: Int, val attachment: Attachment) : Event()
        data class AttachmentRemoved(val attachment: Attachment?) : Event()
        data class SendVideoAttachmentForPaint(val attachment: Attachment) : Event()
        data class SendPhotoAttachmentForPaint(val attachment: Attachment) : Event()
        data class ShowProgress(val show: Boolean) : Event()
        data class OnPageChanged(val position: Int) : Event()
        data class ImageCropped(val index: Int, val attachment: Attachment) : Event()
        data class Send(val attachment: List<Attachment>) : Event()
    }

    /**
     * The conversion runs in viewModelScope and is awaited here, so the caller resumes only after
     * every video has been checked; the list update is then posted separately.
     */
    suspend fun loadAttachments(files: ArrayList<Attachment>) {
        val filteredFiles = viewModelScope.async {
            loadAttachmentsInBackground(files)
        }.await()

        // LiveData.value may only be set on the main thread, hence the main dispatcher.
        viewModelScope.launch(mainDispatcher) {
            updateAttachments(filteredFiles)
        }
    }

    suspend fun convertToSupportedFormatIfApplicable(attachments: List<Attachment>): List<Attachment> {
        // Progress is shown here and hidden in updateAttachments once loadAttachments finishes.
        withContext(mainDispatcher) {
            sendEvent(Event.ShowProgress(show = true))
        }
        attachments.iterator().forEach {
            if (it.isVideo) {

                val name =
                    XmppConnectionService.xmppConnectionServiceRef?.getNameFromURI(it.uri)
                val extension = FilenameUtils.getExtension(name)
                // Case-insensitive check: clip.mkv has extension mkv, which is neither MP4 nor
                // FLV, so it is remuxed, while video.Mp4 is left alone; a null name gives a null
                // extension and skips the attachment.
                if (extension != null && !extension.equals(VideoFormat.MP4.type, true) && !extension.equals(VideoFormat.FLV.type, true)) {

                    val outputFile = FileUtils.getOutputFilePath(
                        MediaPaths.outputDirectory,
                        name,
                        VideoFormat.MP4.type
                    )

                    // Remux into an MP4 container without re-encoding the streams
                    if (!FFmpegKit.executeWithArguments(
                        arrayOf("-i", it.path, "-c:v", "copy", "-c:a", "copy", "-y", outputFile)
                    )) {
                        // When the remux reports failure, the partial output is removed and the
                        // attachment keeps its original path and uri.
                        deleteFileIfExists(File(outputFile))
                        return@forEach
                    }

                    val fileForPath =
                        XmppConnectionService.xmppConnectionServiceRef?.fileBackend?.getFileForPath(
                            outputFile
                        )
                    val uriForFileAttachment: Uri =
                        FileBackend.getUriForFile(application, fileForPath)
                    it.path = outputFile
                    it.uri = uriForFileAttachment
                    // Marks the MP4 as a copy made here, so deleteFiles removes it later.
                    it.isDeletable = true
                }
            }
        }

        // The same list comes back with converted items changed in place; skipped or failed items
        // are unchanged.
        return attachments
    }

    /**
     * Matches on both uri and uuid text and gives the first match's index, or -1; forEachIndexed
     * is inline, so the return leaves the whole function.
     */
    fun indexOfAttachment(attachment: Attachment): Int {
        var position = -1

        attachments.forEachIndexed { index, attachment1 ->
            if (attachment1.uri.toString() == attachment.uri.toString() && attachment1.uuid.toString() == attachment.uuid.toString()) {
                position = index
                return position
            }
        }

        return position
    }

    /** Remuxes the videos that need it, off the main thread. */
    private suspend fun loadAttachmentsInBackground(files: ArrayList<Attachment>): List<Attachment> =
        withContext(ioDispatcher) { convertToSupportedFormatIfApplicable(files) }

    /** Shows [files] as the editor's attachments and ends the progress the conversion started. */
    private fun updateAttachments(files: List<Attachment>) {
        attachments.clear()
        attachments.addAll(files)
        // Observers get a copy, so later clears or adds on the working list do not alter the list
        // they hold.
        attachmentsLiveData.value = ArrayList(files)
        sendEvent(Event.ShowProgress(show = false))
    }

    private suspend fun handleEvent(event: Event) {
        events.emit(event)
    }

    /**
     * Takes a painter's result ("ATTACHMENT", "FILE_PATH"): the attachment now shows the painted
     * file, which is a copy made here and so deletable, and the edit is recorded with the file it
     * replaced. A second edit of the same attachment keeps the first original.
     */
    fun replaceEditedAttachment(data: Intent) {
        val edited = data.getParcelableExtra<Attachment>("ATTACHMENT") ?: return
        val path = data.getStringExtra("FILE_PATH") ?: return
        val index = indexOfAttachment(edited)
        if (index == -1) return
        val attachment = attachments[index]
        val oldUri = attachment.uri
        val newUri = Uri.fromFile(File(path))
        attachment.uri = newUri
        attachment.path = path
        attachment.isDeletable = true
        // A record whose new uri equals the current uri marks a repeat edit: painting original A
        // to B stores (A, B), then painting B to C updates it to (A, C).
        val record = selectedAttachments.firstOrNull { it.newUri == oldUri }
        if (record != null) {
            record.newUri = newUri
        } else {
            selectedAttachments.add(EditedAttachment(oldUri, newUri))
        }
        sendEvent(Event.ImageCropped(index, attachment))
    }

    /** Deletes the files of [attachments] that are copies made by the editor (deletable ones). */
    fun deleteFiles(attachments: List<Attachment>) {
        // Attachments not flagged deletable are left on disk, as are those without a path.
        attachments.filter { it.isDeletable }.mapNotNull { it.path }.forEach { deleteFileIfExists(File(it)) }
    }

    fun getAttachments() = attachments

    fun getSelectedAttachments() = selectedAttachments

    /**
     * Each event is emitted from its own coroutine, so callers need not suspend.
     */
    fun sendEvent(event: Event) = viewModelScope.launch {
        handleEvent(event)
    }
}
