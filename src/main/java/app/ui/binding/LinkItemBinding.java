package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.velvilix.conversation.main.ui.widget.LinkView;
import com.app.velvilix.util.shadow.ShadowLayout;

/**
 * Holds the views of one link list item. Only views passed to the constructor are kept; others are
 * only checked for presence during inflate.
 */
public final class LinkItemBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final IncludeRowBinding headerLayout;

    public final LinkView linkView;

    public final ShadowLayout shadowLayout;

    public final TextView titleText;

    public final TextView subtitleText;

    public LinkItemBinding(ConstraintLayout rootView,
            IncludeRowBinding headerLayout, LinkView linkView,
            ShadowLayout shadowLayout, TextView titleText,
            TextView subtitleText) {
        this.root = rootView;
        this.headerLayout = headerLayout;
        this.linkView = linkView;
        this.shadowLayout = shadowLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    /**
     * Inflates the item layout without attaching it to parent, so the caller or RecyclerView adds
     * it later. Throws NullPointerException naming the first required view that is absent.
     */
    public static LinkItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(2131624649, parent, false);
        int id;
        // Each step sets id before its lookup, so a break reports exactly the view that was not
        // found.
        missingId: {
            id = 2131428153;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, 2131428153);
            if (constraintLayout == null) {
                break missingId;
            }
            id = 2131428530;
            ImageButton deleteIconButton = (ImageButton) ViewBindings.findChildViewById(root, 2131428530);
            if (deleteIconButton == null) {
                break missingId;
            }
            id = 2131428991;
            View headerLayout = ViewBindings.findChildViewById(root, 2131428991);
            if (headerLayout == null) {
                break missingId;
            }
            // The nested header is bound here so its own required views are checked before this
            // binding is built.
            IncludeRowBinding binding_headerLayout = IncludeRowBinding.bind(headerLayout);
            id = 2131429216;
            LinkView linkView = (LinkView) ViewBindings.findChildViewById(root, 2131429216);
            if (linkView == null) {
                break missingId;
            }
            id = 2131430143;
            ShadowLayout shadowLayout = (ShadowLayout) ViewBindings.findChildViewById(root, 2131430143);
            if (shadowLayout == null) {
                break missingId;
            }
            id = 2131430241;
            View shiftIssueDivider = ViewBindings.findChildViewById(root, 2131430241);
            if (shiftIssueDivider == null) {
                break missingId;
            }
            // The divider binding result is discarded; the call only enforces that the divider's
            // required views exist.
            DividerBinder.bind(shiftIssueDivider);
            id = 2131430425;
            TextView titleText = (TextView) ViewBindings.findChildViewById(root, 2131430425);
            if (titleText == null) {
                break missingId;
            }
            id = 2131430426;
            TextView urlText = (TextView) ViewBindings.findChildViewById(root, 2131430426);
            if (urlText == null) {
                break missingId;
            }
            // The view found under the url id is stored as subtitleText; the root cast assumes the
            // layout root is a ConstraintLayout.
            return new LinkItemBinding((ConstraintLayout) root, binding_headerLayout, linkView,
                    shadowLayout, titleText, urlText);
        }
        // Reached only by a break, so id always holds the identifier of the missing view.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
