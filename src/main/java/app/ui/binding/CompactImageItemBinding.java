package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.velvilix.util.shadow.ShadowLayout;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Compact image item with a single text view, and the header id that CompactLinkItemBinding also
 * uses.
 */
public final class CompactImageItemBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final ImageButtonBinding imageButtons;

    public final ShadowLayout shadowLayout;

    public final TextView textView;

    public CompactImageItemBinding(ConstraintLayout rootView,
            ImageButtonBinding imageButtons, ShadowLayout shadowLayout,
            TextView textView) {
        this.root = rootView;
        this.imageButtons = imageButtons;
        this.shadowLayout = shadowLayout;
        this.textView = textView;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    /**
     * Inflates unattached to parent and throws NullPointerException for the first absent view.
     */
    public static CompactImageItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(2131624652, parent, false);
        int id;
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
            // One delete button is passed for both slots of ImageButtonBinding.
            ImageButtonBinding binding_imageButtons = new ImageButtonBinding(deleteIconButton,
                    deleteIconButton);
            id = 2131428893;
            RoundedImageView imageView = (RoundedImageView) ViewBindings.findChildViewById(root, 2131428893);
            if (imageView == null) {
                break missingId;
            }
            id = 2131428992;
            View headerLayout = ViewBindings.findChildViewById(root, 2131428992);
            if (headerLayout == null) {
                break missingId;
            }
            // Result unused; this only checks the header's required children.
            IncludeRowBinding.bind(headerLayout);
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
            // Result unused; this only checks the divider's required children.
            DividerBinder.bind(shiftIssueDivider);
            id = 2131430449;
            TextView urlText2 = (TextView) ViewBindings.findChildViewById(root, 2131430449);
            if (urlText2 == null) {
                break missingId;
            }
            // The second url text is stored as textView; the constraint layout and image view are
            // not kept.
            return new CompactImageItemBinding((ConstraintLayout) root, binding_imageButtons,
                    shadowLayout, urlText2);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
