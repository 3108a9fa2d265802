/*
 * Adapts SlidePanelView's callbacks for AudioRecordView. Most events pass straight to
 * AudioRecordView.callback and are dropped when that callback is null. Three events act on the
 * view itself: slide-in end, hiding and cancel. Cancel also shows the cancel status and goes idle
 * by the slow path after notifying the callback.
 */
package com.app.velvilix.util.recorderview

import com.app.velvilix.R

/**
 * Forwards callbacks from [SlidePanelView] to the [AudioRecordView] callback interface.
 */
class SlidePanelCallbackForwarder(private val audioRecordView: AudioRecordView) : SlidePanelView.SlidePanelCallback {
    override fun onSlideAnimationEnd() {
        // SlidePanelView.animateButtonsIn reports this when its fade-in set finishes. So sending
        // and the preview flag turn on only after the close, pause and view-once buttons appear.
        audioRecordView.binding?.recordCircle?.setSendButtonVisible(true)
        audioRecordView.sendEnabled = true
        audioRecordView.previewReady = true
    }

    override fun onSlideHidden() {
        audioRecordView.resetAfterSlide()
    }

    override fun onCallRunning() {
        audioRecordView.callback?.onCallRunning()
    }

    override fun onCancel() {
        audioRecordView.callback?.onTapToCancel()
        audioRecordView.showStatus(R.string.recording_cancel)
        audioRecordView.setIdle(useSlow = true)
    }

    override fun onPlayBeforeSend() {
        audioRecordView.callback?.onPlayBeforeSend()
    }

    override fun onRecordPause() {
        audioRecordView.callback?.onRecordPause()
    }

    override fun onRecordResume() {
        audioRecordView.callback?.onRecordResume()
    }

    override fun recordPreviewStatus(status: Boolean) {
        audioRecordView.callback?.recordPreviewStatus(status)
    }

    override fun setViewOnce(viewOnce: Boolean) {
        audioRecordView.callback?.setViewOnce(viewOnce)
    }

    override fun showViewOnceDialog() {
        audioRecordView.callback?.showViewOnceDialog()
    }
}
