package channelform

import android.widget.ImageButton
import app.emoji.EmojiPopup
import com.app.velvilix.R

/** When the emoji popup closes, the toggle button shows the smiley again. */
class ImageButtonPresenter(private val button: ImageButton) : EmojiPopup.DismissCallback {
    override fun onDismiss() {
        button.setImageResource(R.drawable.ic_smiley_face)
    }
}
