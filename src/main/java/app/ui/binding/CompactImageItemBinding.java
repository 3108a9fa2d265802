package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import b4.a_2;
import b4.b_2;

import com.app.velvilix.util.shadow.ShadowLayout;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Compact image item with a single text view, and the header id that CompactLinkItemBinding also
 * uses.
 */
public final class CompactImageItemBinding implements a_2 {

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
            ConstraintLayout constraintLayout = (ConstraintLayout) b_2.a(2131428153, root);
            if (constraintLayout == null) {
                break missingId;
            }
            id = 2131428530;
            ImageButton deleteIconButton = (ImageButton) b_2.a(2131428530, root);
            if (deleteIconButton == null) {
                break missingId;
            }
            // One delete button is passed for both slots of ImageButtonBinding.
            ImageButtonBinding binding_imageButtons = new ImageButtonBinding(deleteIconButton,
                    deleteIconButton);
            id = 2131428893;
            RoundedImageView imageView = (RoundedImageView) b_2.a(2131428893, root);
            if (imageView == null) {
                break missingId;
            }
            id = 2131428992;
            View headerLayout = b_2.a(2131428992, root);
            if (headerLayout == null) {
                break missingId;
            }
            // Result unused; this only checks the header's required children.
            IncludeRowBinding.bind(headerLayout);
            id = 2131430143;
            ShadowLayout shadowLayout = (ShadowLayout) b_2.a(2131430143, root);
            if (shadowLayout == null) {
                break missingId;
            }
            id = 2131430241;
            View shiftIssueDivider = b_2.a(2131430241, root);
            if (shiftIssueDivider == null) {
                break missingId;
            }
            // Result unused; this only checks the divider's required children.
            DividerBinder.bind(shiftIssueDivider);
            id = 2131430449;
            TextView urlText2 = (TextView) b_2.a(2131430449, root);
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
