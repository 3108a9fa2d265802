/*
 * Shows a non-cancelable loading dialog inflated from the loading layout. The card is tinted with
 * the given color, and the spinner and title are shown in white. showLoading checks the three
 * required views in order and throws an error naming the first one that is missing. Otherwise it
 * builds a new LoadingDialog, keeps it in dialog, replacing any earlier reference, and shows it.
 */
package app.call.bridge

import android.app.Activity
import android.app.Dialog
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.app.velvilix.R

class LoadingDialogHelper(@ColorRes private val color: Int? = R.color.color_primary) {
    @JvmField
    internal var dialog: LoadingDialog? = null

    fun showLoading(activity: Activity, title: String?) {
        val view = activity.layoutInflater.inflate(R.layout.layout_loading_dialog, null, false)
        // missingId follows the lookup in progress, so the exception names the first view that
        // came back null: the card, then the progress bar, then the title.
        var missingId = R.id.cardView
        val cardView = view.findViewById<CardView?>(R.id.cardView)
        if (cardView != null) {
            // The root is cast directly, so a root that is not a ConstraintLayout throws
            // ClassCastException rather than the named error.
            val layout = view as ConstraintLayout
            missingId = R.id.progressBar
            val progressBar = view.findViewById<ProgressBar?>(R.id.progressBar)
            if (progressBar != null) {
                missingId = R.id.title
                val titleView = view.findViewById<TextView?>(R.id.title)
                if (titleView != null) {
                    // A null title keeps whatever text the layout already has.
                    title?.let { titleView.text = it }
                    titleView.setTextColor(Color.WHITE)
                    // A null color falls back to color_primary, the same value as the default
                    // argument.
                    cardView.setCardBackgroundColor(ContextCompat.getColor(activity, color ?: R.color.color_primary))
                    val drawable = progressBar.indeterminateDrawable
                    val _color = ResourcesCompat.getColor(activity.resources, R.color.white, null)
                    // API 29 and above use BlendModeColorFilter. Older versions use the deprecated
                    // PorterDuff call with the same SRC_ATOP mode.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        drawable.colorFilter = BlendModeColorFilter(_color, BlendMode.SRC_ATOP)
                    } else {
                        @Suppress("DEPRECATION")
                        drawable.setColorFilter(_color, PorterDuff.Mode.SRC_ATOP)
                    }
                    dialog = LoadingDialog(activity).also { dialog ->
                        dialog.setContentView(layout)
                    }
                    dialog?.show()
                    return
                }
            }
        }
        // This line is reached only when one of the view lookups returned null.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
    }

    /**
     * Uses the transparent style, clears the decor background and installs InsetsConsumingListener
     * on the decor view. setCancelable(false) stops the back key from dismissing the dialog.
     */
    internal class LoadingDialog(context: Activity) : Dialog(context, R.style.transparent) {
        init {
            window?.decorView?.rootView?.setBackgroundResource(R.color.transparent)
            window?.decorView?.setOnApplyWindowInsetsListener(InsetsConsumingListener())
            setCancelable(false)
        }
    }
}
