package app.binding2;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

/**
 * Views of the toolbar_back layout: a toolbar with its back button.
 */
public final class ToolbarBackBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;
  @NonNull
  public final AppCompatImageView back;

  private ToolbarBackBinding(@NonNull Toolbar rootView, @NonNull AppCompatImageView back) {
    this.rootView = rootView;
    this.back = back;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }
      return new ToolbarBackBinding((Toolbar) rootView, back);
    }
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
