/*
 * Receives call-quality levels and launches SurfaceBindCoroutine for each one. The coroutine runs
 * in the fragment's lifecycle scope on the dispatcher from getMainDispatcher, so every level is
 * handled asynchronously and stops with the fragment's lifecycle.
 */
package app.calling.video;

import androidx.lifecycle.LifecycleOwnerKt;

import app.call.quality.CallQualityMonitor;

import com.app.velvilix.ui.calling.video.SurfaceBindCoroutineKt;
import com.app.velvilix.ui.calling.video.VideoCallFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Handles each quality level in a coroutine on the fragment's main dispatcher.
 */
public final class VideoCallEventCallback implements Function1<CallQualityMonitor.QualityLevel, Unit> {

    public final VideoCallFragment fragment;

    public VideoCallEventCallback(VideoCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(CallQualityMonitor.QualityLevel qualumerator) {
        // Each call launches an independent coroutine and earlier ones are not cancelled. Rapid
        // level changes can therefore leave several running at the same time.
        BuildersKt.launch(
                LifecycleOwnerKt.getLifecycleScope(fragment),
                fragment.getMainDispatcher(),
                CoroutineStart.DEFAULT,
                (scope, continuation) -> SurfaceBindCoroutineKt.SurfaceBindCoroutine(fragment, qualumerator, continuation)
        );
        return Unit.INSTANCE;
    }
}
