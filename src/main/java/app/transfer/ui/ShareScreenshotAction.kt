/*
 * Captures a view as an ARGB bitmap of the view's current width and height by drawing the view
 * onto a canvas. It then saves the bitmap through saveBitmapWithPermission, using the status
 * model's permission helper and the given activity.
 */
package app.transfer.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.fragment.app.FragmentActivity
import de.TransferStatusViewModel
import app.ui3.saveBitmapWithPermission

internal class ShareScreenshotAction(
    private val model: TransferStatusViewModel,
    private val activity: FragmentActivity,
) : (View) -> Unit {
    override fun invoke(view: View) {
        view.width.let { width ->
            view.height.let { height ->
                Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).let { bitmap ->
                    view.draw(Canvas(bitmap))
                    bitmap.saveBitmapWithPermission(activity, model.sdkPermissionUtilsNew, null, null)
                }
            }
        }
    }
}
