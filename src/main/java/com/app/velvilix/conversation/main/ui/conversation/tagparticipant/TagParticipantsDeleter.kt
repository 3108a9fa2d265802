/*
 * Makes tag spans in an EditMessage behave as single units. beforeTextChanged records the tags in
 * the range about to change and marks the one the edit starts inside. afterTextChanged collapses
 * that tag to "@". If a same-length edit stripped every tag span instead, it rebuilds the recorded
 * tags by finding their names in the new text.
 */
package com.app.velvilix.conversation.main.ui.conversation.tagparticipant

import android.text.Editable
import android.text.Spanned
import android.text.TextWatcher
import com.app.velvilix.conversation.main.ui.widget.EditMessage

class TagParticipantsDeleter(private val editText: EditMessage) : TextWatcher {

    /**
     * It is set in beforeTextChanged and cleared in afterTextChanged, so it only lives across a
     * single edit.
     */
    private var toDelete: TagParticipant? = null

    private val tagsBeforeChange: MutableList<TagParticipant> by lazy {
        mutableListOf<TagParticipant>()
    }

    private var beforeLength = 0

    override fun afterTextChanged(editable: Editable) {
        if (toDelete == null) {
            tagsBeforeChange.clear()
            return
        }
        val spanStart = editable.getSpanStart(toDelete)
        val spanEnd = editable.getSpanEnd(toDelete)
        // Negative positions mean the span is no longer attached to the text.
        if (spanStart >= 0 && spanEnd > 0) {
            editable.removeSpan(toDelete)
            toDelete = null
            // The whole remaining tag text becomes a single @; for example, backspacing inside
            // "@Anna" leaves "@".
            editable.replace(spanStart, spanEnd, "@")
        } else {
            toDelete = null
            val spans: Array<TagParticipant> = editable.getSpans(0, editable.length, TagParticipant::class.java)
            // Same length but all tag spans gone: re-apply the tags found before the change
            if (beforeLength == editable.length && tagsBeforeChange.isNotEmpty() && spans.isEmpty()) {
                var skipNextStartSearchLength = 0
                tagsBeforeChange.forEach {
                    // Each search starts after the previous tag's end, so repeated names map to
                    // successive occurrences in order.
                    it.startSpan = editable.indexOf(
                        it.participantsName,
                        skipNextStartSearchLength
                    )
                    it.endSpan = it.startSpan + it.participantsName.length
                    skipNextStartSearchLength = it.endSpan
                    editText.replaceTextWithTagParticipant(it)
                }
            }
        }
        // beforeTextChanged only records tags while this list is empty, so clearing it here lets
        // the next edit record afresh.
        tagsBeforeChange.clear()
    }

    override fun beforeTextChanged(sequence: CharSequence, start: Int, count: Int, after: Int) {
        beforeLength = sequence.length
        if (count > 0 && sequence is Spanned && tagsBeforeChange.isEmpty()) {
            val tagParticipantsFullSpans = TagParticipantsUtils.getAllTagParticipantsInAText(sequence as Spanned, start, start + count)
            tagsBeforeChange.addAll(tagParticipantsFullSpans)
            for (span in tagParticipantsFullSpans) {
                val spanStart = sequence.getSpanStart(span)
                val spanEnd = sequence.getSpanEnd(span)
                // Picks the tag the edited range starts in: a tag spanning 3 to 8 qualifies for an
                // edit at 5, but not for an edit at 8.
                if (spanStart <= start && spanEnd > start) {
                    toDelete = span
                    break
                }
            }
        }
    }

    override fun onTextChanged(sequence: CharSequence, start: Int, before: Int, count: Int) {
    }
}
