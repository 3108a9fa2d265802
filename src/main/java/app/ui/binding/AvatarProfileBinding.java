/*
 * Holds typed references to seven views: a root ConstraintLayout, an avatar view, an image, a
 * nested ConstraintLayout, a RecyclerView and two text views. There is no inflate or bind helper,
 * so callers look the views up themselves and pass them all to the constructor. The constructor
 * stores each one as given. getRoot exposes only the outer layout.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.app.velvilix.util.views.avatarview.view.AvatarView;

public final class AvatarProfileBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AvatarView avatar;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final ConstraintLayout infoLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final AppCompatTextView subtitleText;

    public AvatarProfileBinding(@NonNull ConstraintLayout root, @NonNull AvatarView avatar,
            @NonNull AppCompatImageView image, @NonNull ConstraintLayout infoLayout,
            @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView nameText,
            @NonNull AppCompatTextView subtitleText) {
        this.root = root;
        this.avatar = avatar;
        this.image = image;
        this.infoLayout = infoLayout;
        this.recyclerView = recyclerView;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        // This is the same object as the public root field, so hosts that attach getRoot() and
        // code that reads root work on one view.
        return this.root;
    }
}
