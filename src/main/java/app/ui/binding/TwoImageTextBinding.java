/*
 * Binds a ConstraintLayout holding two images and a text view. bind casts the root first and then
 * looks up first_image, second_image and text_view in that order. A missing child stops it with a
 * NullPointerException naming the id.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.velvilix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TwoImageTextBinding implements ViewBinding {
    public final AppCompatImageView firstImage;
    
    public final AppCompatTextView text;
    
    public final ConstraintLayout rootView;
    
    public final AppCompatImageView secondImage;
    
    public TwoImageTextBinding(final ConstraintLayout rootView, final AppCompatImageView firstImage, final AppCompatImageView secondImage, final AppCompatTextView text) {
        this.rootView = rootView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.text = text;
    }
    
    @Override
    public View getRoot() {
        return this.rootView;
    }
    
    public static TwoImageTextBinding bind(final View rootView) {
        // The cast runs before any lookup, so a root of another type throws ClassCastException
        // even if all three children exist.
        final ConstraintLayout constraintLayout = (ConstraintLayout)rootView;
        int n = R.id.first_image;
        final AppCompatImageView firstImage = (AppCompatImageView)ViewBindings.findChildViewById(rootView, n);
        if (firstImage != null) {
            n = R.id.second_image;
            final AppCompatImageView secondImage = (AppCompatImageView)ViewBindings.findChildViewById(rootView, n);
            if (secondImage != null) {
                n = R.id.text_view;
                final AppCompatTextView textView = (AppCompatTextView)ViewBindings.findChildViewById(rootView, n);
                if (textView != null) {
                    // firstImage and secondImage are passed in constructor order; swapping them
                    // compiles, since both are AppCompatImageView.
                    return new TwoImageTextBinding(constraintLayout, firstImage, secondImage, textView);
                }
            }
        }
        // n names the last lookup; e.g. both images found but no text_view gives R.id.text_view's
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(n)));
    }
}
