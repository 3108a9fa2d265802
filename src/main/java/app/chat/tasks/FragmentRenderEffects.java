/*
 * Sets the given RenderEffect on a FragmentContainerView, replacing whatever effect it had;
 * RenderEffectReset removes it again by passing null.
 */
package app.chat.tasks;

import android.graphics.RenderEffect;

import androidx.fragment.app.FragmentContainerView;

public final class FragmentRenderEffects {
    public static void setViewRenderEffect(FragmentContainerView fragmentContainerView, RenderEffect renderEffect) {
        fragmentContainerView.setRenderEffect(renderEffect);
    }
}
