/*
 * Forwards the caption text to the fragment's dialogCallback as a String after every edit; the
 * other two TextWatcher hooks do nothing.
 */
package app.ui.caption

import android.text.Editable
import android.text.TextWatcher
import com.app.velvilix.ui.mediaview.MediaCaptionBottomSheetFragment

class CaptionTextWatcher(private val fragment: MediaCaptionBottomSheetFragment) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // Skipped while dialogCallback is null; a null Editable reaches the callback as the text
        // "null".
        fragment.dialogCallback?.invoke(s.toString())
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }
}
