package app.ui.caption

import android.view.View
import com.app.velvilix.ui.mediaview.MediaCaptionBottomSheetFragment

/**
 * The left icon: hands over to the host's callback (add more media) and closes the sheet.
 */
class CaptionButtonClickListener(private val fragment: MediaCaptionBottomSheetFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.listener?.invoke()
        fragment.dismiss()
    }
}
