package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.velvilix.R;

/**
 * Binding of the administrators row included in fragment_subscribers: the row that adds an
 * administrator, shown only to the channel's creator.
 */
public final class AdministratorsRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintAddAdministrator;

  private AdministratorsRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintAddAdministrator) {
    this.rootView = rootView;
    this.constraintAddAdministrator = constraintAddAdministrator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdministratorsRowBinding bind(@NonNull View rootView) {
    int id = R.id.constraint_add_administrator;
    ConstraintLayout constraintAddAdministrator = ViewBindings.findChildViewById(rootView, id);
    if (constraintAddAdministrator == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new AdministratorsRowBinding((ConstraintLayout) rootView, constraintAddAdministrator);
  }
}
