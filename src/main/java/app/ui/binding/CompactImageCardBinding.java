/*
 * Inflates item_loop_image_small into a parent without attaching it and binds the card's image,
 * its delButton, a FlexTextBinding over the info child and a ShadowLayout. inflate checks eight
 * child ids in a nested chain, so the first missing one stops it with a NullPointerException
 * naming that id. cardView1, image_icon and txt are checked for presence only, and shadow_wrapper
 * is handed to ItemCardBinding.bind. getImageViewImage returns the same image object as the image
 * field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.velvilix.R;
import com.app.velvilix.util.DynamicSizeTextView;
import com.app.velvilix.util.shadow.ShadowLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CompactImageCardBinding implements ViewBinding {
    public final ImageButtonPairBinding button;
    
    public final RoundedImageView image;
    
    public final ConstraintLayout rootView;
    
    public final FlexTextBinding footer;
    
    public final ShadowLayout shadowLayout;
    
    /**
     * References are stored as given; the two nested bindings were built during inflate from child
     * views of rootView.
     */
    public CompactImageCardBinding(final ConstraintLayout rootView, final ImageButtonPairBinding button, final RoundedImageView image, final FlexTextBinding footer, final ShadowLayout shadowLayout) {
        this.rootView = rootView;
        this.button = button;
        this.image = image;
        this.footer = footer;
        this.shadowLayout = shadowLayout;
    }
    
    /** The image under the name the full-width video holders read. */
    public RoundedImageView getImageViewImage() {
        return image;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
    
    public static CompactImageCardBinding inflate(final LayoutInflater inflater, final ViewGroup parent) {
        // Passing parent with attachToRoot false gives the root layout params from that parent but
        // does not add it, so inflate returns the inflated root itself and the caller adds it.
        final View root = inflater.inflate(R.layout.item_loop_image_small, parent, false);
        int n = R.id.cardView1;
        if ((ConstraintLayout)ViewBindings.findChildViewById(root, n) != null) {
            n = R.id.delButton;
            final View child = ViewBindings.findChildViewById(root, n);
            if (child != null) {
                final ImageButton imageButton = (ImageButton)child;
                // The layout has one delButton view, so both slots of the pair receive that same
                // ImageButton.
                final ImageButtonPairBinding binding = new ImageButtonPairBinding(imageButton, imageButton);
                n = R.id.image;
                final RoundedImageView image = (RoundedImageView)ViewBindings.findChildViewById(root, n);
                if (image != null) {
                    n = R.id.image_icon;
                    if ((AppCompatImageView)ViewBindings.findChildViewById(root, n) != null) {
                        n = R.id.info;
                        final View child2 = ViewBindings.findChildViewById(root, n);
                        if (child2 != null) {
                            // The info child is bound as its own FlexTextBinding; whatever that
                            // bind checks runs before shadowLayout is looked up.
                            final FlexTextBinding flexTextBinding = FlexTextBinding.bind(child2);
                            n = R.id.shadowLayout;
                            final ShadowLayout shadowLayout = (ShadowLayout)ViewBindings.findChildViewById(root, n);
                            if (shadowLayout != null) {
                                n = R.id.shadow_wrapper;
                                final View child3 = ViewBindings.findChildViewById(root, n);
                                if (child3 != null) {
                                    // ItemCardBinding.bind is run on shadow_wrapper before the txt
                                    // check, and the binding it returns is not stored in a field.
                                    ItemCardBinding.bind(child3);
                                    n = R.id.txt;
                                    // txt is looked up as a DynamicSizeTextView and checked only.
                                    if ((DynamicSizeTextView)ViewBindings.findChildViewById(root, n) != null) {
                                        return new CompactImageCardBinding((ConstraintLayout)root, binding, image, flexTextBinding, shadowLayout);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // n names the last id tried; e.g. a layout lacking only txt passes every earlier check and
        // reports R.id.txt's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(n)));
    }
}
