/*
 * Movement method for TextViews with clickable spans. It highlights the touched span, treats a tap
 * as a link click and treats a held press as a long click that also copies the link. onTouchEvent
 * records the span under ACTION_DOWN in pressedSpan, and every later event of the gesture is
 * judged against it. A long press runs on a posted LinkLongPressRunnable, which sets
 * longPressTriggered so the following ACTION_UP skips the tap. Press and highlight state are kept
 * on the instance. ACTION_UP and ACTION_CANCEL reset that state and remove any runnable still
 * waiting.
 */
package app.ui.search

import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.RectF
import android.text.Selection
import android.text.Spannable
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.TextView
import android.widget.Toast
import com.app.velvilix.R
import com.app.velvilix.conversation.main.utils.LinksUtils
import com.app.velvilix.conversation.main.utils.StringUtils

class LinkTouchMovementMethod : LinkMovementMethod() {

    var linkClickListener: LinkClickListener? = null
    /**
     * When null, no long-press runnable is posted, so long presses are not detected at all.
     */
    var longClickListener: LinkLongClickListener? = null

    /**
     * The span that was under the finger at ACTION_DOWN, or null. It is cleared on up and cancel.
     */
    private var pressedSpan: ClickableSpan? = null
    /**
     * Guards highlightSpan and clearHighlight, so that only one background span is added at a time
     * and removal runs only after an add.
     */
    private var highlighted = false
    private var longPressRunnable: LinkLongPressRunnable? = null
    /**
     * Reused on every event to test whether the touch lies inside the text of its line.
     */
    private val hitRect = RectF()
    private var longPressTriggered: Boolean = false

    /** True while a finger is down on a link span. */
    val isLinkPressed: Boolean
        get() = pressedSpan != null

    /** True once the current press on a link has turned into a long press. */
    val isLinkLongPressed: Boolean
        get() = longPressTriggered

    /** [isLinkPressed] and [isLinkLongPressed] under the names the chat bot screens read. */
    val isPressed: Boolean
        get() = isLinkPressed
    val isLongPressed: Boolean
        get() = isLinkLongPressed

    /**
     * Posted after the long-press timeout. The span is non-null whenever it is posted, because
     * posting requires the press to have started on a span.
     */
    private class LinkLongPressRunnable(
        private val owner: LinkTouchMovementMethod,
        private val view: TextView,
        private val span: ClickableSpan?
    ) : Runnable {
        override fun run() {
            owner.longPressTriggered = true
            view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            owner.clearHighlight(view)

            span?.let { clickableSpan ->
                val context = view.context ?: return
                val spannable = view.text as Spanned
                // A URLSpan gives its url. Any other clickable span gives the text it covers.
                var url = if (clickableSpan is URLSpan) {
                    clickableSpan.url
                } else {
                    spannable.subSequence(
                        spannable.getSpanStart(clickableSpan),
                        spannable.getSpanEnd(clickableSpan)
                    ).toString()
                }
                // The listener runs before the copy, and its result decides whether the span's
                // onClick still runs at the end.
                val isExternalJitsi = owner.longClickListener?.onLongClick(view, url) ?: false
                // For link types 2 and 4 the copied value is the part after the first colon, so
                // "a:b" is copied as "b", with a toast from R.string.call or R.string.email. Other
                // types copy the whole value and show R.string.copied.
                when (StringUtils.getLinkType(url)) {
                    2 -> {
                        url = url.substringAfter(":")
                        Toast.makeText(context, context.getString(R.string.call), Toast.LENGTH_SHORT)
                            .show()
                    }

                    4 -> {
                        url = url.substringAfter(":")
                        Toast.makeText(context, context.getString(R.string.email), Toast.LENGTH_SHORT)
                            .show()
                    }

                    else -> {
                        Toast.makeText(context, context.getString(R.string.copied), Toast.LENGTH_SHORT)
                            .show()
                    }
                }
                (context.getSystemService("clipboard") as ClipboardManager).setPrimaryClip(
                    ClipData.newPlainText("link", url)
                )
                if (!isExternalJitsi) {
                    clickableSpan.onClick(view)
                }
            }
        }
    }

