/*
 * Enables the prompt send button while the watched text differs from String.empty() and disables
 * it otherwise, checked on every change.
 */
package app.imagecreator

import android.text.Editable
import android.text.TextWatcher
import app.ui.binding.ImageCreatorBinding
import app.util4.disableView
import app.util4.empty
import app.util4.enableView

class EmptyTextWatcher(private val binding: ImageCreatorBinding) : TextWatcher {

    override fun beforeTextChanged(charSequence: CharSequence?, p1: Int, p2: Int, p3: Int) {}
    override fun onTextChanged(charSequence: CharSequence?, p1: Int, p2: Int, p3: Int) {
        // A null sequence turns into the text "null" here, so it counts as non-empty and enables
        // the button.
        if (charSequence.toString() == String.empty())
            disableView(binding.ivSendPromt)
        else
            enableView(binding.ivSendPromt)
    }
    override fun afterTextChanged(p0: Editable?) {}

}
