/*
 * Long-click handler that copies the generated paragraph text to the clipboard through the
 * fragment's share helper.
 */
package app.ui.paragraphwriter

import android.view.View
import app.ui.binding.ParagraphWriterAiBinding
import com.app.velvilix.ui.settings.fragment.explore.comeraai.paragraphwriter.ParagraphWriterAiFragment

class CopyTextLongClickListener(
    val binding: ParagraphWriterAiBinding,
    val fragment: ParagraphWriterAiFragment,
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        val text = binding.tvParagraphResponse.text.toString()
        if (text.isNotEmpty()) {
            fragment.shareUtil.copyToClipboard(fragment.requireContext(), text)
        }
        // Returning true consumes the long click even when nothing was copied.
        return true
    }
}
