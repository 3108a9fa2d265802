/*
 * Merges two unrelated Function1 bodies, chosen by which. With 0, it passes the captured and the
 * given Conversation to ConversationOverviewBaseFragment.lambda$1. With any other value, it treats
 * captured as a VideoPainterActivity and applies a picked color to it.
 */
package com.app.velvilix.conversation.main.ui.fragments.common;

import com.app.velvilix.conversation.main.entities.Conversation;
import com.app.velvilix.ui.mediaview.editor.painter.VideoPainterActivity;

import binding.VideoPainterBinding;

import colorpicker.ColorPicker;

import graphics.DrawableUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Shared lambda body; {@code which} selects the branch. */
public final class ConversationOverviewAction implements Function1 {
    public final int which;
    public final Object captured;

    public ConversationOverviewAction(Object captured, int which) {
        this.which = which;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (which) {
            case 0:
                return ConversationOverviewBaseFragment.lambda$1((Conversation) this.captured, (Conversation) obj);
            default:
                {
                    // Unboxing throws NullPointerException on a null argument. The color is stored
                    // on the activity before the visibility check, so it is kept even while the
                    // picker is hidden.
                    int color = (Integer) obj;
                    VideoPainterActivity activity = (VideoPainterActivity) this.captured;
                    activity.selectedColor = color;
                    // 0 is View.VISIBLE, so the preview background and picker are refreshed only
                    // while the picker view is shown.
                    if (((VideoPainterBinding) activity.getViewDataBinding()).colorPickerLayout.colorPickerView.getVisibility() == 0) {
                        ((VideoPainterBinding) activity.getViewDataBinding()).colorPickerLayout.colorPreview.setBackground(DrawableUtils.createColorDrawable(activity.selectedColor));
                        ColorPicker colorPicker = activity.colorPicker;
                        // colorPicker can be null, and the check skips syncing it instead of
                        // throwing.
                        if (colorPicker != null) {
                            colorPicker.setColor(color);
                        }
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
