/*
 * Removes any RenderEffect from a FragmentContainerView by setting it to null, undoing
 * FragmentRenderEffects.
 */
package app.chat.tasks;

import androidx.fragment.app.FragmentContainerView;

public final class RenderEffectReset {
    public static void clearRenderEffect(FragmentContainerView fragmentContainerView) {
        fragmentContainerView.setRenderEffect(null);
    }
}
