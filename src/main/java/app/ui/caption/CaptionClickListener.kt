package app.ui.caption

import android.view.View
import com.app.velvilix.ui.mediaview.MediaCaptionBottomSheetFragment

/**
 * Click dispatcher of the caption sheet; kind 0 is the right icon: the caption is sent through
 * the host's callback and the sheet closes.
 */
class CaptionClickListener(
    private val fragment: MediaCaptionBottomSheetFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                fragment.presenter?.invoke()
                fragment.dismiss()
            }
        }
    }
}
