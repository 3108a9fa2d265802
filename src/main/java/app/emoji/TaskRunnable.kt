/*
 * Runs one of two deferred UI actions, chosen by taskType. A value of 0 shows an EmojiPopup's
 * window, and any other value hands target to ActivityUpdateAction.updateActivity. target must
 * have the type that taskType implies, or the cast throws ClassCastException.
 */
package app.emoji

import android.graphics.Rect
import android.view.Gravity
import io.talbevo.sdk.ActivityUpdateAction
import io.talbevo.sdk.reader.irq.id.view.NFCActivity

class TaskRunnable(val target: Any, val taskType: Int) : Runnable {
    override fun run() {
        when (taskType) {
            0 -> {
                val emojiPopup = target as EmojiPopup
                val popup = emojiPopup.popupWindow
                val contentView = emojiPopup.activity

                val rect = Rect()
                contentView.window.decorView.getWindowVisibleDisplayFrame(rect)

                // The popup's top is placed offset pixels below the bottom of the visible frame,
                // so a bottom of 1500 with an offset of 20 gives y = 1520.
                val y = rect.bottom + emojiPopup.offset
                popup.showAtLocation(emojiPopup.anchor, Gravity.NO_GRAVITY, 0, y)

            }
            else -> ActivityUpdateAction.updateActivity(target as NFCActivity)
        }
    }
}
