/*
 * Inflates item_loop_image into a parent without attaching it and binds the image, a button pair
 * built from delButton, a FlexTextBinding over the info child and the ShadowLayout. inflate checks
 * ten child ids in a nested chain, and the first missing one stops it with a NullPointerException
 * naming that id. cardView1, image_icon, textView1, textView2 and txt are checked for presence
 * only, and shadow_wrapper is passed to ItemCardBinding.bind. Its fields and getImageViewImage
 * match CompactImageCardBinding; only the layout and the two extra text checks differ.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.velvilix.R;
import com.app.velvilix.util.DynamicSizeTextView;
import com.app.velvilix.util.shadow.ShadowLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageCardBinding implements ViewBinding {
    public final ImageButtonPairBinding button;
    
    public final RoundedImageView image;
    
    public final ConstraintLayout rootView;
    
    public final FlexTextBinding footer;
    
    public final ShadowLayout shadowLayout;
    
    /**
     * References are stored as given; footer and button are bindings built from child views during
     * inflate.
     */
    public ImageCardBinding(final ConstraintLayout rootView, final ImageButtonPairBinding button, final RoundedImageView image, final FlexTextBinding footer, final ShadowLayout shadowLayout) {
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
    
    public static ImageCardBinding inflate(final LayoutInflater inflater, final ViewGroup parent) {
        // attachToRoot false with a parent: layout params come from the parent, and the returned
        // view is the inflated root, not the parent.
        final View root = inflater.inflate(R.layout.item_loop_image, parent, false);
        int n = R.id.cardView1;
        if ((ConstraintLayout)ViewBindings.findChildViewById(root, n) != null) {
            n = R.id.delButton;
            final View child = ViewBindings.findChildViewById(root, n);
            if (child != null) {
                final ImageButton imageButton = (ImageButton)child;
                // One delButton view exists, so the same ImageButton fills both slots of the pair.
                final ImageButtonPairBinding binding = new ImageButtonPairBinding(imageButton, imageButton);
                n = R.id.image;
                final RoundedImageView image = (RoundedImageView)ViewBindings.findChildViewById(root, n);
                if (image != null) {
                    n = R.id.image_icon;
                    if ((AppCompatImageView)ViewBindings.findChildViewById(root, n) != null) {
                        n = R.id.info;
                        final View child2 = ViewBindings.findChildViewById(root, n);
                        if (child2 != null) {
                            // The info child is bound as a FlexTextBinding before the shadow
                            // lookups, so its checks run first.
                            final FlexTextBinding flexTextBinding = FlexTextBinding.bind(child2);
                            n = R.id.shadowLayout;
                            final ShadowLayout shadowLayout = (ShadowLayout)ViewBindings.findChildViewById(root, n);
                            if (shadowLayout != null) {
                                n = R.id.shadow_wrapper;
                                final View child3 = ViewBindings.findChildViewById(root, n);
                                if (child3 != null) {
                                    // ItemCardBinding.bind is called on shadow_wrapper for its
                                    // checks, and its returned binding is not stored.
                                    ItemCardBinding.bind(child3);
                                    n = R.id.textView1;
                                    // textView1 and textView2 are checked to exist but not kept.
                                    if ((AppCompatTextView)ViewBindings.findChildViewById(root, n) != null) {
                                        n = R.id.textView2;
                                        if ((AppCompatTextView)ViewBindings.findChildViewById(root, n) != null) {
                                            n = R.id.txt;
                                            if ((DynamicSizeTextView)ViewBindings.findChildViewById(root, n) != null) {
                                                return new ImageCardBinding((ConstraintLayout)root, binding, image, flexTextBinding, shadowLayout);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // n names the last id tried; e.g. if everything up to textView1 is found but textView2 is
        // not, n is R.id.textView2 when the chain ends.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(n)));
    }
}
