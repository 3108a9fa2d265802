/*
 * Holds the media editor's attachment lists and signals the UI through an integer state flow and a
 * shared flow of EditorEvent values. prepareAttachments runs an AttachmentExporter over the given
 * list, waits for its result, then starts MediaEditorAttachmentsUpdate with that result on the
 * main dispatcher. transcodeVideos sends a progress event, then rewrites each video whose
 * extension is neither MP4 nor FLV into an MP4 file with FFmpegKit and points the attachment at
 * the new file. indexOfAttachment finds an attachment by comparing its uri and uuid strings.
 */
package com.app.velvilix.ui.mediaview.editor

import android.app.Application
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.media.attachment.AttachmentExporter
import app.media.attachment.MediaEditorAttachmentsUpdate
import com.app.velvilix.base.BaseViewModel
import com.app.velvilix.conversation.main.persistance.FileBackend
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.util.Attachment
import com.app.velvilix.conversation.main.utils.FileUtils
import com.arthenica.ffmpegkit.FFmpegKit
import storage.MediaPaths
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.media5.VideoFormat
import org.apache.commons.io.FilenameUtils

class EditorViewModel(val application: Application) : BaseViewModel<Any>() {

    val attachments = ArrayList<Attachment>()

    val pendingFiles = ArrayList<Attachment>()

    val outputPaths = ArrayList<String>()

    val attachmentsState = MutableLiveData<List<Attachment>>(ArrayList())

    /**
     * StateFlow keeps only the latest value and starts at 8; setting a value equal to the current
     * one is not re-delivered to collectors.
     */
    val mutableEvents = MutableStateFlow(8)
    val events: StateFlow<Int> = mutableEvents


    /**
     * With no replay or buffer, an event emitted while nothing is collecting is dropped, and emit
     * suspends until the current subscribers have it.
     */
    val eventChannel = MutableSharedFlow<EditorEvent>()
    val channelFlow: Flow<EditorEvent> = eventChannel.asSharedFlow()

    suspend fun prepareAttachments(attachments: ArrayList<Attachment>?) {
         // A null list is exported as empty. The async block is awaited at once, so the caller
         // suspends until export completes.
         val a = viewModelScope.async {
             AttachmentExporter(attachments ?: arrayListOf(),this@EditorViewModel).export()
         }.await()
         // Launched without joining, so this function can return before the update has run.
         viewModelScope.launch(mainDispatcher, block = MediaEditorAttachmentsUpdate(this@EditorViewModel,a,null) as suspend CoroutineScope.() -> Unit)
     }

    /**
     * The list is changed in place and returned as is; a null argument throws at the non-null
     * assertion below.
     */
    suspend fun transcodeVideos(attachments: ArrayList<Attachment>?): List<Attachment> {
        // Hops to the main dispatcher just to start the event emission, then continues on the
        // caller's context.
        withContext(mainDispatcher) {
            sendEvent(EditorEvent.ShowProgress(true))
        }
        attachments!!.forEach {
            if(it.isVideo){
                val tService = XmppConnectionService.xmppConnectionServiceRef
                val filename = tService?.getNameFromURI(it.uri)
                val ext = FilenameUtils.getExtension(filename)
                // getExtension gives null for a null filename, for example when the service
                // reference is absent, so such videos are skipped.
                if(ext != null ) {
                    // Only remux videos that are neither MP4 nor FLV into an MP4 container
                    if(!ext.equals(VideoFormat.MP4.type, ignoreCase = true)
                        && !ext.equals(VideoFormat.FLV.type, ignoreCase = true)){
                        val outputPath = FileUtils.getOutputFilePath(MediaPaths.outputDirectory,filename,VideoFormat.MP4.type)
                        // Stream copy changes only the container, for example clip.mkv to an MP4
                        // file, without re-encoding; -y overwrites an existing output file.
                        val cmd = arrayOf("-i", it.path, "-c:v", "copy", "-c:a", "copy", "-y", outputPath!!)
                        // On failure this attachment keeps its original path and uri and the loop
                        // moves to the next one.
                        if (!FFmpegKit.executeWithArguments(cmd)) return@forEach
                        val file = XmppConnectionService.xmppConnectionServiceRef?.fileBackend?.getFileForPath(outputPath)
                        val outUri = FileBackend.getUriForFile(application, file)
                        // Path and uri are replaced only after FFmpeg reports success.
                        it.path = outputPath
                        it.uri = outUri
                        it.setDeletable(true)

                    }
                }
            }
        }

        return attachments
    }




    /**
     * Linear scan that returns the first index whose uri and uuid both match, or -1 when none
     * does.
     */
    fun indexOfAttachment(attachment: Attachment): Int {
        attachments.forEachIndexed { index, existing ->
            if (existing.uri.toString()==attachment.uri.toString() && existing.uuid.toString()==attachment.uuid.toString()) return index
        }
        return -1
    }

    /**
     * Returns the launched Job; the emit runs on viewModelScope, so callers need not suspend.
     */
    fun sendEvent(mEvent: EditorEvent) = viewModelScope.launch { eventChannel.emit(mEvent) }

    /**
     * Events the view model emits through eventChannel; only ShowProgress is emitted in this
     * class, and the other cases carry attachments, intents or positions.
     */
    sealed class EditorEvent {
        data class SendVideoAttachmentForPaint(val attachment: Attachment) : EditorEvent()
        data class SendPhotoAttachmentForPaint(val attachment: Attachment) : EditorEvent()
        data class AttachmentRemoved(val attachment: Attachment?) : EditorEvent()
        data class OnVideoPainterResult(val intent: Intent?) : EditorEvent()
        data class OnPhotoPainterResult(val intent: Intent?) : EditorEvent()
        data class ShowProgress(val show: Boolean) : EditorEvent(){
            override fun toString(): String {
                return "ShowProgress(show=$show)"
            }
        }
        data class ImageCropped(val index: Int,val attachment: Attachment) : EditorEvent()
        data class AddMoreMedia(val data: Any? = null) : EditorEvent()

        data class Send(val attachments: ArrayList<Attachment>) : EditorEvent(){
            override fun toString(): String {
                return "Send(attachment=$attachments)"
            }
        }

        data class MediaPreviewClick(val position: Int, val attachment: Attachment) : EditorEvent() {
            override fun toString(): String {
                return "MediaPreviewClick(pos=$position, attachment=$attachment)"
            }
        }

        data class OnPageChanged(val position: Int) : EditorEvent() {
            override fun toString(): String {
                return "OnPageChanged(pos=$position)"
            }
        }
    }
}
