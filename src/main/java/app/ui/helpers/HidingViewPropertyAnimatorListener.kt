package app.ui.helpers

import android.view.View
import androidx.core.view.ViewPropertyAnimatorListener

/**
 * Listener de animação de propriedade que oculta a view.
 */
internal class HidingViewPropertyAnimatorListener : ViewPropertyAnimatorListener {

    public override fun onAnimationCancel(view: View) {
    }

    /**
     * Oculta a view, zera a alfa e desabilita o cache de desenho.
     */
    override fun onAnimationEnd(view: View) {
        // A value of 4 means INVISIBLE, so the view keeps its layout space.
        view.setVisibility(View.INVISIBLE)
        view.setAlpha(0.0f)
        view.setDrawingCacheEnabled(false)
    }

    /**
     * Habilita o cache de desenho.
     */
    override fun onAnimationStart(view: View) {
        // The cache is enabled here and then disabled again in onAnimationEnd.
        view.setDrawingCacheEnabled(true)
    }

}
