/*
 * Binds an already inflated header view by checking that it contains an image view and two text
 * views. It exposes the root as both root and contentLayout, with only the first text view as a
 * field. bind records each ID before its lookup, so a missing view is reported by its resource
 * name through a NullPointerException.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

public final class HeaderBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final ConstraintLayout contentLayout;

    public final AppCompatTextView textView;

    public HeaderBinding(ConstraintLayout rootView,
            ConstraintLayout contentLayout, AppCompatTextView textView) {
        this.root = rootView;
        this.contentLayout = contentLayout;
        this.textView = textView;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    /**
     * image_view1 and text_view5 must both be present for bind to return, but neither is stored in
     * the result. The lookups run in the order image_view1, text_view2, text_view5, and that order
     * decides which ID is reported first.
     */
    public static HeaderBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.image_view1;
            AppCompatImageView imageView1 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView1 == null) {
                break missingId;
            }
            // The cast comes after the first lookup, so a missing image_view1 is reported even
            // when the root is not a ConstraintLayout.
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
            id = R.id.text_view2;
            AppCompatTextView textView2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }
            id = R.id.text_view5;
            AppCompatTextView textView5 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textView5 == null) {
                break missingId;
            }
            // The same ConstraintLayout fills both root and contentLayout, and text_view2 becomes
            // textView.
            return new HeaderBinding(constraintLayout, constraintLayout, textView2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
