package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;
import com.app.velvilix.util.views.avatarview.view.AvatarView;

/**
 * Binds R.layout.fragment_user_settings: a LinearLayout root and its views headerAvatar, viewUserSettingProfile, nickNameText, userNameText, bioStatusText, mobileNumberText, settingsButton, recyclerView.
 */
public final class FragmentUserSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @Nullable
  public final AvatarView headerAvatar;

  @NonNull
  public final AvatarView viewUserSettingProfile;

  @NonNull
  public final TextView nickNameText;

  @NonNull
  public final TextView userNameText;

  @NonNull
  public final TextView bioStatusText;

  @NonNull
  public final TextView mobileNumberText;

  @NonNull
  public final ImageView settingsButton;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentUserSettingsBinding(@NonNull LinearLayout rootView, @Nullable AvatarView headerAvatar, @NonNull AvatarView viewUserSettingProfile, @NonNull TextView nickNameText, @NonNull TextView userNameText, @NonNull TextView bioStatusText, @NonNull TextView mobileNumberText, @NonNull ImageView settingsButton, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.headerAvatar = headerAvatar;
    this.viewUserSettingProfile = viewUserSettingProfile;
    this.nickNameText = nickNameText;
    this.userNameText = userNameText;
    this.bioStatusText = bioStatusText;
    this.mobileNumberText = mobileNumberText;
    this.settingsButton = settingsButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_user_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserSettingsBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is reported by its resource name.
    int id;
    missingId: {
      id = R.id.headerAvatar;
      AvatarView headerAvatar = ViewBindings.findChildViewById(rootView, id);

      id = R.id.view_user_setting_profile;
      AvatarView viewUserSettingProfile = ViewBindings.findChildViewById(rootView, id);
      if (viewUserSettingProfile == null) {
        break missingId;
      }

      id = R.id.nickNameText;
      TextView nickNameText = ViewBindings.findChildViewById(rootView, id);
      if (nickNameText == null) {
        break missingId;
      }

      id = R.id.userNameText;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      id = R.id.bioStatusText;
      TextView bioStatusText = ViewBindings.findChildViewById(rootView, id);
      if (bioStatusText == null) {
        break missingId;
      }

      id = R.id.mobileNumberText;
      TextView mobileNumberText = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumberText == null) {
        break missingId;
      }

      id = R.id.settingsButton;
      ImageView settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentUserSettingsBinding((LinearLayout) rootView, headerAvatar, viewUserSettingProfile, nickNameText, userNameText, bioStatusText, mobileNumberText, settingsButton, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
