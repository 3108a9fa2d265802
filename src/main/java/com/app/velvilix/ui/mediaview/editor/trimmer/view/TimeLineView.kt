package com.app.velvilix.ui.mediaview.editor.trimmer.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.util.AttributeSet
import android.util.LongSparseArray
import android.view.View
import app.media5.ClickBinder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import trimmer.touch.FrameExtractor

/**
 * Strip of video frames under the trim range bar. [setVideo] takes the source; once the view has
 * a size, a [FrameExtractor] fills [frames] with square frames of [frameSize] (the view's height),
 * as many as cover the width, drawn side by side by their index.
 */
class TimeLineView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    lateinit var videoUri: Uri

    var frameSize = 0

    var frames: LongSparseArray<Bitmap>? = null

    fun setVideo(uri: Uri) {
        videoUri = uri
        frames = null
        extractFrames(width, height)
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        if (width != oldWidth || height != oldHeight) {
            extractFrames(width, height)
        }
    }

    private fun extractFrames(viewWidth: Int, viewHeight: Int) {
        // Without a source or a size there is nothing to extract yet; onSizeChanged comes back.
        if (!this::videoUri.isInitialized || viewWidth <= 0 || viewHeight <= 0) return
        frameSize = viewHeight
        ClickBinder.getOrCreateAttachListener(this).launch(Dispatchers.IO) {
            FrameExtractor(this@TimeLineView, viewWidth).extractFrames(this)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val frames = frames ?: return
        for (i in 0 until frames.size()) {
            // Frames that could not be decoded leave a gap at their index.
            val left = frames.keyAt(i) * frameSize
            canvas.drawBitmap(frames.valueAt(i), left.toFloat(), 0f, null)
        }
    }
}
