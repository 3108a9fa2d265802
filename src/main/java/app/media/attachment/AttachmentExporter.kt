/*
 * Turns a list of attachments into shareable URIs, one attachment at a time, in list order. Video
 * attachments are trimmed and remuxed into a new MP4 on the editor's IO dispatcher, copying audio
 * only when not muted, and the new file's URI is collected. The source file is then deleted if it
 * is deletable. Other attachments get no conversion; only their existing file is turned into a URI
 * on the default dispatcher. The collected URIs and the original list are finally passed to
 * Attachment.of.
 */
package app.media.attachment

import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import android.net.Uri
import app.media5.deleteFileIfExists
import storage.MediaPaths
import app.time.TrackBufferSizeCalculator
import com.app.velvilix.conversation.main.persistance.FileBackend
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.util.Attachment
import com.app.velvilix.conversation.main.utils.FileUtils
import com.app.velvilix.ui.mediaview.editor.EditorViewModel
import java.io.File
import java.nio.ByteBuffer
import kotlin.math.max
import kotlinx.coroutines.withContext

/**
 * Fallback buffer capacity, used when no selected track produced a size and bufferSize stayed 0.
 */
private const val DEFAULT_MAX_BUFFER_SIZE = 512000

class AttachmentExporter(
    private val attachments: ArrayList<Attachment>,
    private val editor: EditorViewModel
) {

    suspend fun export(): List<Attachment> {
        val uris = ArrayList<Uri>()
        for (attachment in attachments) {
            if (attachment.isVideo) {
                // The output name comes from the connection service; if that service reference is
                // null, a null name is passed to getOutputFilePath.
                val outputFilePath = FileUtils.getOutputFilePath(
                    MediaPaths.outputDirectory,
                    XmppConnectionService.xmppConnectionServiceRef?.getNameFromURI(
                        attachment.uri
                    ),
                    null
                )
                // export suspends until the remux finishes, so each URI is added before the next
                // attachment starts.
                withContext(editor.ioDispatcher) {
                    // trim bounds are truncated to whole milliseconds before conversion to microseconds
                    val startUs = attachment.trimStart.toFloat().toLong() * 1000
                    // For example, a trimEnd of 2500.7 becomes 2500 ms, which is 2,500,000 µs.
                    val endUs = attachment.trimEnd.toFloat().toLong() * 1000
                    val inputFilePath = attachment.path
                    val mute = attachment.isMuted
                    val extractor = MediaExtractor()
                    val muxer =
                        MediaMuxer(outputFilePath!!, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
                    try {
                        extractor.setDataSource(inputFilePath)
                        // Maps each source track index to its muxer track index; tracks that were
                        // not selected have no entry, so their samples are skipped when writing.
                        val indexMap: MutableMap<Int, Int> = LinkedHashMap()
                        val trackCount = extractor.trackCount
                        var bufferSize = 0
                        for (i in 0 until trackCount) {
                            val format = extractor.getTrackFormat(i)
                            val mime = format.getString(MediaFormat.KEY_MIME) ?: continue

                            // always copy video tracks; copy audio tracks only when not muted
                            if (mime.startsWith("video/") || (mime.startsWith("audio/") && !mute)) {
                                extractor.selectTrack(i)
                                // MediaMuxer requires the orientation hint and addTrack calls
                                // before start(), which is why they happen inside this loop.
                                if (format.containsKey(MediaFormat.KEY_ROTATION)) {
                                    val rotation = format.getInteger(MediaFormat.KEY_ROTATION)
                                    muxer.setOrientationHint(rotation)
                                }
                                val dstIndex = muxer.addTrack(format)
                                indexMap[i] = dstIndex
                                val size = TrackBufferSizeCalculator.calculate(format)
                                // The buffer must fit the largest sample of any selected track;
                                // for example, sizes 100000 and 8192 give 100000.
                                bufferSize = max(bufferSize, size)
                            }
                        }
                        val buffer = ByteBuffer.allocate(
                            if (bufferSize == 0) {
                                DEFAULT_MAX_BUFFER_SIZE
                            } else {
                                bufferSize
                            }
                        )
                        val info = MediaCodec.BufferInfo()
                        // Lands on the sync sample at or before startUs; the loop below discards
                        // any samples that are still earlier than startUs.
                        extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
                        muxer.start()
                        while (true) {
                            val sampleSize = extractor.readSampleData(buffer, 0)
                            // A negative size means the extractor has no more samples.
                            if (sampleSize < 0) {
                                break
                            }
                            val presentationTimeUs = extractor.sampleTime
                            // Samples arrive interleaved across tracks, so the first sample past
                            // endUs stops copying for every track.
                            if (presentationTimeUs > endUs) {
                                break
                            }
                            if (presentationTimeUs < startUs) {
                                extractor.advance()
                                continue
                            }
                            info.size = sampleSize
                            info.offset = 0
                            // Rebases timestamps so the output starts at zero; for example, with
                            // startUs 1,000,000, a sample at 1,500,000 is written at 500,000.
                            info.presentationTimeUs = presentationTimeUs - startUs
                            info.flags = extractor.sampleFlags
                            val srcIndex = extractor.sampleTrackIndex
                            indexMap[srcIndex]?.let { dstIndex ->
                                muxer.writeSampleData(
                                    dstIndex,
                                    buffer,
                                    info
                                )
                            }
                            extractor.advance()
                        }
                        // stop() finalizes the MP4. If an exception is thrown, stop() is skipped,
                        // but finally still releases both objects.
                        muxer.stop()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        extractor.release()
                        muxer.release()
                    }
                }
                // The output path is resolved through the service's file backend before being
                // converted to a content URI.
                val file =
                    XmppConnectionService.xmppConnectionServiceRef?.fileBackend?.getFileForPath(outputFilePath)
                uris.add(FileBackend.getUriForFile(editor.application, file))
                val initialPath = attachment.path
                // The original file is removed only when it has a path and is marked deletable.
                if (initialPath != null && attachment.isDeletable) {
                    deleteFileIfExists(File(initialPath))
                }
            } else {
                withContext(editor.defaultDispatcher) {
                    // If the service or its file backend is null, file is null and this attachment
                    // adds no URI.
                    val file =
                        XmppConnectionService.xmppConnectionServiceRef?.fileBackend?.getFileForPath(attachment.path)
                    if (file != null) {
                        uris.add(FileBackend.getUriForFile(editor.application, file))
                    }
                }
            }
        }
        // Builds the result from the collected URIs, passing false and the original attachment
        // list alongside them.
        return Attachment.of(
            editor.application,
            uris,
            false,
            attachments
        )
    }
}
