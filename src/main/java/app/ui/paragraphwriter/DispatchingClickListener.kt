package app.ui.paragraphwriter

import android.view.View
import app.ui.binding.ParagraphWriterAiBinding
import app.util4.hideView
import app.util4.ignoreStringCompanion
import app.util4.showView

/** Click listener that picks its action by [kind] and casts [target] to match. */
class DispatchingClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    /**
     * Kind 0 (the only kind created in this app) resets the paragraph writer; a target of the
     * wrong type throws ClassCastException on click.
     */
    override fun onClick(v: View?) {
        when (kind) {
            0 -> (target as ParagraphWriterAiBinding).apply {
                showView(group)
                hideView(resultLayout)
                hideView(scrollView)
                hideView(tvParagraphResponse)
                // The result text is cleared along with hiding its views, so an old response can't
                // show again when the layout is reopened.
                tvParagraphResponse.text = String.ignoreStringCompanion()
                hideView(regenerateButton)
            }

        }
    }
}
