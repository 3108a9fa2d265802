package com.app.velvilix.util.recorderview

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AudioRecordViewTest {

    private class RecordingCallback(private val ready: Boolean) : AudioRecordView.Callback {
        val calls = mutableListOf<String>()
        override fun isReady(touched: Boolean): Boolean { calls += "isReady"; return ready }
        override fun onRecordStart(audio: Boolean, isRecordingState: Boolean) { calls += "start" }
        override fun onRecordEnd(recordTime: Long) { calls += "end" }
        override fun onRecordCancel(recordTime: Long) { calls += "cancel" }
        override fun onRecordPause() {}
        override fun onRecordResume() {}
        override fun onRecordingSend(recordTime: Long?) {}
        override fun onBasketAnimationEnd() {}
        override fun onCallRunning() { calls += "callRunning" }
        override fun recordPreviewStatus(previewStatus: Boolean) {}
        override fun onPlayBeforeSend() {}
        override fun onTapToCancel() {}
        override fun slideToCancel() {}
        override fun setViewOnce(viewOnce: Boolean) {}
        override fun showViewOnceDialog() {}
    }

    private fun touch(view: View, action: Int) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 0f, 0f, 0))
    }

    @Test
    fun holdAndReleaseRecordsAndSlidingAwayCancels() {
        val view = AudioRecordView(RuntimeEnvironment.getApplication())
        val callback = RecordingCallback(ready = true)
        view.setCallback(callback)
        val button = view.binding!!.recordButton

        touch(button, MotionEvent.ACTION_DOWN)
        touch(button, MotionEvent.ACTION_UP)
        touch(button, MotionEvent.ACTION_DOWN)
        touch(button, MotionEvent.ACTION_CANCEL)

        assertEquals(listOf("isReady", "start", "end", "isReady", "start", "cancel"), callback.calls)
    }

    @Test
    fun refusedOrBlockedPressesRecordNothing() {
        val view = AudioRecordView(RuntimeEnvironment.getApplication())
        val refusing = RecordingCallback(ready = false)
        view.setCallback(refusing)
        touch(view.binding!!.recordButton, MotionEvent.ACTION_DOWN)
        touch(view.binding!!.recordButton, MotionEvent.ACTION_UP)
        assertEquals(listOf("isReady"), refusing.calls)

        val blocked = RecordingCallback(ready = true)
        view.setCallback(blocked)
        view.setRecordingTouchDisable(true)
        touch(view.binding!!.recordButton, MotionEvent.ACTION_DOWN)
        view.setRecordingTouchDisable(false)
        view.setCallRunning(true)
        touch(view.binding!!.recordButton, MotionEvent.ACTION_DOWN)
        assertEquals(listOf("callRunning"), blocked.calls)
    }
}
