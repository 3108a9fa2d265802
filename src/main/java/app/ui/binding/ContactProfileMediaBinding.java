package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

/** View binding of layout contact_profile_media: the contact details' media, starred messages and mute rows. */
public final class ContactProfileMediaBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MediaRowBinding blockRow;

  @NonNull
  public final StarredRowBinding starredRow;

  @NonNull
  public final SwitchItemBinding muteRow;

  private ContactProfileMediaBinding(@NonNull LinearLayoutCompat rootView, @NonNull MediaRowBinding blockRow, @NonNull StarredRowBinding starredRow, @NonNull SwitchItemBinding muteRow) {
    this.rootView = rootView;
    this.blockRow = blockRow;
    this.starredRow = starredRow;
    this.muteRow = muteRow;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactProfileMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactProfileMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.contact_profile_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactProfileMediaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.block_row;
      View blockRowView = ViewBindings.findChildViewById(rootView, id);
      if (blockRowView == null) {
        break missingId;
      }
      MediaRowBinding blockRow = MediaRowBinding.bind(blockRowView);

      id = R.id.starred_row;
      View starredRowView = ViewBindings.findChildViewById(rootView, id);
      if (starredRowView == null) {
        break missingId;
      }
      StarredRowBinding starredRow = StarredRowBinding.bind(starredRowView);

      id = R.id.mute_row;
      View muteRowView = ViewBindings.findChildViewById(rootView, id);
      if (muteRowView == null) {
        break missingId;
      }
      SwitchItemBinding muteRow = SwitchItemBinding.bind(muteRowView);

      return new ContactProfileMediaBinding((LinearLayoutCompat) rootView, blockRow, starredRow, muteRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
