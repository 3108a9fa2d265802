package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.velvilix.R;

/**
 * Binding of the group media screen's header: toolbar, the group's avatar (its initials) and name.
 * Bound from the header's own root view inside fragment_group_media.
 */
public final class GroupMediaHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView avatarText;

  @NonNull
  public final AppCompatTextView nameText;

  private GroupMediaHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView avatarText, @NonNull AppCompatTextView nameText) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.avatarText = avatarText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupMediaHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.group_media_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.group_media_avatar_text;
      AppCompatTextView avatarText = ViewBindings.findChildViewById(rootView, id);
      if (avatarText == null) {
        break missingId;
      }

      id = R.id.group_media_name_text;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      return new GroupMediaHeaderBinding((ConstraintLayout) rootView, toolbar, avatarText,
          nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
