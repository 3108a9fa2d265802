package app.fenletec;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

/** Implemented by views whose button drawable supports a tint list and a tint mode. */
public interface ButtonTintable {
    /**
     * Sets the tint applied to the button drawable.
     *
     * @param tint The tint to apply.
     */
    void setSupportButtonTintList(ColorStateList tint);

    /**
     * Returns the tint applied to the button drawable.
     *
     * @return The tint.
     */
    ColorStateList getSupportButtonTintList();
    /**
     * Specifies the blending mode used to apply the tint specified by {@link
     * #setSupportButtonTintList(ColorStateList)} to the button drawable.
     *
     * @param tintMode The blending mode used to apply the tint.
     */
    void setSupportButtonTintMode(PorterDuff.Mode tintMode);
}
