/*
 * Builds the binding for a layout whose root is a SearchViewExplore. invoke inflates the layout
 * unattached under the stored parent on each call and wraps the root.
 */
package app.adapters;

import android.view.LayoutInflater;

import android.view.View;
import android.view.ViewGroup;

import app.ui.binding.SearchBinding;

import com.app.velvilix.R;
import com.app.velvilix.util.views.SearchViewExplore;

import kotlin.jvm.functions.Function0;

public final class SearchViewBindingFactory implements Function0 {
    public final ViewGroup parent;

    public SearchViewBindingFactory(ViewGroup viewGroup) {
        this.parent = viewGroup;
    }

    @Override
    public final Object invoke() {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_searchview_explore, parent, false);
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // The single inflated view is passed as both the root and the search view, so the two
        // binding fields refer to one object.
        return new SearchBinding((SearchViewExplore)view, (SearchViewExplore) view);
    }
}
