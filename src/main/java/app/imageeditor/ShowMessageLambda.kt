package app.imageeditor

import app.util4.showToast
import com.app.velvilix.R
import com.app.velvilix.ui.mediaview.editor.image.ImageEditorFragment

/**
 * Shows a toast with the pdffile_not_found text on the fragment's activity.
 */
internal class ShowMessageLambda(
    private val fragment: ImageEditorFragment,
) {

            fun show() {
                // Safe-call on activity: if the fragment is detached, activity is null and no
                // toast is shown.
                fragment.activity?.showToast(fragment.getString(R.string.pdffile_not_found))
            }
        }
