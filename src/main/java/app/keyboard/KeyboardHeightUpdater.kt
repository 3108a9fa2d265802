/*
 * Estimates the keyboard height as the screen height plus top cutouts minus the bottom of the
 * visible frame. It publishes the value only when it differs from the previous run.
 */
package app.keyboard

import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import app.log.Logger2
import app.util4.simpleTagName
import kotlin.math.abs

 class KeyboardHeightUpdater(private val popup: KeyboardHeightPopup) : Runnable {
 override fun run() {
 val screenSize = Point()
 popup.activity.windowManager.defaultDisplay.getSize(screenSize)

 val visibleFrame = Rect()
 popup.inputView.getWindowVisibleDisplayFrame(visibleFrame)

 val orientation = popup.activity.resources.configuration.orientation
 val visibleBottom = visibleFrame.bottom
 val screenHeight = screenSize.y

 var notchHeight = 0
 // the root window insets may be null
 val insets = popup.activity.window.decorView.rootWindowInsets
 if (insets != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
 // add up the cutouts that start at the top edge of the screen
 val cutout = insets.displayCutout
 if (cutout != null) {
 for (rect in cutout.boundingRects) {
 if (rect.top == 0) {
 notchHeight += rect.bottom - rect.top
 }
 }
 }
 }
 // For example, a 2000 screen, an 80 notch and a visible bottom of 1300 give 780.
 var keyboardHeight = screenHeight + notchHeight - visibleBottom
 // A negative result is stored and still published, and later non-negative results get its
 // magnitude added, so a stored -60 turns 700 into 760.
 if (keyboardHeight < 0) {
 popup.negativeHeight = keyboardHeight
 } else if (popup.negativeHeight < -1) {
 keyboardHeight += abs(popup.negativeHeight)
 }
 Logger2.log(
 popup.simpleTagName(),
 " AJIJUL keyboardHeight $keyboardHeight   lastKeyboardHeight ${popup.lastKeyboardHeight}"
 )
 // publish the height
 if (keyboardHeight != popup.lastKeyboardHeight) {
 popup.notifyHeightChanged(keyboardHeight)
 }
 // This is updated even when the height is unchanged.
 popup.lastKeyboardHeight = keyboardHeight
 }
}
