package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

/**
 * Views of the fragment_profile_settings layout.
 */
public final class FragmentProfileSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView profileImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView aboutText;

  private FragmentProfileSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView profileImage, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView aboutText) {
    this.rootView = rootView;
    this.profileImage = profileImage;
    this.progressBar = progressBar;
    this.nameText = nameText;
    this.aboutText = aboutText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_profile_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.profile_image;
      AppCompatImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.profile_name_text;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.profile_about_text;
      AppCompatTextView aboutText = ViewBindings.findChildViewById(rootView, id);
      if (aboutText == null) {
        break missingId;
      }

      return new FragmentProfileSettingsBinding((ConstraintLayout) rootView, profileImage,
          progressBar, nameText, aboutText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
