package app.emoji

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

/**
 * The emoji keyboard of an edit field: a popup window at the bottom of the screen (over the soft
 * keyboard's place when it is open) with a grid of emoji that types the chosen one at the cursor,
 * and a backspace key. The callbacks, in constructor order: the popup was dismissed, the soft
 * keyboard opened, it closed, an emoji was typed, backspace was pressed, the popup was shown.
 */
class EmojiPopup(
    val anchor: View,
    private val editText: EditText,
    private val style: EmojiPopupStyle,
    var dismissCallback: DismissCallback?,
    private val onKeyboardOpen: (() -> Unit)?,
    private val onKeyboardClose: (() -> Unit)?,
    private val onEmojiClick: (() -> Unit)?,
    private val onBackspaceClick: (() -> Unit)?,
    private val onShown: (() -> Unit)?,
) {

    fun interface DismissCallback {
        fun onDismiss()
    }

    /** The activity whose window the popup is placed in. */
    val activity: Activity = anchor.context.findActivity()

    /** Added to the bottom of the visible window frame to place the popup's top. */
    var offset: Int = 0

    private val density = anchor.resources.displayMetrics.density

    /** The height of the soft keyboard last seen open; the popup takes its place. */
    private var keyboardHeight = (260 * density).toInt()

    private var keyboardOpen = false

    val popupWindow: PopupWindow = PopupWindow(buildContent(), ViewGroup.LayoutParams.MATCH_PARENT, keyboardHeight, false)

    private val keyboardWatcher = ViewTreeObserver.OnGlobalLayoutListener {
        val frame = Rect()
        activity.window.decorView.getWindowVisibleDisplayFrame(frame)
        val hidden = activity.window.decorView.height - frame.bottom
        // A strip of more than 100 dp under the visible frame is taken to be the soft keyboard.
        val open = hidden > 100 * density
        if (open) keyboardHeight = hidden
        if (open != keyboardOpen) {
            keyboardOpen = open
            if (open) onKeyboardOpen?.invoke() else onKeyboardClose?.invoke()
        }
    }

    init {
        popupWindow.setBackgroundDrawable(ColorDrawable(style.backgroundColor))
        popupWindow.setOnDismissListener { dismissCallback?.onDismiss() }
        anchor.viewTreeObserver.addOnGlobalLayoutListener(keyboardWatcher)
    }

    /** Shows the popup when it is hidden, hides it when it is shown. */
    fun c() {
        if (popupWindow.isShowing) dismiss() else show()
    }

    fun dismiss() {
        popupWindow.dismiss()
    }

    private fun show() {
        editText.requestFocus()
        popupWindow.height = keyboardHeight
        // Over an open keyboard the popup starts at the visible frame's bottom; without one it
        // is raised by its own height so it stays on screen.
        offset = if (keyboardOpen) 0 else -keyboardHeight
        anchor.post {
            val frame = Rect()
            activity.window.decorView.getWindowVisibleDisplayFrame(frame)
            popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, frame.bottom + offset)
            onShown?.invoke()
        }
    }

    private fun buildContent(): View {
        val context = anchor.context
        val grid = GridView(context).apply {
            numColumns = GridView.AUTO_FIT
            columnWidth = (44 * density).toInt()
            gravity = Gravity.CENTER
            setSelector(ColorDrawable(style.primaryColor))
            adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, EMOJIS)
            onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
                val start = maxOf(editText.selectionStart, 0)
                val end = maxOf(editText.selectionEnd, 0)
                editText.text.replace(minOf(start, end), maxOf(start, end), EMOJIS[position])
                onEmojiClick?.invoke()
            }
        }
        val divider = View(context).apply { setBackgroundColor(style.dividerColor) }
        val backspace = TextView(context).apply {
            text = "\u232B"
            textSize = 22f
            gravity = Gravity.CENTER
            setTextColor(style.textColor)
            setBackgroundColor(style.secondaryColor)
            setOnClickListener {
                editText.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                editText.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL))
                onBackspaceClick?.invoke()
            }
        }
        val keyRow = LinearLayout(context).apply {
            gravity = Gravity.END
            setBackgroundColor(style.tertiaryColor)
            addView(backspace, LinearLayout.LayoutParams((56 * density).toInt(), (44 * density).toInt()))
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(style.backgroundColor)
            addView(grid, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(divider, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, maxOf(1, density.toInt())))
            addView(keyRow, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    private companion object {
        /** Unicode's emoticons block, U+1F600 to U+1F64F. */
        val EMOJIS: List<String> = (0x1F600..0x1F64F).map { String(Character.toChars(it)) }

        tailrec fun Context.findActivity(): Activity = when (this) {
            is Activity -> this
            is ContextWrapper -> baseContext.findActivity()
            else -> throw IllegalStateException("EmojiPopup needs a view inside an activity")
        }
    }
}
