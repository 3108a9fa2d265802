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

/** View binding of layout contacts_permissions: the contact details' hide switch and chat actions. */
public final class ContactsPermissionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final PermissionSwitchRowBinding editNameRow;

  @NonNull
  public final DeleteGroupRowBinding deleteGroupRow;

  @NonNull
  public final AppCompatTextView showOperationsRow;

  @NonNull
  public final AppCompatTextView clearChatRow;

  private ContactsPermissionsBinding(@NonNull LinearLayoutCompat rootView, @NonNull PermissionSwitchRowBinding editNameRow, @NonNull DeleteGroupRowBinding deleteGroupRow, @NonNull AppCompatTextView showOperationsRow, @NonNull AppCompatTextView clearChatRow) {
    this.rootView = rootView;
    this.editNameRow = editNameRow;
    this.deleteGroupRow = deleteGroupRow;
    this.showOperationsRow = showOperationsRow;
    this.clearChatRow = clearChatRow;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactsPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactsPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.contacts_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactsPermissionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edit_name_row;
      View editNameRowView = ViewBindings.findChildViewById(rootView, id);
      if (editNameRowView == null) {
        break missingId;
      }
      PermissionSwitchRowBinding editNameRow = PermissionSwitchRowBinding.bind(editNameRowView);

      id = R.id.delete_group_row;
      View deleteGroupRowView = ViewBindings.findChildViewById(rootView, id);
      if (deleteGroupRowView == null) {
        break missingId;
      }
      DeleteGroupRowBinding deleteGroupRow = DeleteGroupRowBinding.bind(deleteGroupRowView);

      id = R.id.show_operations_row;
      AppCompatTextView showOperationsRow = ViewBindings.findChildViewById(rootView, id);
      if (showOperationsRow == null) {
        break missingId;
      }

      id = R.id.clear_chat_row;
      AppCompatTextView clearChatRow = ViewBindings.findChildViewById(rootView, id);
      if (clearChatRow == null) {
        break missingId;
      }

      return new ContactsPermissionsBinding((LinearLayoutCompat) rootView, editNameRow, deleteGroupRow, showOperationsRow, clearChatRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
