/*
 * Builds a RenderEffect that blurs by a radius of 20 on both axes, using the caller's tile mode at
 * the edges.
 */
package app.chat.tasks;

import android.graphics.RenderEffect;
import android.graphics.Shader;

public final class BlurEffects {
    public static RenderEffect createBlurEffect(Shader.TileMode tileMode) {
        return RenderEffect.createBlurEffect(20.0f, 20.0f, tileMode);
    }
}
