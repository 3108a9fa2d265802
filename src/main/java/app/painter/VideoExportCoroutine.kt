/*
 * Defines four two-argument coroutine bodies for the video painter, each bound to a
 * VideoPainterActivity. VideoExportCoroutine lays the painted layer over the video with FFmpeg and
 * passes the new file, or null on failure, to the activity's finishWithResult on the UI thread.
 * The other three have the same shape, capture a Boolean, an Int or nothing extra, and declare
 * create, invoke and invokeSuspend external. In each class, invoke calls create to get a fresh
 * instance for the given completion, then runs that instance's body.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.painter

import com.app.velvilix.ui.mediaview.editor.painter.VideoPainterActivity
import velvilix.Loader
import com.app.velvilix.conversation.main.utils.FileUtils
import com.arthenica.ffmpegkit.FFmpegKit
import storage.MediaPaths
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

// The coroutine bodies are registered by Loader when the class is loaded; VideoExportCoroutine's is written here.
class VideoExportCoroutine(
    private val activity: VideoPainterActivity,
    continuation: Continuation<in VideoExportCoroutine>?
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    /**
     * Set when the FFmpeg call throws, so the cause is kept on this instance after the painter has
     * ended with no file.
     */
    var exception: Exception? = null
    var label: Int = 0

    /**
     * Returns a new instance for the same activity, bound to the given completion; value is
     * ignored because the body reads only the activity.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        VideoExportCoroutine(activity, completion as Continuation<in VideoExportCoroutine>) as Continuation<Unit>

    /**
     * Creates a fresh instance for completion p2 and runs its body at once with Unit; the body
     * never suspends, so the result is always Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as VideoExportCoroutine).invokeSuspend(Result.success(Unit))

    /**
     * Lays the saved drawing (the activity's outputFile) over the video (mediaUrl) with FFmpeg into
     * a new mp4, then ends the painter with that file, or with none when FFmpeg fails.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // With no video path there is nothing to overlay, so the body returns without calling
        // finishWithResult and the activity stays open.
        val video = activity.mediaUrl ?: return Unit
        // Example: a video at /x/clip.mov gives the base name clip_painted, with the mp4
        // extension, in MediaPaths.outputDirectory.
        val exported = FileUtils.getOutputFilePath(MediaPaths.outputDirectory, File(video).nameWithoutExtension + "_painted", "mp4")
        // done is true only when an output path exists and the FFmpeg call returns true; a null
        // path short-circuits, so FFmpeg never runs.
        val done = try {
            // -y overwrites an existing file, input 0 is the drawing and input 1 is the video,
            // overlay puts [0:v] on top of [1:v], and audio is copied without re-encoding.
            exported != null && FFmpegKit.executeWithArguments(arrayOf(
                "-y", "-i", activity.outputFile, "-i", video, "-filter_complex", "[1:v][0:v]overlay", "-c:a", "copy", exported))
        } catch (e: Exception) {
            // A thrown exception counts as a failed export, the same as a false result.
            exception = e
            false
        }
        // finishWithResult sets the result and finishes the activity, so it runs on the UI thread;
        // null makes it report RESULT false with an empty FILE_PATH.
        activity.runOnUiThread { activity.finishWithResult(if (done) exported else null) }
        return Unit
    }

    companion object {
        init {
            Loader.l(-496669922)
        }
    }
}

/**
 * Same structure as VideoExportCoroutine, but it also captures a Boolean flag, and its create,
 * invoke and invokeSuspend are external.
 */
class VideoExportFlagCoroutine(
    private val activity: VideoPainterActivity,
    private val flag: Boolean,
    continuation: Continuation<in VideoExportFlagCoroutine>?
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    external override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>

    external override fun invoke(p1: Any?, p2: Any?): Any?

    public external override fun invokeSuspend(result: Result<Any?>): Any?

    companion object {
        init {
            Loader.l(-1427857015)
        }
    }
}

/**
 * Same structure as VideoExportCoroutine, capturing only the activity, with external create,
 * invoke and invokeSuspend.
 */
class VideoExportSimpleCoroutine(
    private val activity: VideoPainterActivity,
    continuation: Continuation<in VideoExportSimpleCoroutine>?
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    external override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>

    external override fun invoke(p1: Any?, p2: Any?): Any?

    public external override fun invokeSuspend(result: Result<Any?>): Any?

    companion object {
        init {
            Loader.l(1684945232)
        }
    }
}

/**
 * Same structure as VideoExportCoroutine, but it also captures an Int index, and its methods are
 * external.
 */
class VideoExportIndexCoroutine(
    private val activity: VideoPainterActivity,
    private val index: Int,
    continuation: Continuation<in VideoExportIndexCoroutine>?
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    external override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>

    external override fun invoke(p1: Any?, p2: Any?): Any?

    public external override fun invokeSuspend(result: Result<Any?>): Any?

    companion object {
        init {
            Loader.l(1561105102)
        }
    }
}
