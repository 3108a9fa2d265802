/*
 * Measures the soft keyboard with a zero-width, full-height popup that asks for input-method
 * focus, then passes each new height to listeners in the order they were added.
 * KeyboardHeightUpdater reads inputView and the activity display, keeps its state in
 * negativeHeight and lastKeyboardHeight, and calls notifyHeightChanged. attachToContent posts
 * StartupInitTask onto the content view; close detaches layoutListener from the decor root and
 * dismisses the popup.
 */
package app.keyboard

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import app.log.Logger2
import com.app.velvilix.R
import app.util4.simpleTagName

class KeyboardHeightPopup(val activity: Activity) : PopupWindow(activity) {

    /**
     * Both start at -1, and KeyboardHeightUpdater treats only values below -1 as a recorded
     * negative offset.
     */
    var negativeHeight = -1
    var lastKeyboardHeight = -1
    private var activityContentView: View? = null
    val inputView: View
    val listeners = ArrayList<HeightChangeListener>()
    val layoutListener = PopupLayoutListener(this)

    init {
        @SuppressLint("InflateParams")
        val keyboardView = View.inflate(activity, R.layout.keyboard_height_provider, null)
        setContentView(keyboardView)
        inputView = getContentView().findViewById(R.id.keyboard_input_view)
        // ADJUST_RESIZE makes the popup's window shrink above the keyboard, so its visible frame
        // shows where the keyboard begins.
        softInputMode =
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        inputMethodMode = INPUT_METHOD_NEEDED
        width = 0
        height = WindowManager.LayoutParams.MATCH_PARENT
    }

    fun notifyHeightChanged(height: Int) {
        Logger2.log(simpleTagName(), " AJIJUL HEIGHT $height")
        for (listener in listeners) {
            listener.onHeightChanged(height)
        }
    }

    fun close() {
        val rootView = activity.window.decorView.rootView
        if (rootView != null) {
            val viewTreeObserver = rootView.viewTreeObserver
            if (viewTreeObserver != null) {
                viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
            }
        }
        dismiss()
    }

    fun attachToContent() {
        activityContentView = activity.findViewById(android.R.id.content)
        if (activityContentView != null) {
            activityContentView!!.post(StartupInitTask(this, 0))
        }
    }

    interface HeightChangeListener {
        fun onHeightChanged(keyboardHeight: Int)
    }
}
