/*
 * Binds the item_image layout, whose root is itself the image, so inflate stores one
 * AppCompatImageView in both fields and getRoot returns it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBinding;

import com.app.velvilix.R;

public final class ImageViewBinding implements ViewBinding {
    public final AppCompatImageView rootImage;

    public final AppCompatImageView contentImage;

    public ImageViewBinding(AppCompatImageView rootImage, AppCompatImageView contentImage) {
        this.rootImage = rootImage;
        this.contentImage = contentImage;
    }

    @Override
    public View getRoot() {
        return rootImage;
    }

    public static ImageViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_image, parent, false);
        // Precedes the cast below; a root of another view type fails there with
        // ClassCastException, not here.
        if (root == null) {
            throw new NullPointerException("rootView");
        }

        AppCompatImageView imageView = (AppCompatImageView) root;
        return new ImageViewBinding(imageView, imageView);
    }
}
