package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

/** View binding of layout delete_group_row: one text button. */
public final class DeleteGroupRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView deleteGroupButton;

  private DeleteGroupRowBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatTextView deleteGroupButton) {
    this.rootView = rootView;
    this.deleteGroupButton = deleteGroupButton;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteGroupRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteGroupRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.delete_group_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteGroupRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.delete_group_button;
      AppCompatTextView deleteGroupButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteGroupButton == null) {
        break missingId;
      }

      return new DeleteGroupRowBinding((LinearLayoutCompat) rootView, deleteGroupButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
