package app.ui.helpers

import com.app.velvilix.util.recorderview.RecordCircleView

/**
 * Converte dp para pixels usando o contexto de uma RecordCircleView.
 */
internal object DpConverter {

    @JvmStatic
    fun viewDpToPx(view: RecordCircleView, expression: String, dp: Float): Float {
        val context = view.getContext()
        return dpToPx(context, dp)
    }
}
