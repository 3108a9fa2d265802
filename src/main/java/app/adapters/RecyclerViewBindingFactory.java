/*
 * Builds the binding for a layout whose root is itself a RecyclerView. invoke inflates the layout
 * unattached under the stored parent on each call and wraps the root.
 */
package app.adapters;

import android.view.LayoutInflater;
import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.view.ViewGroup;

import app.ui.binding.RecyclerPairBinding;

import com.app.velvilix.R;

import kotlin.jvm.functions.Function0;

public final class RecyclerViewBindingFactory implements Function0 {
    public final ViewGroup parent;

    public RecyclerViewBindingFactory(ViewGroup viewGroup) {
        this.parent = viewGroup;
    }

    @Override
    public final Object invoke() {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recyclerview, parent, false);
        if (view == null) {
            throw new NullPointerException("rootView");
        } else {
            // The one inflated view fills both binding slots, as the root and as the list, so both
            // fields point to the same RecyclerView.
            return new RecyclerPairBinding((RecyclerView)view, (RecyclerView)view);
        }
    }
}
