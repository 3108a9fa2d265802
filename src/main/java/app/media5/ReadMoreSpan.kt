/*
 * Handles a tap on a read-more link by showing a longer slice of the full text. It adds the suffix
 * link back while text remains, and draws the link underlined in a fixed color.
 */
package app.media5

import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.MovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.app.velvilix.R
import kotlin.jvm.internal.Ref

internal class ReadMoreSpan(
    private val textView: TextView,
    private val targetLength: Int,
    private val fullText: SpannableStringBuilder,
    private val readMoreText: TextView,
    private val span: Ref.ObjectRef<ClickableSpan?>,
    private val movementMethod: MovementMethod,
    private val showOrHideLink: (Int) -> Unit,
    private val trimCollapsedText: (String) -> SpannableStringBuilder
) : ClickableSpan() {

    override fun onClick(widget: View) {
        // Each tap shows targetLength more characters than textView's current length. Example: 100
        // shown, targetLength 200 and a full text of 500 give a 300-character cut.
        val endIndex = textView.length() + targetLength
        val displayText = if (endIndex < fullText.length) {
            val shortenText = fullText.subSequence(0, endIndex).toString() + "... "
            // The span holder is read when the tap happens. If it is still null, the full text is
            // shown instead of the cut.
            span.element?.let {
                ClickBinder.buildSuffixedSpan(
                    textView.context,
                    shortenText,
                    trimCollapsedText,
                    it
                )
            } ?: fullText
        } else {
            fullText
        }

        readMoreText.setText(displayText)
        readMoreText.setMovementMethod(movementMethod)
        showOrHideLink(readMoreText.length())

    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = true
        ds.color = ContextCompat.getColor(textView.context,
            R.color.cx_es_a
        )
    }
}
