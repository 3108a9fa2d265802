package io.talbevo.sdk

import android.content.Context
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.google.android.material.textfield.TextInputEditText

/**
 * A text field whose end drawable clears the text and which hides the keyboard on touches outside
 * it.
 */
class ClearableEditText @JvmOverloads constructor(
    context: androidx.appcompat.view.ContextThemeWrapper,
) : TextInputEditText(context, null, 0) {
    init {
            // Add a TextWatcher to monitor text changes
            addTextChangedListener(ClearIconWatcher(this))
            setOnTouchListener { view, event ->
                // Handle touch event
                handleClearTouch(this, context, view, event)
            }
    }

    /**
     * Every editor action is replaced by IME_ACTION_DONE.
     */
    override fun onEditorAction(actionId: Int) {
        super.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE)
    }

    companion object {
        fun handleClearTouch(
            editText: ClearableEditText,
            context: Context,
            v: View?,
            event: MotionEvent
        ): Boolean {
            // compoundDrawables is ordered left, top, right, bottom, so index 2 is the right-hand
            // drawable.
            val DRAWABLE_RIGHT = 2

            if (event.action == MotionEvent.ACTION_UP) {
                val clearDrawable = editText.compoundDrawables[DRAWABLE_RIGHT]
                if (clearDrawable != null) {
                    val clearDrawableBounds = clearDrawable.bounds
                    val clearDrawableWidth = clearDrawableBounds.width()
                    val touchX = event.x.toInt()
                    val touchY = event.y.toInt()

                    // Check if the touch is within the clear drawable's bounds
                    if (touchX >= editText.width - clearDrawableWidth - editText.paddingRight &&
                        touchX <= editText.width - editText.paddingRight &&
                        touchY >= editText.paddingTop &&
                        touchY <= editText.height - editText.paddingBottom
                    ) {
                        // If touched within the clear drawable's bounds, clear the text
                        editText.setText("")
                        // Consuming the event stops any further touch handling for this tap.
                        return true
                    }
                }

                // A touch that ends outside the visible area drops focus and hides the soft
                // keyboard.
                val outRect = Rect()
                editText.getGlobalVisibleRect(outRect)
                if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    editText.clearFocus()
                    val imm: InputMethodManager =
                        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(editText.windowToken, 0)

                    // Hide the keyboard when clicking outside
                    val imm2: InputMethodManager =
                        editText.context
                            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm2.hideSoftInputFromWindow(editText.windowToken, 0)
                }
            }
            // Returning false lets the default handling, such as cursor placement, still run.
            return false
        }
    }
}
