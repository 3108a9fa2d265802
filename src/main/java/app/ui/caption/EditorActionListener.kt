package app.ui.caption

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.app.velvilix.ui.mediaview.MediaCaptionBottomSheetFragment

/**
 * The keyboard's done key acts as the right icon (the sheet sets IME_ACTION_DONE on its field).
 */
class EditorActionListener(private val fragment: MediaCaptionBottomSheetFragment) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_DONE) return false
        CaptionClickListener(fragment, 0).onClick(v)
        return true
    }
}
