package app.ui.clicks

import android.view.View
import io.talbevo.sdk.face.ui.FacialRecognitionFragment
import kotlin.jvm.internal.Intrinsics

/**
 * Kind 0 forwards the click and view to FacialRecognitionFragment; any other kind throws.
 */
class DispatchClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as FacialRecognitionFragment).retry()
            // The video controls' player is not set on this path, so reading it always fails
            else -> Intrinsics.throwUninitializedPropertyAccessException("player")
        }
    }
}
