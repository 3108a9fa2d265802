/*
 * Kotlin Function1 that receives a CallQualityMonitor.QualityLevel and does not touch the UI
 * itself. It launches a coroutine in the fragment's lifecycle scope on the fragment's main
 * dispatcher, and that coroutine applies the matching icon through ResultApplier.
 */
package app.calling.ui;

import androidx.lifecycle.LifecycleOwnerKt;

import app.call.quality.CallQualityMonitor;

import com.app.velvilix.ui.calling.audio.AudioCallFragment;
import com.app.velvilix.ui.calling.audio.ResultApplier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class CallStateObserver implements Function1 {
    public final AudioCallFragment fragment;

    public CallStateObserver(AudioCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        CallQualityMonitor.QualityLevel qualityLevel = (CallQualityMonitor.QualityLevel)obj;
        AudioCallFragment fragment = this.fragment;
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), fragment.getMainDispatcher(), CoroutineStart.DEFAULT, (scope, continuation) -> {
            new ResultApplier(qualityLevel, fragment).applyIcon();
            return Unit.INSTANCE;
        });
        // Returns Unit right after launching; the icon update runs later, and the lifecycle scope
        // cancels it if the fragment's lifecycle is destroyed first.
        return Unit.INSTANCE;
    }
}
