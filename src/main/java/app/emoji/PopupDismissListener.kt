/*
 * Passes a popup dismissal on to the EmojiPopup's dismissCallback when one is set.
 */
package app.emoji

import android.widget.PopupWindow

class PopupDismissListener(
    val emojiPopup: EmojiPopup
) : PopupWindow.OnDismissListener {

    override fun onDismiss() = emojiPopup.dismissCallback?.onDismiss() ?: Unit

}
