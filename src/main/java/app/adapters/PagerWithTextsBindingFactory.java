/*
 * Builds the binding for the pager-with-texts layout. invoke inflates the layout unattached under
 * the stored parent, then looks up three required children in a fixed order: pager, title,
 * subtitle. It wraps them with the ConstraintLayout root, and the first child that is missing ends
 * the call with a NullPointerException that names it.
 */
package app.adapters;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.LayoutInflater;

import android.view.View;
import android.view.ViewGroup;

import app.ui.binding.PagerWithTextsBinding;

import androidx.viewbinding.ViewBindings;

import com.app.velvilix.R;
import com.app.velvilix.util.views.AutoScrollViewPager;

import kotlin.jvm.functions.Function0;

public final class PagerWithTextsBindingFactory implements Function0 {
    public final ViewGroup parent;

    public PagerWithTextsBindingFactory(ViewGroup viewGroup) {
        this.parent = viewGroup;
    }

    @Override
    public final Object invoke() {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_pager_with_texts, parent, false);
        // missingId moves forward just before each lookup, so a null result leaves it holding the
        // absent view's ID. For example, if the pager is found but the title is not, it stays at
        // R.id.title.
        int missingId = R.id.pager;
        AutoScrollViewPager pager = (AutoScrollViewPager) ViewBindings.findChildViewById(view, R.id.pager);

        if (pager != null) {
            missingId = R.id.title;
            AppCompatTextView title = (AppCompatTextView)ViewBindings.findChildViewById(view, R.id.title);
            if (title != null) {
                missingId = R.id.subtitle;
                AppCompatTextView desc = (AppCompatTextView)ViewBindings.findChildViewById(view, R.id.subtitle);
                if (desc != null) {
                    return new PagerWithTextsBinding((ConstraintLayout)view, pager, title, desc);
                }
            }
        }
        // Reached only after a failed lookup, where getResourceName turns the ID into its full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
