/*
 * Bridges a bitmap-producing callback into a coroutine. Each invoke launches
 * BackgroundUpdateCoroutine in the fragment's lifecycle scope on the main dispatcher. It passes
 * the received bitmap along with the path and flag fixed at construction.
 */
package app.calling.video;

import android.graphics.Bitmap;

import androidx.lifecycle.LifecycleOwnerKt;

import com.app.velvilix.ui.calling.video.BackgroundUpdateCoroutineKt;
import com.app.velvilix.ui.calling.video.VideoCallFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Hands the captured bitmap to a coroutine launched in the fragment's lifecycle scope.
 */
public final class BitmapCaptureCallback implements Function1<Bitmap, Unit> {

    public final VideoCallFragment fragment;
    public final String filePath;
    public final Boolean flag;

    public BitmapCaptureCallback(VideoCallFragment fragment, String filePath, Boolean flag) {
        this.fragment = fragment;
        this.filePath = filePath;
        this.flag = flag;
    }

    @Override
    public Unit invoke(Bitmap callback) {
        // launch returns at once and the coroutine runs later. Because it belongs to the lifecycle
        // scope, it is cancelled when the fragment's lifecycle is destroyed. The bitmap is passed
        // through without a null check.
        BuildersKt.launch(
                LifecycleOwnerKt.getLifecycleScope(fragment),
                Dispatchers.getMain(),
                CoroutineStart.DEFAULT,
                (scope, continuation) -> BackgroundUpdateCoroutineKt.BackgroundUpdateCoroutine(fragment, callback, filePath, flag, continuation)
        );
        // Returning Unit.INSTANCE satisfies Function1's return type; callers get no result from
        // the launched work.
        return Unit.INSTANCE;
    }
}
