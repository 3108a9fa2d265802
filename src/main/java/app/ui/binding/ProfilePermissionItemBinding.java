package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the profile permission row (layout 2131624786): the operations row and the
 * delete-group row. GroupInfoAdapter looks the views up itself and builds it with the constructor.
 */
public final class ProfilePermissionItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final DualConstraintBinding operationsItem;

  @NonNull
  public final DualLayoutBinding deleteGroupItem;

  public ProfilePermissionItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull DualConstraintBinding operationsItem, @NonNull DualLayoutBinding deleteGroupItem) {
    this.rootView = rootView;
    this.operationsItem = operationsItem;
    this.deleteGroupItem = deleteGroupItem;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }
}
