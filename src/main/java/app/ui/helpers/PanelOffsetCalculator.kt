/*
 * Returns the screen x position of the SlidePanelView's panel content minus 64dp, converted to
 * pixels with the view's context.
 */
package app.ui.helpers

import android.content.Context
import com.app.velvilix.util.recorderview.SlidePanelView

/**
 * Calcula a posição horizontal do painel na tela, descontados 64dp.
 */
internal class PanelOffsetCalculator(private val slidePanelView: SlidePanelView) : () -> Float {

    override fun invoke(): Float {
        val slidePanelView: SlidePanelView = this.slidePanelView
        val coordinates: IntArray = IntArray(2)
        val binding = slidePanelView.binding
        if (binding != null) {
            val panelContainer = binding.panelContent
            if (panelContainer != null) {
                panelContainer.getLocationOnScreen(coordinates)
            }
        }
        // If the binding or panel content is null, the coordinates stay 0 and the result is -64dp.
        // For example, at density 2 with content at x=300, the result is 300 - 128 = 172.
        val pointerLocation = coordinates[0].toFloat()
        val context: Context = slidePanelView.getContext()
        return pointerLocation - dpToPx(context, 64.0f)
    }
}
