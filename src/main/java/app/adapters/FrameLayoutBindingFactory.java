/*
 * Lazily builds the binding for a layout whose root is a FrameLayout. invoke inflates the layout
 * under the stored parent without attaching it, checks the root and wraps it, and each call
 * inflates a new view.
 */
package app.adapters;

import android.view.LayoutInflater;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ui.binding.LayoutFramelayoutBinding;

import com.app.velvilix.R;

import kotlin.jvm.functions.Function0;

public final class FrameLayoutBindingFactory implements Function0 {
    public final ViewGroup parent;

    public FrameLayoutBindingFactory(ViewGroup viewGroup) {
        this.parent = viewGroup;
    }

    @Override
    public final Object invoke() {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_framelayout, parent, false);
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // The cast requires the layout's root to be a FrameLayout, or a ClassCastException is
        // thrown.
        return new LayoutFramelayoutBinding((FrameLayout)view);
    }
}
