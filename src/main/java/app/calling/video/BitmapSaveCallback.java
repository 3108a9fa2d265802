/*
 * Turns a bitmap result into a preview update. Each invoke launches PreviewFrameUpdateCoroutine in
 * the fragment's lifecycle scope on Dispatchers.Main. It hands over the bitmap and the image view,
 * path and flag captured when the callback was built.
 */
package app.calling.video;

import android.graphics.Bitmap;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.LifecycleOwnerKt;

import com.app.velvilix.ui.calling.video.PreviewFrameUpdateCoroutineKt;
import com.app.velvilix.ui.calling.video.VideoCallFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Hands the bitmap and target image view to a coroutine launched in the fragment's lifecycle scope.
 */
public final class BitmapSaveCallback implements Function1<Bitmap, Unit> {

    public final VideoCallFragment fragment;
    /**
     * Target view handed unchanged to the coroutine; it stays strongly referenced for as long as
     * this callback object is kept.
     */
    public final AppCompatImageView imageView;
    public final String filePath;
    public final Boolean flag;

    public BitmapSaveCallback(VideoCallFragment fragment, AppCompatImageView imageView,
                               String filePath, Boolean flag) {
        this.fragment = fragment;
        this.imageView = imageView;
        this.filePath = filePath;
        this.flag = flag;
    }

    @Override
    public Unit invoke(Bitmap bitmap) {
        // launch returns immediately, so invoke never waits for the update. The bitmap is not
        // checked, so a null from the producer reaches the coroutine as is. Lifecycle-scope
        // cancellation stops the work if the fragment is destroyed first.
        BuildersKt.launch(
                LifecycleOwnerKt.getLifecycleScope(fragment),
                Dispatchers.getMain(),
                CoroutineStart.DEFAULT,
                (scope, continuation) -> PreviewFrameUpdateCoroutineKt.PreviewFrameUpdateCoroutine(fragment, bitmap, imageView, filePath, flag, continuation)
        );
        return Unit.INSTANCE;
    }
}
