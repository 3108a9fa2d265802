package app.ui.paragraphwriter

import android.view.View
import app.ui.binding.ParagraphWriterAiBinding
import app.util4.hideView
import app.util4.ignoreStringCompanion
import app.util4.showView
import com.app.velvilix.conversation.main.ui.contactdetails.adapter.viewholders.ProfileInfoHeaderItemViewHolder
import io.talbevo.sdk.reader.tur.id.view.NFCActivity

/** Click listener that picks its action by [kind] and casts [target] to match. */
class DispatchingClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    /**
     * A kind outside 0 and 1 falls to the last branch, and a target of the wrong type throws
     * ClassCastException on click.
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

            1 -> NFCActivity.a.a(target as NFCActivity, v)
            else -> ProfileInfoHeaderItemViewHolder.onBindClickFirst(
                target as ProfileInfoHeaderItemViewHolder,
                v,
            )
        }
    }
}
