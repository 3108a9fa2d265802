/*
 * Builds the binding for the recycler-with-texts layout. invoke inflates the layout unattached
 * under the stored parent, then looks up three required children in order: the recyclerView, title
 * and subtitle. It returns them with the ConstraintLayout root, and the first child that is
 * missing aborts the call with a NullPointerException naming it.
 */
package app.adapters;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.LayoutInflater;
import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.view.ViewGroup;

import app.ui.binding.RecyclerWithTextsBinding;

import androidx.viewbinding.ViewBindings;

import com.app.velvilix.R;

import kotlin.jvm.functions.Function0;

public final class RecyclerWithTextsBindingFactory implements Function0 {
    public final ViewGroup parent;

    public RecyclerWithTextsBindingFactory(ViewGroup viewGroup) {
        this.parent = viewGroup;
    }

    @Override
    public final Object invoke() {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recycler_with_texts, parent, false);

        // missingId is set to each ID just before its lookup, so after a null result it names the
        // first absent view. For example, with the recycler and title found but no subtitle, it
        // holds R.id.subtitle.
        int missingId = R.id.recyclerView;
        RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);

        if (recycler != null) {
            missingId = R.id.title;
            AppCompatTextView title = (AppCompatTextView)ViewBindings.findChildViewById(view, R.id.title);

            if (title != null) {
                missingId = R.id.subtitle;
                AppCompatTextView description = (AppCompatTextView)ViewBindings.findChildViewById(view, R.id.subtitle);
                if (description != null) {
                    return new RecyclerWithTextsBinding((ConstraintLayout)view, recycler, title, description);
                }
            }
        }
        // Runs only when a lookup returned null, and the resource name in the message comes from
        // missingId.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
