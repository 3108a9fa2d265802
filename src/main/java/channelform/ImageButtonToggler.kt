package channelform

import android.widget.ImageButton
import com.app.velvilix.R

/** While the emoji popup is shown, the toggle button shows the keyboard icon. */
class ImageButtonToggler(private val button: ImageButton) : () -> Unit {
    override fun invoke() {
        button.setImageResource(R.drawable.ic_keyboard)
    }
}
