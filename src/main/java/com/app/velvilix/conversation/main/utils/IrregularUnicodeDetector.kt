package com.app.velvilix.conversation.main.utils

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.app.velvilix.R
import com.app.velvilix.conversation.main.xmpp.Jid

/**
 * Marks the letters of an address that come from another script than the rest of its part (local
 * part or domain), so a look-alike address shows up in a different colour.
 */
object IrregularUnicodeDetector {

    fun style(context: Context, jid: Jid): CharSequence {
        val text = jid.toString()
        val styled = SpannableString(text)
        val color = ContextCompat.getColor(context, R.color.red)
        var start = 0
        // The parts are checked on their own: "local@domain/resource" splits at '@', '.' and '/'.
        for (end in 0..text.length) {
            if (end == text.length || text[end] == '@' || text[end] == '.' || text[end] == '/') {
                markIrregular(styled, text, start, end, color)
                start = end + 1
            }
        }
        return styled
    }

    /** Colours the letters of text[start, end) whose script is not the part's most common one. */
    private fun markIrregular(styled: SpannableString, text: String, start: Int, end: Int, color: Int) {
        val scripts = (start until end)
            .filter { Character.isLetter(text[it]) }
            .associateWith { Character.UnicodeScript.of(text.codePointAt(it)) }
        val main = scripts.values.groupingBy { it }.eachCount().maxByOrNull { it.value }?.key ?: return
        for ((index, script) in scripts) {
            if (script != main) {
                styled.setSpan(ForegroundColorSpan(color), index, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }
}
