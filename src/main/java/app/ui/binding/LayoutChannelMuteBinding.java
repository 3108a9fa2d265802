package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

/**
 * Binds R.layout.layout_channel_mute: a LinearLayout root and its views constraintMuteContainer, switchMute, tvMuteDuration.
 */
public final class LayoutChannelMuteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout constraintMuteContainer;

  @NonNull
  public final SwitchCompat switchMute;

  @NonNull
  public final TextView tvMuteDuration;

  private LayoutChannelMuteBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout constraintMuteContainer, @NonNull SwitchCompat switchMute, @NonNull TextView tvMuteDuration) {
    this.rootView = rootView;
    this.constraintMuteContainer = constraintMuteContainer;
    this.switchMute = switchMute;
    this.tvMuteDuration = tvMuteDuration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChannelMuteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChannelMuteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_channel_mute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChannelMuteBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is reported by its resource name.
    int id;
    missingId: {
      id = R.id.constraintMuteContainer;
      ConstraintLayout constraintMuteContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintMuteContainer == null) {
        break missingId;
      }

      id = R.id.switchMute;
      SwitchCompat switchMute = ViewBindings.findChildViewById(rootView, id);
      if (switchMute == null) {
        break missingId;
      }

      id = R.id.tvMuteDuration;
      TextView tvMuteDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvMuteDuration == null) {
        break missingId;
      }

      return new LayoutChannelMuteBinding((LinearLayout) rootView, constraintMuteContainer, switchMute, tvMuteDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