    /**
     * Adds a background span in the view's highlight color over the span's range and selects that
     * range. The background span is stored as a view tag so that clearHighlight can remove exactly
     * that span. While a highlight is active, further calls do nothing, so moving onto a second
     * span keeps the first highlight.
     */
    private fun highlightSpan(textView: TextView, span: ClickableSpan, spannable: Spannable) {
        if (highlighted) return

        highlighted = true
        val spanStart = spannable.getSpanStart(span)
        val spanEnd = spannable.getSpanEnd(span)

        val backgroundSpan = BackgroundColorSpan(textView.highlightColor)
        spannable.setSpan(backgroundSpan, spanStart, spanEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        textView.setTag(R.id.link_highlighted, backgroundSpan)
        Selection.setSelection(spannable, spanStart, spanEnd)
    }

    /**
     * Undoes highlightSpan: it reads the stored background span from the tag, removes it and drops
     * the selection.
     */
    private fun clearHighlight(textView: TextView) {
        if (!highlighted) return
        highlighted = false
        val spannable = textView.text as Spannable
        val backgroundSpan = textView.getTag(R.id.link_highlighted) as BackgroundColorSpan
        spannable.removeSpan(backgroundSpan)
        Selection.removeSelection(spannable)
    }

    override fun onTouchEvent(textView: TextView, text: Spannable, event: MotionEvent): Boolean {
            // Converts the touch into layout coordinates by removing the text padding and adding
            // the scroll offset.
            val x = event.x.toInt() - textView.totalPaddingLeft + textView.scrollX
            val y = event.y.toInt() - textView.totalPaddingTop + textView.scrollY
            val layout = textView.layout
            val line = layout.getLineForVertical(y)
            val offset = layout.getOffsetForHorizontal(line,x.toFloat())

                // getOffsetForHorizontal returns the nearest offset even past the end of a line,
                // so the line's own text bounds are checked as well. A touch in the blank space
                // after a short line finds no span.
                hitRect.left = layout.getLineLeft(line)
                hitRect.top = layout.getLineTop(line).toFloat()
                hitRect.right = hitRect.left + layout.getLineWidth(line)
                hitRect.bottom = layout.getLineBottom(line).toFloat()

            // When several spans overlap at that offset, only the first one is used.
            val spanClick = if (hitRect.contains(x.toFloat(),y.toFloat())) offset.let {
                text.getSpans(it, it, ClickableSpan::class.java)
            }?.firstOrNull() else null

            if (event.action == MotionEvent.ACTION_DOWN) {
                pressedSpan = spanClick
            }

            // This is true only if the gesture began on a span, and it is the return value for
            // down, up and move. Gestures that start elsewhere are not claimed.
            val isActionPressed = pressedSpan != null
            val action = event.action
            when (action) {
                MotionEvent.ACTION_DOWN -> {
                    if (spanClick != null) {
                        highlightSpan(textView, spanClick, text)
                    }

                    // The runnable is posted only when a long-click listener exists, and it waits
                    // for the system long-press timeout.
                    if (isActionPressed && longClickListener != null) {
                        longPressRunnable = LinkLongPressRunnable(this, textView, spanClick).apply {
                            textView.postDelayed(this, ViewConfiguration.getLongPressTimeout().toLong())
                        }
                    }
                    return isActionPressed
                }
                MotionEvent.ACTION_UP -> {
                    // A long press that has fired suppresses the tap. A tap counts only when the
                    // release is on the same span the press started on.
                    if (!longPressTriggered) {
                        if (!isActionPressed || spanClick == null || spanClick != pressedSpan) {

                        } else {

                            val spanned = textView.text as Spanned
                            val url: String = if (spanClick is URLSpan) {
                                spanClick.url

                            } else {
                                spanned.subSequence(spanned.getSpanStart(spanClick), spanned.getSpanEnd(spanClick)).toString()
                            }
                            val context = textView.context
                            val linkType = StringUtils.getLinkType(
                                    url
                            )
                            // Link type 1 is opened through LinksUtils.openExternalLink, which
                            // skips both the click listener and the span's onClick.
                            if (linkType == 1) {
                                val linksUtils = LinksUtils()
                                linksUtils.openExternalLink(context, url)
                            } else {
                                val isClickHandled = linkClickListener?.onClick(textView, url) ?: false
                                if (!isClickHandled && spanClick != null) {
                                    spanClick.onClick(textView)
                                }

                            }
                        }
                    }
                    // The reset runs whether or not a click fired, and it removes a long press
                    // that is still waiting.
                    longPressTriggered = false
                    pressedSpan = null
                    clearHighlight(textView)
                    longPressRunnable?.let {
                        textView.removeCallbacks(it)
                        longPressRunnable = null
                    }
                    return isActionPressed
                }
                MotionEvent.ACTION_MOVE -> {
                    // Leaving the pressed span cancels the pending long press for good. Moving
                    // back onto the span does not post it again.
                    if (spanClick !== pressedSpan) {
                        longPressRunnable?.let {
                            textView.removeCallbacks(it)
                            longPressRunnable = null
                        }
                    }
                    // After a long press has fired, the highlight stays cleared.
                    if (!longPressTriggered) {
                        if (spanClick != null) {
                            highlightSpan(textView, spanClick, text)
                        } else {
                            clearHighlight(textView)
                        }
                    }
                    return isActionPressed
                }
                // Cancel resets the same state as up, but it never clicks and it returns false.
                MotionEvent.ACTION_CANCEL -> {
                    longPressTriggered = false
                    pressedSpan = null
                    clearHighlight(textView)
                    longPressRunnable?.let {
                        textView.removeCallbacks(it)
                        longPressRunnable = null
                    }
                    return false
                }
                else -> return false
            }
        }

    /**
     * Asked on a tap only when the link type is not 1.
     */
    interface LinkClickListener {

        // return true if click event handled and don't call original span.onClick()
        fun onClick(textView: TextView, url: String): Boolean
    }
    /**
     * Called when the long-press timeout fires, before the link is copied to the clipboard.
     */
    interface LinkLongClickListener {

        // return true if click event handled and don't call original span.onClick()
        fun onLongClick(textView: TextView, url: String): Boolean
    }
}
