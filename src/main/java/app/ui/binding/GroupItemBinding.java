package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

/** View binding of layout group_item: a group's picture, name and members (the groups in common). */
public final class GroupItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView groupIcon;

  @NonNull
  public final AppCompatTextView groupName;

  @NonNull
  public final AppCompatTextView groupAttender;

  private GroupItemBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatImageView groupIcon, @NonNull AppCompatTextView groupName, @NonNull AppCompatTextView groupAttender) {
    this.rootView = rootView;
    this.groupIcon = groupIcon;
    this.groupName = groupName;
    this.groupAttender = groupAttender;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.group_icon;
      AppCompatImageView groupIcon = ViewBindings.findChildViewById(rootView, id);
      if (groupIcon == null) {
        break missingId;
      }

      id = R.id.group_name;
      AppCompatTextView groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.group_attender;
      AppCompatTextView groupAttender = ViewBindings.findChildViewById(rootView, id);
      if (groupAttender == null) {
        break missingId;
      }

      return new GroupItemBinding((LinearLayoutCompat) rootView, groupIcon, groupName, groupAttender);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
