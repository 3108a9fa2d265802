/*
 * Draws a row of rounded bars, one for each added amplitude, with the newest bar at the right
 * edge. addAmplitude scales each value to the view height and keeps only as many bars as fit the
 * width that onSizeChanged measures.
 */
package com.app.velvilix.conversation.main.ui.conversation.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class WaveFormView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#3772FF")
        style = Paint.Style.FILL
    }

    private val amplitudes = mutableListOf<Float>()
    private val spacing = 6f
    private val spikeWidth = 9f
    private val cornerRadius = 6f

    private var isRecording = true
    private var maxSpikes = 0

    fun addAmplitude(amp: Float) {
        // Scales against 32767, so with a height of 100 an amplitude of 16384 gives about 50;
        // larger inputs are capped at the height.
        val normalized = (amp / 32767f * height).coerceAtMost(height.toFloat())
        amplitudes.add(normalized)

        // maxSpikes is 0 until the first size change, so values added before that are dropped at
        // once.
        if (amplitudes.size > maxSpikes) {
            amplitudes.removeAt(0)
        }

        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val centerY = height / 2f
        // Starts far enough left that the bars end one gap before the right edge; e.g. a width of
        // 300 with 20 bars starts at 0.
        var xOffset = width - (spikeWidth + spacing) * amplitudes.size

        for (amp in amplitudes) {
            val top = centerY - amp / 2
            val bottom = centerY + amp / 2
            val left = xOffset
            val right = xOffset + spikeWidth

            canvas.drawRoundRect(
                left, top, right, bottom,
                cornerRadius, cornerRadius, paint
            )

            xOffset += spikeWidth + spacing
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Each bar takes 15 px together with its gap, so a 300 px width holds 20 bars.
        maxSpikes = (w / (spikeWidth + spacing)).toInt()
    }

    fun pauseRecording() {
        isRecording = false
    }

    fun resumeRecording() {
        isRecording = true
    }

    fun reset() {
        amplitudes.clear()
        invalidate()
    }
}
