package com.app.velvilix.conversation.main.ui.widget

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spanned
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.EditText
import androidx.core.view.inputmethod.InputContentInfoCompat
import com.app.velvilix.conversation.main.ui.conversation.tagparticipant.TagParticipant

/**
 * The chat input field: reports enter, tab, typing and deletions to its keyboard listener, a back
 * press to its back detector, and holds tagged participants as spans over their "@name" text.
 * A platform EditText: the chat screens use its text as never null (text.clear()).
 */
class EditMessage : EditText {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var keyboardListener: KeyboardListener? = null
    private var backDetector: (() -> Unit)? = null
    private val typingHandler = Handler(Looper.getMainLooper())
    private var isUserTyping = false
    private var lastInputWasTab = false

    private val typingStopped = Runnable {
        if (isUserTyping) {
            isUserTyping = false
            keyboardListener?.onTypingStopped()
        }
    }

    fun setKeyboardListener(listener: KeyboardListener?) {
        keyboardListener = listener
    }

    fun setBackDetector(detector: () -> Unit) {
        backDetector = detector
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_ENTER && !event.isShiftPressed) {
            lastInputWasTab = false
            if (keyboardListener?.onEnterPressed() == true) {
                return true
            }
        } else if (keyCode == KeyEvent.KEYCODE_TAB && !event.isAltPressed && !event.isCtrlPressed) {
            if (keyboardListener?.onTabPressed(lastInputWasTab) == true) {
                lastInputWasTab = true
                return true
            }
        } else {
            lastInputWasTab = false
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            backDetector?.invoke()
        }
        return super.onKeyPreIme(keyCode, event)
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        lastInputWasTab = false
        // TextView calls this from its constructor, before a listener can be set.
        val listener = keyboardListener ?: return
        typingHandler.removeCallbacks(typingStopped)
        typingHandler.postDelayed(typingStopped, TYPING_TIMEOUT_MS)
        if (!isUserTyping && lengthAfter > 0) {
            isUserTyping = true
            listener.onTypingStarted()
        } else if (lengthAfter == 0 && lengthBefore > 0 && text.isNullOrEmpty()) {
            isUserTyping = false
            listener.onTextDeleted()
        }
        listener.onTextChanged()
    }

    /**
     * Tags the participant whose span positions are already set on it.
     */
    fun replaceTextWithTagParticipant(tag: TagParticipant) {
        val editable = text ?: return
        if (tag.startSpan < 0 || tag.endSpan > editable.length || tag.startSpan >= tag.endSpan) return
        tag.spanLength = tag.endSpan - tag.startSpan
        editable.setSpan(tag, tag.startSpan, tag.endSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * Replaces the "@query" being typed before the cursor with "@name " and tags it with the participant.
     */
    fun replaceTextWithTagParticipant(name: String, jid: String, mobile: String) {
        val editable = text ?: return
        val cursor = selectionStart.coerceIn(0, editable.length)
        val at = editable.lastIndexOf('@', (cursor - 1).coerceAtLeast(0))
        val start = if (at in 0 until cursor) at else cursor
        val tagText = "@$name"
        editable.replace(start, cursor, "$tagText ")
        val tag = TagParticipant(jid, name, mobile, start, start + tagText.length, tagText.length)
        editable.setSpan(tag, tag.startSpan, tag.endSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        setSelection((start + tagText.length + 1).coerceAtMost(editable.length))
    }

    interface KeyboardListener {
        fun onEnterPressed(): Boolean

        fun onTypingStarted()

        fun onTypingStopped()

        fun onTextDeleted()

        fun onTextChanged()

        fun onTabPressed(repeated: Boolean): Boolean
    }

    interface OnCommitContentListener {
        fun onCommitContent(contentInfo: InputContentInfoCompat, flags: Int, opts: Bundle?, mimeTypes: Array<String>): Boolean
    }

    private companion object {
        const val TYPING_TIMEOUT_MS = 3000L
    }
}
