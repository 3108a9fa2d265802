/*
 * Click handler that passes the current response text to the fragment's share helper.
 */
package app.ui.paragraphwriter

import android.view.View
import app.ui.binding.ParagraphWriterAiBinding
import com.app.velvilix.ui.settings.fragment.explore.comeraai.paragraphwriter.ParagraphWriterAiFragment

class ShareTextClickListener(
    val binding: ParagraphWriterAiBinding,
    val fragment: ParagraphWriterAiFragment,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // No empty check is made here, unlike the long-click copy.
        fragment.shareUtil.shareText(
            fragment.requireContext(),
            binding.tvParagraphResponse.text.toString(),
        )
    }
}
