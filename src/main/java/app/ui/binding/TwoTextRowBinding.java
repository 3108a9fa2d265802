/*
 * Inflates item_contact_details_field_multi into a parent without attaching it and binds its two
 * text views under a LinearLayoutCompat root. action_text and field_text are looked up in that
 * order, and the first missing one is named in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.app.velvilix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TwoTextRowBinding implements ViewBinding {
    public final LinearLayoutCompat rootView;
    
    public final AppCompatTextView subtitleView;
    
    public final AppCompatTextView titleView;
    
    public TwoTextRowBinding(final LinearLayoutCompat rootView, final AppCompatTextView subtitleView, final AppCompatTextView titleView) {
        this.rootView = rootView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }
    
    @Override
    public View getRoot() {
        return this.rootView;
    }
    
    public static TwoTextRowBinding inflate(final LayoutInflater inflater, final ViewGroup parent) {
        // The root is cast as soon as it is inflated, so a layout with another root type fails
        // before any child lookup.
        final LinearLayoutCompat root = (LinearLayoutCompat)inflater.inflate(R.layout.item_contact_details_field_multi, parent, false);
        int n = R.id.action_text;
        final AppCompatTextView actionText = (AppCompatTextView)ViewBindings.findChildViewById((View)root, n);
        if (actionText != null) {
            n = R.id.field_text;
            final AppCompatTextView fieldText = (AppCompatTextView)ViewBindings.findChildViewById((View)root, n);
            if (fieldText != null) {
                // Following constructor parameter order, action_text becomes subtitleView and
                // field_text becomes titleView.
                return new TwoTextRowBinding(root, actionText, fieldText);
            }
        }
        // e.g. a row with action_text but no field_text reports R.id.field_text.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(n)));
    }
}
